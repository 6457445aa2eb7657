/*
 * Shows one row per level icon with three parts: the level range as text, the icon loaded by Glide
 * from the item's URL, and a colour-line image picked from the range string. All three come from
 * the same item, and each row is bound on its own.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.LevelResources

class WealthAdapter(data: ArrayList<LevelResources.Resources.LevelIcon>) :
    BaseQuickAdapter<LevelResources.Resources.LevelIcon, BaseViewHolder>(
        R.layout.item_wealth,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: LevelResources.Resources.LevelIcon?) {
        helper?.setText(R.id.tv_level, item?.levelRange)
        val ivLevelicon = helper?.getView<ImageView>(R.id.iv_levelicon)
        val ivLevelSpecial = helper?.getView<ImageView>(R.id.iv_levelSpecial)
        val builder = Glide.with(mContext).load(item?.levelIcon)
        // The !! throws if the holder is null or the layout has no iv_levelicon view.
        builder.into(ivLevelicon!!)
        // Only exact strings match. For example, "21-30" gives color_line3, while a null item, a
        // range past "111-120" or a differently written string such as "21 - 30" all fall back to
        // color_line0.
        val resourceId = when (item?.levelRange) {
            "1-10" -> R.mipmap.color_line1
            "11-20" -> R.mipmap.color_line2
            "21-30" -> R.mipmap.color_line3
            "31-40" -> R.mipmap.color_line4
            "41-50" -> R.mipmap.color_line5
            "51-60" -> R.mipmap.color_line6
            "61-70" -> R.mipmap.color_line7
            "71-80" -> R.mipmap.color_line8
            "81-90" -> R.mipmap.color_line9
            "91-100" -> R.mipmap.color_line10
            "101-110" -> R.mipmap.color_line11
            "111-120" -> R.mipmap.color_line12
            else -> R.mipmap.color_line0
        }

        // The !! throws when the holder is null or the layout has no iv_levelSpecial view.
        ivLevelSpecial!!.setImageResource(resourceId)
    }
}
