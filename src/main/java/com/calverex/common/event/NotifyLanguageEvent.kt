package com.calverex.common.event

//通知新的语言请求新的数据
class NotifyLanguageEvent : BaseEvent()
