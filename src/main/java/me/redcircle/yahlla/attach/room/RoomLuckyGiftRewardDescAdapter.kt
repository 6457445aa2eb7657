/*
 * Shows a short list of lucky-gift reward notices, each built from a Bundle. Each row has an SVGA
 * banner from assets with the sender's avatar and the gift cover slotted in, plus a text line
 * showing the sender, the multiple and the total reward. addItem keeps at most three rows and
 * shows the RecyclerView. removeAtAddData removes the row whose "add" timestamp matches and hides
 * the list once it is empty.
 */
package me.redcircle.yahlla.attach.room

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.isUrl

import kotlin.math.roundToInt

import me.redcircle.yahlla.R

class RoomLuckyGiftRewardDescAdapter(bundle: MutableList<Bundle>) : BaseQuickAdapter<Bundle, BaseViewHolder>(
    R.layout.adapter_room_lucky_gift_desc, bundle) {
    override fun convert(holder: BaseViewHolder, item: Bundle) {
        // In right-to-left layouts the banner loads lucky_gift_broad_case_ar.svga; otherwise it
        // loads lucky_gift_broad_case.svga.
        holder.getView<SVGAImageView>(com.calverex.pan.R.id.id_svg_view)?.let { it ->
            val svgaAssets = if (it.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                "lucky_gift_broad_case_ar"
            } else {
                "lucky_gift_broad_case"
            }
            val completion: SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Each of the slots key_ride_avatar and key_gift gets the Bundle string when
                    // it is a URL; otherwise it gets the default avatar bitmap.
                    it.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity().apply {
                        // 头像
                        val portraitStr = item.getString("senderAvatar", ""); val portraitUrl = portraitStr.isUrl()
                        if (portraitUrl) this.setDynamicImage(portraitStr, "key_ride_avatar")
                        else this.setDynamicImage(getDefBitmap(), "key_ride_avatar")
                        // 礼物
                        val giftStr = item.getString("giftCover", ""); val giftUrl = giftStr.isUrl()
                        if (giftUrl) this.setDynamicImage(giftStr, "key_gift")
                        else this.setDynamicImage(getDefBitmap(), "key_gift")
                    }))
                    it.startAnimation()
                }

                override fun onError() {

                }
            }
            // Decode failures end in the empty onError or the empty catch, so the row shows no
            // animation.
            try {
                it.loops = 0
                SVGAParser(it.context).decodeFromAssets("$svgaAssets.svga", completion)
            } catch (e: Throwable) {
            }

        }
        holder.getView<AppCompatTextView>(com.calverex.game.R.id.id_text_view)?.let {
            // The total is giftPrice times multiple; price 10 with multiple 5 shows 5 and 50.
            // Missing ints read as 0.
            it.text = mContext.getString(R.string.lucky_gift_remind1, item.getString("senderName", ""),
                item.getInt("multiple", 0), item.getInt("giftPrice", 0) * item.getInt("multiple", 0))
        }
    }

    fun addItem(bundle: Bundle) {
        // Three or more rows drop the oldest before the new one is added, so at most three remain.
        if (data.size > 2) removeFirstItem()
        try {
            recyclerView.visibility = View.VISIBLE
            // Lifts the list by 10dp, rounded to whole pixels; at density 2.75 that is 27.5px,
            // which becomes 28. Failures show a long toast instead of being thrown.
            recyclerView.translationZ = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem()
                .displayMetrics).roundToInt().toFloat()
        } catch (e: Exception) {
            SmartToast.failLong(e.message.toString())
        }
        addData(bundle)
    }

    private fun removeFirstItem() {
        val list = this.data
        if (list.isNotEmpty()) {
            this.remove(0)
        }
    }

    fun removeAtAddData(date: Long) {
        // Only the first row whose "add" Long matches is removed. An unknown date removes nothing,
        // but an empty list is still hidden.
        val removePos = data.indexOfFirst { bundle -> bundle.getLong("add") == date }
        if (removePos >= 0) remove(removePos)
        if (data.isEmpty()) {
            recyclerView.visibility = View.GONE
            recyclerView.translationZ = 0f
        }
    }

    internal fun getDefBitmap() = run {
        val options = BitmapFactory.Options().apply {
            // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_default_avatar, options)
    }
}
