package com.calverex.common.event

//登录和退出登录重新加载数据
class LoginoutRefreshEvent : BaseEvent()
