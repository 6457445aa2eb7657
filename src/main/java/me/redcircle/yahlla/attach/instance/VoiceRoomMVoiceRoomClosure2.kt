/*
 * Supplier that returns the TRTCVoiceRoom from sharedInstance, passing the application held by
 * MainInstance as its Context.
 */
package me.redcircle.yahlla.attach.instance

import android.content.Context

import com.calverex.common.instance.MainInstance

import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoom

object VoiceRoomMVoiceRoomClosure2 : () -> TRTCVoiceRoom {
    override fun invoke(): TRTCVoiceRoom {
        return TRTCVoiceRoom.sharedInstance(
            MainInstance.get().application as Context
        )
    }
}
