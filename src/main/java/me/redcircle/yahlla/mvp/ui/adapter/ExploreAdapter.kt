/*
 * Fills item_voice_room rows from RoomDetailResponse entries: the room name followed by
 * toEmojiFlag of the profile's country code, then the tag, description, member count, a lock icon
 * for password rooms and the cover image. A null item skips all binding, so a recycled row keeps
 * its previous content.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.ext.toEmojiFlag
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class ExploreAdapter(data: ArrayList<RoomDetailResponse>) :
    BaseQuickAdapter<RoomDetailResponse, BaseViewHolder>(R.layout.item_voice_room, data) {
    override fun convert(helper: BaseViewHolder?, item: RoomDetailResponse?) {
        item?.let {
            helper?.getView<TextView>(R.id.tv_room_name)?.setText(
                String.format(
                    "%s %s",
                    item.roomName,
                    item.userProfile?.countryCode.toEmojiFlag()
                )
            )
            helper?.getView<TextView>(R.id.tv_tag)?.setText(item.roomTagName)
            helper?.getView<TextView>(R.id.tv_desc)?.setText(item.roomDesc)
            // Kotlin's Any?.toString() gives the text "null" when extValues or memberQuantity is
            // missing.
            helper?.getView<TextView>(R.id.tv_number)?.setText(item.extValues?.memberQuantity.toString())
            val lockFlag = helper?.getView<ImageView>(R.id.iv_lock_flag)
            // Only an explicit true shows the lock. False or a missing extValues sets GONE, so the
            // icon takes no space.
            lockFlag?.visibility = if (item.extValues?.existsPassword == true) View.VISIBLE else View.GONE

            helper?.getView<ImageView>(R.id.iv_room_pic)?.let {
                it.load(item.roomCover)
            }

        }
    }
}
