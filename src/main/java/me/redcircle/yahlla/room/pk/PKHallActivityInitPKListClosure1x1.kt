/*
 * If the entered voice room equals the activity's mOrangeRoom, this just backs out. Otherwise it
 * launches LoadingRoomActivity and finishes the hall, which removes it from the back stack.
 */
package me.redcircle.yahlla.room.pk

import android.content.Intent
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.attach.instance.VoiceRoom

internal class PKHallActivityInitPKListClosure1x1(private val activity: PKHallActivity) :
    () -> Unit {
    override fun invoke() {
        if (VoiceRoom.get().enterRoomId == activity.mOrangeRoom) {
            activity.onBackPressed()
            return
        }
        val intent = Intent(activity, LoadingRoomActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
