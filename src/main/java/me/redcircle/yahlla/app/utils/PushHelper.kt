package me.redcircle.yahlla.app.utils

import com.calverex.common.utils.InfoUtils
import com.google.firebase.messaging.FirebaseMessaging

import me.redcircle.utils.UtilsInstance

/**
 * 推送：本机的 Firebase token，请求头 Device-No 带上它
 */
object PushHelper {

    var deviceToken: String = ""
        private set

    fun init() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val token = task.result ?: return@addOnCompleteListener
            deviceToken = token
            UtilsInstance.get().deviceToken = token
            InfoUtils.updateFirebaseToken(token)
        }
    }
}
