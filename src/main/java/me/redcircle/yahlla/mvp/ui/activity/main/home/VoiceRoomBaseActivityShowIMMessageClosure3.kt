/*
 * Shows a centered toast joining the code and message, so 404 and "fail" give "404: fail".
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.coder.zzq.smartshow.toast.SmartToast

internal object VoiceRoomBaseActivityShowIMMessageClosure3 : (Int, String) -> Unit {
	override fun invoke(code: Int, msg: String) {
		SmartToast.showInCenter("$code: $msg")
	}

}
