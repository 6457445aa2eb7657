/*
 * Binds each RoomDetailPage to a header cell with the room cover, a flag toggled by whether the
 * entry's id is the current user's, and a room name.
 */
package me.redcircle.yahlla.attach.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.utils.InfoUtils
import com.calverex.common.view.CustomImageView

import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.RoomDetailPage

class HomePopularHeadAdapter :
    BaseQuickAdapter<RoomDetailPage, BaseViewHolder>(
        R.layout.adapter_home_popular_head,
        ArrayList()
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: RoomDetailPage?) {

        helper?.getView<CustomImageView>(R.id.id_image_view)?.setImageUrl(item?.roomProfile?.roomCover)

        helper?.setGone(R.id.iv_adapter_popular_head_flag, InfoUtils.isMe(item?.id.orEmpty()))

        // Only the current user's own entry without a room profile gets the fixed my_room label;
        // any other entry with no profile shows an empty name.
        if (item?.id == InfoUtils.getUserId() && item.roomProfile == null) {
            helper?.setText(R.id.id_text_view, R.string.my_room)
        } else {
            helper?.setText(R.id.id_text_view, item?.roomProfile?.roomName.orEmpty())
        }

    }
}
