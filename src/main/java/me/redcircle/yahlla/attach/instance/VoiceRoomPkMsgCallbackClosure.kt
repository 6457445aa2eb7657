/*
 * Singleton callback that receives a RoomPKUserEntity and discards it without any effect.
 */
package me.redcircle.yahlla.attach.instance

import me.redcircle.aswat.pk.RoomPKUserEntity

/**
 * pk中消息传递
 */
object VoiceRoomPkMsgCallbackClosure : (RoomPKUserEntity) -> Unit {
    override fun invoke(entity: RoomPKUserEntity) {
        // do nothing
    }
}
