/*
 * A callback that starts LoadingRoomActivity from the given activity, using an explicit intent
 * with no extras or flags.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent

import me.redcircle.yahlla.LoadingRoomActivity

internal class VoiceRoomBaseActivityInitEventsClosure9x2x1(
    private val activity: VoiceRoomBaseActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, LoadingRoomActivity::class.java))
    }
}
