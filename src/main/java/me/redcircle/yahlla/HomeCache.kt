/*
 * Caches home-screen data in MMKV through InfoUtils.client. Banners are stored as JSON on each
 * write and parsed again on each read. The game list is held in memory once it has been loaded
 * from storage, and setGameList writes it back on every call. Any read that fails falls back to an
 * empty list.
 */
package me.redcircle.yahlla

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.SudGameModel
import com.calverex.common.utils.InfoUtils
import com.tencent.mmkv.MMKV

object HomeCache {
    private const val KEY_ROOM_GAME_LIST = "room_game_lsit"
    private var gameList = mutableListOf<SudGameModel>()
    private const val EMPTY_LIST = "[]"
    private const val KEY_EXPLORER_BANNER = "explorer_banner"
    private val client: MMKV
        get() = InfoUtils.client

    var mBannerList: List<HomeBanner>
        get() {
            return try {
                val json = client.decodeString(KEY_EXPLORER_BANNER)
                val gson = GsonBuilder().setPrettyPrinting().create()
                // A missing or blanked key gives a null or empty string, which Gson parses to
                // null, so the elvis returns an empty list. Malformed JSON throws, and the catch
                // also returns an empty list.
                gson.fromJson(json, object : TypeToken<List<HomeBanner>>() {}.type) ?: emptyList()
            } catch (e: Exception) {
                return emptyList()
            }
        }
        set(value) {
            client.encode(
                KEY_EXPLORER_BANNER,
                Gson().toJson(value.take(20))
            )
        }

    fun clear() {
        client.encode(KEY_ROOM_GAME_LIST, "")
        client.encode(KEY_EXPLORER_BANNER, "")
    }

    fun getGameList(): MutableList<SudGameModel> {
        // An empty in-memory list counts as not loaded, so an empty list is read from storage
        // again on every get.
        if (gameList.isEmpty()) {
            val list = client.decodeString(KEY_ROOM_GAME_LIST, EMPTY_LIST)
            val gson = GsonBuilder().setPrettyPrinting().create()
            // a cleared cache holds "", which Gson parses to null
            gameList =
                gson.fromJson(list, object : TypeToken<MutableList<SudGameModel>>() {}.type) ?: mutableListOf()
        }
        return gameList
    }

    fun setGameList(value: MutableList<SudGameModel>) {
        // The snapshot is taken before clearing because a caller may pass back the very list
        // getGameList returned. Clearing first would then empty value as well, and nothing would
        // be re-added or saved.
        val copy = value.toList()
        gameList.clear()
        gameList.addAll(copy)
        client.encode(KEY_ROOM_GAME_LIST, Gson().toJson(copy))
    }
}
