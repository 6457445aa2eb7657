/*
 * Gson type token for RoomMessage, used where Gson needs a Type to deserialize into.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.RoomMessage

class VoiceRoomBaseActivityRoomCustomMsgInlinedToEntity2Closure : TypeToken<RoomMessage>()
