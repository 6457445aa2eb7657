/*
 * Binds a gift grid cell for the gift dialog: price with a currency icon, a scale animation on the
 * selected gift, badge icons from the gift's special tags, an optional name and the photo.
 * isExclusive only decides whether the name label is visible, while selection comes from each
 * GiftConfig's isSelected.
 */
package me.redcircle.yahlla.attach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.GiftConfig
import com.calverex.common.ext.dp
import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.home.GiftFragment
import java.util.Locale

class GiftDialogAdapter(list: ArrayList<GiftConfig>, private val isExclusive: Boolean = false) :
    BaseQuickAdapter<GiftConfig, BaseViewHolder>(R.layout.item_gif_gridview, list) {
    override fun convert(helper: BaseViewHolder?, item: GiftConfig?) {
        helper?.getView<TextView>(R.id.tv_candyNumber)?.apply {
            // A null item or giftCandy formats as the text null, since %s accepts any value.
            text = String.format(Locale.CHINA, "%s", item?.giftCandy)
            // toString turns a null type into null, so anything not exactly GOLD gets the diamond
            // icon.
            if (item?.type.toString() == "GOLD") {
                drawable(R.mipmap.ic_gold_small)
            } else {
                drawable(R.mipmap.ic_diamond_small)
            }
        }
        if (item?.isSelected == true) {
            // The scale animation comes from GiftFragment; unselected cells clear it so a recycled
            // holder stops animating.
            helper?.getView<View>(R.id.iv_gift)
                ?.startAnimation(GiftFragment.mScaleAnim)
        } else {
            helper?.getView<View>(R.id.iv_gift)
                ?.clearAnimation()
        }
        // Each badge is visible only when special contains its tag, such as ANIMATION here; a null
        // special hides all four.
        helper?.getView<View>(R.id.iv_animation)
            ?.visibility = if (item?.special?.contains("ANIMATION") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        helper?.getView<View>(R.id.iv_broadcast)
            ?.visibility = if (item?.special?.contains("NOTICE") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        helper?.getView<View>(R.id.iv_music)
            ?.visibility = if (item?.special?.contains("MUSIC") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        helper?.getView<View>(R.id.iv_adapter_gift_tag_star)
            ?.visibility = if (item?.special?.contains("STAR") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        helper?.getView<View>(R.id.id_tool_1)?.isSelected = item?.isSelected == true
        helper?.getView<TextView>(R.id.id_user_name)?.apply {
            text = item?.giftName.toString()
            visibility = if (isExclusive) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Requests the image at 70 dp converted to pixels.
        helper?.getView<ImageView>(R.id.iv_gift)?.load(
            link = item?.giftPhoto.toString(),
            size = dp(70).toInt()
        )
    }

}
