/*
 * Binds each RoomDetailResponse to an item_explore_room card, filling the name, tag, description
 * and member count text views, toggling a lock icon and loading the cover image with Glide. A null
 * item skips all binding, so the recycled view keeps its earlier content.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.EmojiUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class ExploreGongGeAdpter(data: ArrayList<RoomDetailResponse>) :
    BaseQuickAdapter<RoomDetailResponse, BaseViewHolder>(R.layout.item_explore_room, data) {
    override fun convert(helper: BaseViewHolder, item: RoomDetailResponse?) {
        item?.let {
            // The flag emoji is appended after a space; with no profile or country code, the name
            // ends in a trailing space.
            helper.getView<TextView>(R.id.tv_room_name).setText(
                (item.roomName + " " +
                        (item.userProfile?.countryCode?.let { EmojiUtil.toFlagEmoji(it) } ?: "")
                        )
            )
            helper.getView<TextView>(R.id.tv_tag).setText(item.roomTagName)
            helper.getView<TextView>(R.id.tv_desc).setText(item.roomDesc)
            helper.getView<TextView>(R.id.tv_number)
                .setText(item.extValues?.memberQuantity.toString())
            val view: ImageView = helper.getView(R.id.iv_lock_flag)
            // A null or blank password hides the lock icon; any other value shows it.
            if (item.roomSetting?.password.isNullOrBlank()) {
                view.gone()
            } else {
                view.visible()
            }

            Glide.with(mContext).load(item.roomCover).placeholder(R.mipmap.ic_placeholder)
                .into(helper.getView(R.id.iv_room_pic))
        }
    }

}
