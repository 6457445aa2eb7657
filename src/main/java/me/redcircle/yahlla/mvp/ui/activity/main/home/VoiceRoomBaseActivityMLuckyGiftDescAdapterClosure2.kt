/*
 * A factory object that builds a fresh RoomLuckyGiftRewardDescAdapter over a new, empty list on
 * every call.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import me.redcircle.yahlla.attach.room.RoomLuckyGiftRewardDescAdapter

internal object VoiceRoomBaseActivityMLuckyGiftDescAdapterClosure2 : () -> RoomLuckyGiftRewardDescAdapter {
    override fun invoke(): RoomLuckyGiftRewardDescAdapter {
        return RoomLuckyGiftRewardDescAdapter(arrayListOf())
    }
}
