/*
 * Binds BadgeConfig items to the same item_badge row as BadgeAdapter. It always shows the selected
 * image and a fixed dark title colour, and picks the title text from the badge key.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.BadgeConfig

import java.util.ArrayList

import me.redcircle.yahlla.R

class BadgeFragmentAdpter(data:ArrayList<BadgeConfig>):BaseQuickAdapter<BadgeConfig, BaseViewHolder>(R.layout.item_badge,data){
    override fun convert(helper: BaseViewHolder, item: BadgeConfig) {
        //取控件
        val ivBadge = helper.getView<ImageView>(R.id.iv_badge_cove)
        val text_title = helper.getView<TextView>(com.calverex.yahlla.R.id.tv_title)

        // Set on every bind, so each recycled row gets the same colour no matter what it showed
        // before.
        text_title.setTextColor(Color.parseColor("#393C3B"))

        Glide.with(mContext).load(item.selectUrl).into(ivBadge)
        // Same key-to-string mapping as BadgeAdapter; an unmatched or null key clears the title to
        // an empty string.
        val badgeTitle = when(item.badgeKey ){
            "WEALTH"->mContext.getString(R.string.top_start)
            "CHARM"->mContext.getString(R.string.top_idol)
            "FORTUNE_ROOM"->mContext.getString(R.string.fortune_room)
            "HOT_ROOM"->mContext.getString(R.string.room_heat)
            "SUPER_ADMIN"->mContext.getString(R.string.administrator)
            else->""
        }
        text_title.text = badgeTitle

    }
}
