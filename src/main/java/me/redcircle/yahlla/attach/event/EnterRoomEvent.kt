package me.redcircle.yahlla.attach.event

import com.calverex.common.event.BaseEvent

/**
 * 进入房间消息通知
 */
data class EnterRoomEvent(
        val roomId: String

) : BaseEvent()
