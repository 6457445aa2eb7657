/*
 * Binds each owned ID prop to a row showing its code, its expiry time and a dress/undress button;
 * the button and id_text_view are child click targets.
 */
package me.redcircle.yahlla.attach.store.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.PropsItem
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DatetimeUtil

class MyIDAdapter(list: MutableList<PropsItem>) : BaseQuickAdapter<PropsItem, BaseViewHolder>(
    R.layout.adapter_my_proper_id, list) {
    override fun convert(helper: BaseViewHolder?, item: PropsItem?) {
        helper?.setText(com.calverex.pan.R.id.id_user_account, item?.propsResources?.code.toString())
            ?.addOnClickListener(com.calverex.pan.R.id.id_submit)
            ?.addOnClickListener(com.calverex.game.R.id.id_text_view)
        // The exprice_date_ label and the expireTime, formatted as yyyy-MM-dd HH:mm:ss, go on two
        // lines; a null item shows "null".
        helper?.setText(com.calverex.yahlla.R.id.tv_gold, "${mContext.getString(R.string.exprice_date_)}\n${
            item?.let {
                DatetimeUtil.formatDate(
                    it.expireTime, "yyyy-MM-dd HH:mm:ss")
            }}")
        // Both branches set the background and the label, so a recycled row never keeps the other
        // state. useProps true gives the purple undress button.
        if (item?.useProps == true) {
            helper?.setBackgroundRes(com.calverex.pan.R.id.id_submit,
                R.drawable.btn_radius_purple_8r)
            helper?.setText(com.calverex.pan.R.id.id_submit, R.string.undress)
        } else {
            helper?.setBackgroundRes(com.calverex.pan.R.id.id_submit,
                R.drawable.btn_radius_prime_8r)
            helper?.setText(com.calverex.pan.R.id.id_submit, R.string.dress_s_up)
        }

    }
}
