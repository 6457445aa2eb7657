/*
 * A Gson TypeToken subclass that carries the GiftConfig type for Gson lookups.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.GiftConfig

class VoiceRoomBaseActivityClosure3 : TypeToken<GiftConfig>()
