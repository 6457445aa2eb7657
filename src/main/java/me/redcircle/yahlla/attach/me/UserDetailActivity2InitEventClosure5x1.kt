/*
 * Fills a chat intent from the profile screen with the name, user id, chat type 1 and the new-task
 * flag.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.widget.TextView
import me.redcircle.yahlla.R

internal class UserDetailActivity2InitEventClosure5x1(private val activity: UserDetailActivity2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // If the name view is missing, the text becomes the string "null".
        intent.putExtra("user_name", activity.findViewById<TextView>(R.id.tv_user_detail_name)?.text.toString())
        intent.putExtra("user_id", activity.mUserId)
        intent.putExtra("chat_type", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
