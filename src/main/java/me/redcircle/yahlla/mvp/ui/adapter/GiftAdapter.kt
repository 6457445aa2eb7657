/*
 * Renders one cell per GroupGift, choosing the image, price and badge from the item's type string.
 * RIDE and AVATAR_FRAME read from props and show a duration badge. GIFT reads from gift and shows
 * a quantity badge. Any other type, or a null item, shows the gold mipmap and the golds price and
 * hides the badge. Type matching is exact and case-sensitive.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.mvp.model.entity.GroupGift

class GiftAdapter(data: ArrayList<GroupGift>?) :
    BaseQuickAdapter<GroupGift, BaseViewHolder>(R.layout.item_gift_tool, data) {
    override fun convert(helper: BaseViewHolder?, item: GroupGift?) {
        val ivBub = helper?.getView<ImageView>(R.id.iv_bub)
        val tvPrice = helper?.getView<TextView>(R.id.tv_price)!!
        val tvNumber = helper?.getView<TextView>(R.id.tv_number)!!
        // thumb is Any? so that Glide can load either a photo from the item or the local gold
        // mipmap resource id.
        val thumb: Any? = when (item?.type) {
            "RIDE" ->
                item!!.props.propsPhoto
            "GIFT" ->
                item?.gift?.content?.giftPhoto!!
            "AVATAR_FRAME" ->
                item!!.props.propsPhoto
            else ->
                R.mipmap.ic_group_gold
        }
        // RIDE and AVATAR_FRAME prices are converted with toString; GIFT and fallback prices are
        // used as they are.
        val price: CharSequence? = when (item?.type) {
            "RIDE" ->
                item!!.props.propsCandy.toString()
            "GIFT" ->
                item?.gift?.content?.giftCandy
            "AVATAR_FRAME" ->
                item!!.props.propsCandy.toString()
            else ->
                item?.golds
        } //价格
        tvPrice.text = price

        // The badge is made visible first because a recycled holder may still be GONE from an
        // earlier fallback-type row.
        tvNumber.visible()
        when (item?.type) {
            "RIDE" -> {
                // An effectDuration of 7 shows "7D".
                tvNumber.text = item!!.props.effectDuration.toString() + "D"
                tvNumber.setBackgroundResource(R.drawable.shape_tips_8ee)
                Glide.with(mContext).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBub!!)
            }
            "AVATAR_FRAME" -> {
                tvNumber.text = item!!.props.effectDuration.toString() + "D"
                tvNumber.setBackgroundResource(R.drawable.shape_tips_8ee)
                Glide.with(mContext).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBub!!)
            }
            "GIFT" -> {
                // A quantity of 3 shows "X3" on a different badge background.
                tvNumber.text = "X${item!!.gift.quantity}"
                tvNumber.setBackgroundResource(R.drawable.shape_tips_524)
                Glide.with(mContext).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBub!!)
            }
            else -> {
                tvNumber.gone()
                item?.golds

                Glide.with(mContext).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBub!!)
            }
        }
    }
}
