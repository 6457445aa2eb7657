package me.redcircle.yahlla.app.event

import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

/**
 * A room user's details, fetched by id
 */
class UserInfoEvent(var userInfo: UserInfoDetail) : BaseEvent()
