/*
 * Runnable that removes a gift animation image from the activity's gift animation container. If
 * findViewById returns null, nothing is removed.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.widget.FrameLayout
import android.widget.ImageView

import me.redcircle.yahlla.R

internal class VoiceRoomBaseActivityGiftAnimClosure6x1(
    private val activity: VoiceRoomBaseActivity,
    private val imageView: ImageView,
) : Runnable {
    override fun run() {
        val viewGroup = activity.findViewById<FrameLayout>(R.id.layout_room_gift_anim)
        viewGroup?.removeView(imageView)
    }
}
