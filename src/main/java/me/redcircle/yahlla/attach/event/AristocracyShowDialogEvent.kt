package me.redcircle.yahlla.attach.event

import com.calverex.common.event.BaseEvent

//展示对话框
data class AristocracyShowDialogEvent(val position: Int) : BaseEvent()
