/*
 * Captures JsonObject as a Gson TypeToken subclass, so the type survives erasure when parsing.
 */
package me.redcircle.yahlla.room.repository

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class RoomSettingModelKickOutToRoomInvokeSuspendInlinedToEntity2Closure2x1: TypeToken<JsonObject>()
