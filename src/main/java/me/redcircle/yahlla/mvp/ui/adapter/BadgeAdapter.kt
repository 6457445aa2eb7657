/*
 * Binds each Badge to an item_badge row. The badge image is loaded with Glide from either the
 * selected or the not-selected URL of its config, and the title text is a string resource chosen
 * by the config's badge key.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.Badge

/**
 * @description:勋章adapter
 */
class BadgeAdapter(data:ArrayList<Badge>):BaseQuickAdapter<Badge,BaseViewHolder>(R.layout.item_badge,data) {
    override fun convert(helper: BaseViewHolder, item: Badge) {
        //取控件
        val ivBadge = helper.getView<ImageView>(R.id.iv_badge_cove)
        val text_title = helper.getView<TextView>(com.calverex.yahlla.R.id.tv_title)
        // activation picks the image: true uses selectUrl and false uses notSelectUrl; either
        // result is null when badgeConfig is null.
        var imgUrl = if (item.badgeTable?.activation!!) {
            item.badgeTable?.badgeConfig?.selectUrl
        } else {
            item.badgeTable?.badgeConfig?.notSelectUrl
        }
        Glide.with(mContext).load(imgUrl).into(ivBadge)
        // Keys match only as exact uppercase strings. Any other key, or a null one, sets an empty
        // title, so a recycled row does not keep the previous badge's text.
        var badgeTitle = when(item.badgeTable?.badgeConfig?.badgeKey ){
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
