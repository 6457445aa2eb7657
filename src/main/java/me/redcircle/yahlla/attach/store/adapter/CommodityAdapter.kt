/*
 * Binds a prop item to a store card, starting from an empty list, and shows the price list picked
 * by the isGold flag, the cover image and three clickable views.
 */
package me.redcircle.yahlla.attach.store.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.PropsItem
import me.redcircle.utils.ext.drawableStart
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R

/**
 * 虚构道具商品
 * */
class CommodityAdapter(private val isGold: Boolean) : BaseQuickAdapter<PropsItem, BaseViewHolder>(
    R.layout.item_proper, mutableListOf()) {

    override fun convert(helper: BaseViewHolder?, item: PropsItem?) {
        //金币对应金币价格，钻石对应钻石价格
        val mutableList = if (isGold) {
            item?.propsPrices
        } else {
            item?.diamondPrices
        }
        // Only the first entry with isSelected set is shown. For example, days 7 gives "7"
        // followed by the expire_date string. If no entry is selected, tv_time and tv_gold are
        // left untouched.
        mutableList?.firstOrNull{
            it.isSelected
        }?.apply {
            helper?.setText(R.id.tv_time, "${days}${mContext.getString(R.string.expire_date)}")

            helper?.getView<TextView>(com.calverex.yahlla.R.id.tv_gold)?.apply {
                text = "$amount"
                if (this@CommodityAdapter.isGold) {
                    drawableStart(this, R.mipmap.ic_gold_small)
                } else {
                    drawableStart(this, R.mipmap.ic_diamond_small)
                }
            }
        }

        helper?.getView<ImageView>(me.redcircle.yahlla.R.id.iv_gift_cover)?.apply {
            load(item?.propsResources?.cover)
        }


        // tv_buy, tv_give and tv_time are reported through the adapter's item-child click
        // listener.
        helper?.addOnClickListener(R.id.tv_buy, R.id.tv_give, R.id.tv_time)
    }

}
