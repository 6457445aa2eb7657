/*
 * Binds each special account to a row with its number and the duration and price of its chosen
 * option; the time label and submit button are child click targets.
 */
package me.redcircle.yahlla.attach.store.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.HandsomeAccount

class IDStoreAdapter(list: MutableList<HandsomeAccount>) : BaseQuickAdapter<HandsomeAccount, BaseViewHolder>(
    R.layout.adapter_id_store, list) {
    override fun convert(helper: BaseViewHolder?, item: HandsomeAccount?) {
        helper?.setText(com.calverex.pan.R.id.id_user_account, item?.specialAccount.toString())
            ?.addOnClickListener(R.id.tv_adapter_id_store_time)
            ?.addOnClickListener(com.calverex.pan.R.id.id_submit)

        // The first selected price is used, so days 30 gives "30Days". With nothing selected, the
        // first entry is shown instead. With no entries, toString makes both fields read "null".
        item?.propsPrices?.firstOrNull { it.isSelected }?.apply {
            helper?.setText(me.redcircle.yahlla.R.id.tv_adapter_id_store_time, String.format("%dDays", days))
            helper?.setText(com.calverex.game.R.id.id_text_view, price.toString())
        } ?: run {
            helper?.setText(me.redcircle.yahlla.R.id.tv_adapter_id_store_time, String.format("%sDays", item?.propsPrices?.firstOrNull()?.days.toString()))
            helper?.setText(com.calverex.game.R.id.id_text_view,
                item?.propsPrices?.firstOrNull()?.price.toString())
        }
    }
}
