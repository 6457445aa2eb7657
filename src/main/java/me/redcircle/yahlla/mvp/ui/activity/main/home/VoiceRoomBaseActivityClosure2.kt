/*
 * Captures JsonObject as a Gson TypeToken, so the type survives generic erasure.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class VoiceRoomBaseActivityClosure2 : TypeToken<JsonObject>()
