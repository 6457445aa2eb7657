/*
 * Posts ExitRoomEvent first, then starts LoadingRoomActivity from the given activity, so the exit
 * is announced before the room opens.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import com.calverex.common.event.ExitRoomEvent
import me.redcircle.yahlla.LoadingRoomActivity

internal class UserDetailActivity2InitEventClosure7x1(private val activity: UserDetailActivity2) : () -> Unit {
    override fun invoke() {
        ExitRoomEvent().post()
        val intent = Intent(activity, LoadingRoomActivity::class.java)
        activity.startActivity(intent)
    }
}
