package me.redcircle.yahlla.app.event

import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity

/**
 * 展示用户资料
 */
class ShowProfileEvent(var user: MemberEntity) : BaseEvent()
