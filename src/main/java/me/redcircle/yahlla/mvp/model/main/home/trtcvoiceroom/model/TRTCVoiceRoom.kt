/*
 * Declares the voice-room API that screens call and hands out one implementation for the whole
 * process. The order is login, then createRoom or enterRoom, then seat, microphone and message
 * calls. Calls that change the room report through an ActionCallback rather than a return value,
 * and the room-bound ones fail until a room has been entered. Room events reach the screens
 * through the single delegate set with setDelegate.
 */
package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model

import android.content.Context
import com.tencent.liteav.audio.TXAudioEffectManager
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomCallback.ActionCallback
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomCallback.UserListCallback
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.impl.TRTCVoiceRoomImpl

/**
 * The voice room: a TRTC audio room with an IM group of the same id, whose seats and messages go through the group.
 */
abstract class TRTCVoiceRoom {

    companion object {
        private var instance: TRTCVoiceRoom? = null

        @JvmStatic
        @Synchronized
        fun sharedInstance(context: Context): TRTCVoiceRoom =
            instance ?: TRTCVoiceRoomImpl(context.applicationContext).also { instance = it }
    }

    /**
     * Each read goes through to the TRTC cloud's own effect manager.
     */
    abstract val audioEffectManager: TXAudioEffectManager

    /**
     * Only one delegate is held: a new one replaces the old, and null stops all events.
     */
    abstract fun setDelegate(delegate: TRTCVoiceRoomDelegate?)

    abstract fun login(sdkAppId: Int, userId: String, userSig: String, callback: ActionCallback?)

    abstract fun logout(callback: ActionCallback?)

    abstract fun setSelfProfile(userName: String, avatarURL: String, customInfo: HashMap<String, ByteArray>, callback: ActionCallback?)

    /**
     * Reserves the room with roomParam.seatCount seats but does not enter it, so enterRoom must
     * follow.
     */
    abstract fun createRoom(roomId: Int, roomParam: TRTCVoiceRoomDef.RoomParam, callback: ActionCallback?)

    abstract fun enterRoom(roomId: Int, callback: ActionCallback?)

    abstract fun exitRoom(callback: ActionCallback?)

    abstract fun enterSeat(seatIndex: Int, callback: ActionCallback?)

    abstract fun leaveSeat(callback: ActionCallback?)

    abstract fun kickSeat(seatIndex: Int, callback: ActionCallback?)

    abstract fun closeSeat(seatIndex: Int, isClose: Boolean, callback: ActionCallback?)

    abstract fun startMicrophone()

    abstract fun stopMicrophone()

    abstract fun setAudioQuality(quality: Int)

    abstract fun muteLocalAudio(mute: Boolean)

    abstract fun muteRemoteAudio(userId: String, mute: Boolean)

    abstract fun muteAllRemoteAudio(mute: Boolean)

    abstract fun sendRoomCustomMsg(cmd: String, message: String, callback: ActionCallback?)

    /** Invites userId (cmd says to what); answers the invitation's id. */
    abstract fun sendInvitation(cmd: String, userId: String, content: String, callback: ActionCallback?): String

    /**
     * Accepts only ids received through an invitation addressed to this user.
     */
    abstract fun acceptInvitation(id: String, callback: ActionCallback?)

    /**
     * Answers from the users met in the room, so unknown ids are left out.
     */
    abstract fun getUserInfoList(userIdList: List<String>, callback: UserListCallback?)
}
