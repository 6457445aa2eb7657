/*
 * Shows one page of a gift list in a grid: curIndex picks the page and pageSize its length, and
 * getItem, getItemId and getItemCount all offset or cap positions by that page so convert receives
 * the matching GiftConfig.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.GiftConfig
import com.calverex.common.enum_.Currency
import me.redcircle.utils.ext.drawableStart
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.isGone
import me.redcircle.yahlla.mvp.ui.activity.main.home.GiftFragment
import java.util.Locale

class GiftGridViewAdapter2(
    list: List<GiftConfig>,
    private val curIndex: Int = 0,
    private val pageSize: Int = 0
) :
    BaseQuickAdapter<GiftConfig, BaseViewHolder>(R.layout.item_gif_gridview, list) {

    /**
     * Maps a page-local position to the full list, so with pageSize 8, position 2 on page 1 reads
     * mData[10].
     */
    override fun getItem(position: Int) = mData[position + curIndex * pageSize]

    override fun getItemId(position: Int) = (position + curIndex * pageSize).toLong()

    override fun getItemCount(): Int {
        // The last, partial page shows only what remains: 20 items with pageSize 8 and curIndex 2
        // give 20 - 16 = 4, while curIndex 0 gives 8.
        return if (data.size <= (curIndex + 1) * pageSize) {
            data.size - curIndex * pageSize
        } else pageSize
    }

    override fun convert(helper: BaseViewHolder?, item: GiftConfig?) {
        item?.run {
            helper?.getView<TextView>(R.id.tv_candyNumber)?.apply {
                text = String.format(Locale.CHINA, "%d", giftCandy)
                if (item.type == Currency.DIAMOND.type) {
                    drawableStart(R.mipmap.ic_diamond_small)
                } else {
                    drawableStart(R.mipmap.ic_gold_small)
                }
            }
            // Passes whether special contains the tag to isGone for each badge.
            helper?.getView<ImageView>(R.id.iv_animation)
                ?.isGone(special.contains("ANIMATION"))

            helper?.getView<ImageView>(R.id.iv_broadcast)
                ?.isGone(special.contains("NOTICE"))

            helper?.getView<ImageView>(R.id.iv_music)
                ?.isGone(special.contains("MUSIC"))

            helper?.getView<LinearLayout>(R.id.id_tool_1)?.isSelected = isSelected
            helper?.getView<ImageView>(R.id.iv_gift)?.apply {
                load(giftPhoto)
                // Reads the ImageView's own selected flag, not the item's isSelected.
                if (this.isSelected)
                    this.startAnimation(GiftFragment.mScaleAnim)
                else
                    this.clearAnimation()
            }
        }
    }
}
