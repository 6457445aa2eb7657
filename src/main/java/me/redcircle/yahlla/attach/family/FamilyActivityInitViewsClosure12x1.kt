/*
 * Zero-argument callback that, when invoked, opens LoadingRoomActivity from the given
 * FamilyActivity with an explicit intent.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import me.redcircle.yahlla.LoadingRoomActivity

internal class FamilyActivityInitViewsClosure12x1(
    private val activity: FamilyActivity
) : () -> Unit {

    override fun invoke() {

        val intent = Intent(activity, LoadingRoomActivity::class.java)
        activity.startActivity(intent)
    }
}
