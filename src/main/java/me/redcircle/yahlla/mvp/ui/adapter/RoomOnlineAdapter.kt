/*
 * Binds room listeners as circular avatars, with a selection marker driven by each entity's
 * isSelected flag.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.invisible
import me.redcircle.yahlla.app.utils.visible
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity

/**
 * 听友
 */
class RoomOnlineAdapter(data: List<VoiceRoomSeatEntity>) :
    BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder>(R.layout.item_room_online, data) {

    override fun convert(helper: BaseViewHolder, item: VoiceRoomSeatEntity) {

        val flSelect = helper.getView<View>(R.id.v_selected)
        val ivAvater = helper.getView<ImageView>(R.id.iv_avater)

        // The placeholder shows until the avatar loads, and CircleCrop crops the bitmap to a
        // circle.
        Glide.with(mContext).load(item.userAvatar).placeholder(R.mipmap.ic_avatar_placeholder)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivAvater)

        // The else branch hides the marker again, so a recycled row doesn't keep an earlier
        // selection.
        if (item.isSelected) {
            flSelect.visible()
        } else {
            flSelect.invisible()
        }
    }

}
