package me.redcircle.yahlla.attach.event

import com.calverex.common.event.BaseEvent

//上座上麦价格通知
class NotifyJoinPrice : BaseEvent()
