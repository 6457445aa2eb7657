/*
 * Fills an Intent to open a help desk chat with a fixed name, MainInstance's customer account id
 * and chat type 1. It adds FLAG_ACTIVITY_NEW_TASK so the activity can start from a non-Activity
 * context.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import com.calverex.common.instance.MainInstance

object  WalletActivityStartChatActivityClosure: (Intent) -> Unit{
    override fun invoke(it: Intent) {
        it.apply {
            putExtra("user_name","Help Desk")
            putExtra("user_id",MainInstance.get().mCustomerAccount)
            putExtra("chat_type",1)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
