/*
 * Fills each discover-room list row from a RoomDetailResponse through BaseQuickAdapter, showing
 * account, room name, description, cover and member count. Separately from binding, the row's SVGA
 * view is driven by attach and detach events. Attaching decodes an animation from assets and
 * starts it, and detaching stops it, so rows scrolled off screen don't keep animating.
 */
package me.redcircle.yahlla.main.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.toEmojiFlag
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class HomeDiscoverRoomAdapter(list: List<RoomDetailResponse>) :
    BaseQuickAdapter<RoomDetailResponse, BaseViewHolder>(
        R.layout.adapter_home_room_discover,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: RoomDetailResponse) {

        holder.getView<AppCompatTextView>(R.id.id_user_account)?.let {
            // For example, flag text F and showAccount 1234 give "F | ID:1234". A null country
            // code gives null here, and %s prints it as "null".
            it.text = String.format(
                "%s | ID:%s",
                item.userProfile?.countryCode?.toEmojiFlag(),
                item.showAccount
            )
        }
        holder.getView<AppCompatTextView>(R.id.id_user_name)?.let {
            it.text = item.roomName
        }
        holder.getView<AppCompatTextView>(R.id.id_text_view)?.let {
            it.text = item.roomDesc
        }
        holder.getView<AppCompatImageView>(R.id.id_avatar)?.let {
            it.load(item.roomCover, 6)
        }
        holder.getView<AppCompatTextView>(R.id.id_title_view)?.let {
            // A missing extValues or memberQuantity shows 0 rather than null.
            it.text = "${item.extValues?.memberQuantity ?: 0}"
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<SVGAImageView>(R.id.id_svg_view)?.let {
            it.stopAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Every attach creates a new parser and decodes again, so a row reattached after scrolling
        // reloads the asset instead of reusing its previous drawable.
        holder.getView<SVGAImageView>(R.id.id_svg_view)?.let {
            val svgaImage = it
            val callback: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImage.setImageDrawable(SVGADrawable(videoItem))
                    svgaImage.startAnimation()
                }

                // On a decode failure the view is left without a new drawable.
                override fun onError() {

                }
            }

            // runCatching drops any exception from parser setup or starting the decode, so
            // attaching the row goes on either way.
            runCatching {
                it.loops = 0
                val mParser = SVGAParser(it.context)
                mParser.decodeFromAssets("ic_member_number.svga", callback)
            }
        }
    }
}
