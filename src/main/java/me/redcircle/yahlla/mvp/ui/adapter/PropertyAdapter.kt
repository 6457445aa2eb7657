/*
 * Binds props for sale into rows with their duration, price and photo. Buy and give taps go to the
 * adapter's child click listener.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.Props

/**
 * 道具
 */
class PropertyAdapter(data: List<Props>) :
    BaseQuickAdapter<Props, BaseViewHolder>(R.layout.item_proper, data) {

    override fun convert(helper: BaseViewHolder?, item: Props?) {

        // The duration is followed directly by the expire_date text.
        helper?.setText(
            R.id.tv_time,
            "${item?.effectDuration}${mContext.getString(R.string.expire_date)}"
        )
        // stripTrailingZeros then toPlainString turns 10.00 into "10" and 1.50 into "1.5", and
        // keeps 100 as "100" rather than 1E+2.
        helper?.setText(
            R.id.tv_gold,
            "${item?.propsCandy?.stripTrailingZeros()?.toPlainString()}"
        )

        helper?.getView<ImageView>(R.id.iv_gift_cover)?.load(item?.propsPhoto)

        helper?.addOnClickListener(R.id.tv_buy)
        helper?.addOnClickListener(R.id.tv_give)
    }


}
