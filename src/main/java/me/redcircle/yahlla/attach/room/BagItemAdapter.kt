/*
 * Binds one gift cell in the grid: its picture, price, name, flag icons, bag count and selected
 * state. Each value comes from a GiftConfig. A selected gift gets a scale animation that is shared
 * with GiftFragment and a selected background view. Selection itself is set by the hosting page
 * fragment; this adapter only reflects the isSelected flag when a row is bound.
 */
package me.redcircle.yahlla.attach.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.view.CustomImageView
import java.util.Locale
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.home.GiftFragment

/**
 * 背包的礼物的adapter
 */
class BagItemAdapter(
    list: List<com.calverex.common.entity.GiftConfig>
) : BaseQuickAdapter<com.calverex.common.entity.GiftConfig, BaseViewHolder>(R.layout.adapter_dialog_gift_item, list) {

    /**
     * Runs for each row that is bound or rebound, for example after notifyItemChanged. Each view's
     * state is therefore set for both outcomes, so a recycled cell does not keep an earlier gift's
     * look.
     */
    override fun convert(holder: BaseViewHolder, item: com.calverex.common.entity.GiftConfig) {
        holder.getView<CustomImageView>(com.calverex.game.R.id.id_image_view)?.run {
            setImageUrl(item.giftPhoto)
            // 是否选中
            if (item.isSelected) startAnimation(GiftFragment.mScaleAnim) else clearAnimation()
        }
        holder.getView<TextView>(com.calverex.pan.R.id.id_title_text)?.apply {
            text = item.giftCandy.toString()
        }
        holder.getView<TextView>(com.calverex.game.R.id.id_user_name)?.apply {
            // The name line is shown only for gifts in the EXCLUSIVE tab.
            visibility = if (item.giftTab == "EXCLUSIVE") View.VISIBLE else View.GONE
            text = item.giftName
        }

        holder.getView<View>(R.id.iv_adapter_gift_item_flag_animation)?.apply {
            // Each flag is a substring test on special, so any value containing the word shows the
            // icon.
            visibility = if (item.special.contains("ANIMATION")) View.VISIBLE else View.GONE
        }
        holder.getView<View>(R.id.iv_adapter_gift_item_flag_broadcast)?.apply {
            visibility = if (item.special.contains("NOTICE")) View.VISIBLE else View.GONE
        }
        holder.getView<View>(R.id.iv_adapter_gift_item_flag_music)?.apply {
            visibility = if (item.special.contains("MUSIC")) View.VISIBLE else View.GONE
        }
        holder.getView<ImageView>(R.id.iv_adapter_gift_tag_star)?.apply {
            visibility = if (item.special.contains("STAR")) View.VISIBLE else View.GONE
        }
        holder.getView<ImageView>(R.id.iv_adapter_gift_item_flag_lucky)?.visibility =
            if (item.special.contains("LUCKY_GIFT")) View.VISIBLE else View.GONE
        holder.getView<ImageView>(R.id.iv_adapter_gift_item_flag_svip)?.visibility =
            if (item.special.contains("SVIP_GIFT")) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_adapter_gift_item_bag_number)?.apply {
            // Only bag gifts show a count, for example quantity 3 shows as "X3". Locale.CHINA
            // fixes the number formatting whatever the device locale is.
            if (item.giftTab == "BAG") {
                text =
                    java.lang.String.format(
                        Locale.CHINA,
                        "X%d",
                        item.quantity
                    )
            } else {
                visibility = View.GONE
            }
        }
        holder.getView<View>(R.id.view_adapter_gift_item_anim)?.apply {
            // The cell's selected background follows the same flag that drives the image
            // animation.
            isSelected = item.isSelected
        }
    }
}
