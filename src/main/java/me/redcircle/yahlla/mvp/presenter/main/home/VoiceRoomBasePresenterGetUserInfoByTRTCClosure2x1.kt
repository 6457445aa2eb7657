/*
 * Bridges a callback-style user list query to a suspended coroutine: the caller's
 * CancellableContinuation is resumed with true once the returned list has been applied to the
 * seats.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomCallback
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef

/**
 * 以下部分为trtc获取用户信息回调，获取信息后更新房间座位信息
 */
internal class VoiceRoomBasePresenterGetUserInfoByTRTCClosure2x1(private val coroutine: CancellableContinuation<Boolean>) :
    TRTCVoiceRoomCallback.UserListCallback {
    /**
     * The code and msg arguments are not read; whatever list arrives is applied, and an empty list
     * changes nothing but still resumes with true.
     */
    override fun onCallback(code: Int, msg: String?, list: List<TRTCVoiceRoomDef.UserInfo>) {
        list.forEach { userInfo ->
            VoiceRoom.get().mSeatList.firstOrNull {
                it.userId == userInfo.userId
            }?.also { seatInfo ->
                seatInfo.also {
                    it.userName = userInfo.userNickname
                    it.userAvatar = userInfo.userAvatar
                    it.roles = userInfo.roles
                }
                // Writes the same mutated object back at its own position index, so position must
                // be a valid index into mSeatList.
                VoiceRoom.get().mSeatList[seatInfo.position] = seatInfo
            }
        }

        // A CancellableContinuation can be resumed only once, so the callback must arrive at most
        // once per query.
        coroutine.resume(true)
    }
}
