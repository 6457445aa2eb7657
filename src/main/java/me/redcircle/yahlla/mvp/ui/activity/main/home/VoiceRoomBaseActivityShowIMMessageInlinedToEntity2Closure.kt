/*
 * Gson type token for List<GiftModel>, which keeps the element type that a plain List class would
 * lose.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.google.gson.reflect.TypeToken

import org.dync.giftlibrary.widget.GiftModel

class VoiceRoomBaseActivityShowIMMessageInlinedToEntity2Closure : TypeToken<List<GiftModel>>()
