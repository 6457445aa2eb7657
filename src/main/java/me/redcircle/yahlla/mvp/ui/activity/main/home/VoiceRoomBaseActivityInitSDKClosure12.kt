/*
 * Receives a user id and a mute flag, and only logs both under the TAG.Room.TRTC tag at debug
 * level.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import timber.log.Timber

internal object VoiceRoomBaseActivityInitSDKClosure12 : (String, Boolean) -> Unit {
    override fun invoke(userId: String, mute: Boolean) {
        Timber.tag("TAG.Room.TRTC").d("userMute($userId, $mute)")
    }
}
