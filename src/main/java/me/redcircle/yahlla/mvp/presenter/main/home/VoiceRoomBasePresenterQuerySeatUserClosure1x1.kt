/*
 * A Gson TypeToken that carries the UserInfoDetail type for parsing JSON into it at runtime.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import com.google.gson.reflect.TypeToken
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class VoiceRoomBasePresenterQuerySeatUserClosure1x1 : TypeToken<UserInfoDetail>()
