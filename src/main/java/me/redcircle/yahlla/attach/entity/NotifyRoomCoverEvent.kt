package me.redcircle.yahlla.attach.entity

import com.calverex.common.event.BaseEvent

/**
 *房间主题 状态发生变化,通知UI
 */
class NotifyRoomCoverEvent:BaseEvent()
