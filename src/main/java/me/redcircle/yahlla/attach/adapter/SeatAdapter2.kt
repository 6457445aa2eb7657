/*
 * Binds voice-room seat entities to seat cells: a label, a status icon, a mic flag, an avatar, a
 * wave view, two SVGA animation layers and a noble badge, all set in convert on each bind. Each
 * element is reset or set on every pass because cells are recycled, so state from another seat
 * would otherwise show through. The face animation is one-shot: after it starts, the face URL is
 * cleared both on the item and on the matching entry of VoiceRoom's seat list, so a later rebind
 * does not replay it.
 */
package me.redcircle.yahlla.attach.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy
import me.redcircle.utils.ext.drawableStart
import me.redcircle.utils.ext.load
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.WaveView
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import java.net.URL

class SeatAdapter2(list: List<VoiceRoomSeatEntity> = mutableListOf()) : BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder>(R.layout.item_set, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: VoiceRoomSeatEntity?) {
        helper?.getView<View>(R.id.progress_bar)?.setVisibility(if (item?.isLoading == true) View.VISIBLE else View.GONE)

        // Stopped up front since a recycled cell may still be animating; the wave view's
        // visibility is decided further down.
        helper?.getView<WaveView>(R.id.mAvaterWaveView)?.stop()

        helper?.getView<TextView>(R.id.tv_set_number)?.let {
            // Clears any role icon left from a previous seat before drawableStart may add one.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            // Closed wins over used; an occupied seat with no user name falls back to its 1-based
            // number, e.g. position 2 shows "3".
            when {
                item?.isClose == true -> it.setText(R.string.locked)
                item?.isUsed == true -> {
                    it.setText(item.userName ?: "${helper.adapterPosition + 1}")
                    it.drawableStart(item.roleIcon)
                }
                else -> it.setText("${helper.adapterPosition + 1}")
            }
        }

        helper?.getView<ImageView>(R.id.iv_state)?.let {
            // Priority is closed, then empty, then muted; only an occupied, open, unmuted seat
            // hides the icon, and a null item falls into the empty branch.
            when {
                item?.isClose == true -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.mipmap.ic_statuts_2)
                }
                item?.isUsed != true -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.mipmap.ic_room_null)
                }
                item.isMute -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.mipmap.ic_statuts_3)
                }
                else -> it.visibility = View.GONE
            }
        }

        helper?.getView<ImageView>(R.id.iv_mic_flag)?.let {
            it.visibility = if (item?.isMic == true) View.VISIBLE  else View.GONE
        }

        helper?.getView<SVGAImageView>(R.id.iv_seat_svg)?.let {
            val frameUrl = item?.avFrame
            // Also rejects the literal text "null", not just null or empty; loops 0 makes the
            // frame repeat without end, unlike the face layer's single play.
            if (item?.isUsed == true && !frameUrl.isNullOrEmpty() && frameUrl != "null") {
                it.loops = 0
                it.visibility = View.VISIBLE
                try {
                    val parser = SVGAParser(it.context)
                    parser.decodeFromURL(URL(frameUrl), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The animation is attached only when checkDestroy on the view's
                            // context returns true.
                            if (it.context.checkDestroy()) {
                                it.setVideoItem(videoItem)
                                it.startAnimation()
                            }
                        }

                        override fun onError() {}
                    })
                } catch (e: Throwable) {
                    println("TAG_Debug -> showLinkSVGA error $frameUrl")
                }
            } else {
                it.visibility = View.GONE
            }
        }

        helper?.getView<ImageView>(R.id.id_avatar)?.let {
            // A null item makes isClose == false fail, so it also gets the default image.
            if (item?.isClose == false && item.isUsed) {
                it.loadAvatar(item.userAvatar)
            } else {
                it.load(R.mipmap.ic_set_defu, R.mipmap.ic_set_defu)
            }
        }

        helper?.getView<WaveView>(R.id.mAvaterWaveView)?.let {
            it.visibility = if (item?.isUsed == true) View.VISIBLE else View.GONE
        }

        helper?.getView<SVGAImageView>(R.id.iv_seat_face)?.let {
            val faceUrl = item?.faceImg
            if (!faceUrl.isNullOrEmpty()) {
                it.loops = 1
                it.visibility = View.VISIBLE
                try {
                    val parser = SVGAParser(it.context)
                    parser.decodeFromURL(URL(faceUrl), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (it.context.checkDestroy()) {
                                it.setVideoItem(videoItem)
                                it.startAnimation()
                            }
                        }

                        override fun onError() {}
                    })
                } catch (e: Throwable) {
                    println("TAG_Debug -> showLinkSVGA error $faceUrl")
                }

                // Clearing both copies is what makes the face play once; the seat list is indexed
                // by adapter position, so it must stay in step with this adapter's data.
                item?.faceImg = ""
                VoiceRoom.get().mSeatList[helper.adapterPosition].faceImg = ""
            }
        }

        helper?.getView<ImageView>(R.id.iv_adapter_seat_noble_badge)?.let {
            val badgeUrl = item?.nobleBadgeUrl
            // Blank as well as empty URLs hide the badge.
            val visible = !badgeUrl.isNullOrBlank()
            it.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                it.load(item?.nobleBadgeUrl)
            }
        }
    }
}
