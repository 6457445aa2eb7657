/*
 * Shows one badge image per row for a user's badge list, taking the image from each BadgeConfig's
 * selectUrl.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.BadgeConfig

import me.redcircle.yahlla.R

class MedalUserListAdpater(data: List<BadgeConfig>) : BaseQuickAdapter<BadgeConfig, BaseViewHolder>(R.layout.item_medal_user_list_seat, data) {
    override fun convert(helper: BaseViewHolder, item: BadgeConfig?) {
        val iv_medal = helper.getView<ImageView>(R.id.iv_badge_cove)
        // A null item passes a null URL to Glide.
        Glide.with(mContext).load(item?.selectUrl).into(iv_medal)

    }

}
