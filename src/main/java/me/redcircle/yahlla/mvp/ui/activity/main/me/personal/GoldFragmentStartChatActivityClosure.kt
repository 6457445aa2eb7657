/*
 * Prepares an Intent for a chat with the customer account: fixed display name, id from
 * MainInstance, chat type 1. NEW_TASK allows starting it outside an activity context.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Intent
import com.calverex.common.instance.MainInstance

/**
 * 配置聊天跳转
 */
internal object GoldFragmentStartChatActivityClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("user_name", "Yahlla Team")
        intent.putExtra("user_id", MainInstance.get().mCustomerAccount)
        intent.putExtra("chat_type", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
