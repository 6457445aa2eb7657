/*
 * Keeps room lists between launches as JSON strings in the MMKV store named by KEY_INFO. Each list
 * has a setter that encodes it with toJson and a getter that decodes it with Gson, falling back to
 * an empty list. The Kotlin properties only forward to those functions. clear() overwrites every
 * key with an empty string, which later reads turn into empty lists.
 */
package me.redcircle.yahlla.attach

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calverex.common.ext.toJson
import com.tencent.mmkv.MMKV
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.RoomDetailPage
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

object RoomCache {

    private const val KEY_INFO = "yahlla_room"
    private const val KEY_POPULAR_HOT = "popular_hot"
    private const val KEY_POPULAR_NEW = "popular_new"
    private const val KEY_POPULAR_HISTORY = "popular_history"

    private const val KEY_EXPLORER_COUNTRY = "explorer_country"
    private const val KEY_EXPLORER_ROOM = "explorer_room"
    private const val KEY_EXPLORER_BANNER = "explorer_banner"


    /**
     * The instance is fetched by id on each call, so MMKV must already be initialized.
     */
    private fun getClient(): MMKV {
        return MMKV.mmkvWithID(KEY_INFO)
    }

    fun setHotRoomList(list: List<RoomDetailResponse>) {
        getClient().encode(KEY_POPULAR_HOT, list.toJson())
    }

    /**
     * The JvmName annotations are needed because the default accessor names would clash on the JVM
     * with the explicit getHotRoomList and setHotRoomList functions.
     */
    var hotRoomList: List<RoomDetailResponse> @JvmName("hotRoomListOf") get() = getHotRoomList()
        @JvmName("setHotRoomListOf") set(value) = setHotRoomList(value)
    var historyRoomList: List<RoomDetailPage> @JvmName("historyRoomListOf") get() = getHistoryRoomList()
        @JvmName("setHistoryRoomListOf") set(value) = setHistoryRoomList(value)
    var explorerRoomList: List<RoomDetailResponse> @JvmName("explorerRoomListOf") get() = getExplorerRoomList()
        @JvmName("setExplorerRoomListOf") set(value) = setExplorerRoomList(value)
    /**
     * Read-only, because setCountryList takes an ArrayList and cannot serve as a setter for a List
     * property.
     */
    val countryList: List<CountryModel> @JvmName("countryListOf") get() = getCountryList()

    fun getHotRoomList(): List<RoomDetailResponse> {
        // A missing key reads as "[]", an empty list; after clear() the stored "" makes Gson
        // return null, and the elvis operator turns that into an empty list.
        val response = getClient().decodeString(KEY_POPULAR_HOT, "[]")
        return response?.let { Gson().fromJson(response, object : TypeToken<List<RoomDetailResponse>>() {}.type) }
            ?: arrayListOf()
    }

    fun setNewRoomList(list: List<RoomDetailResponse>) {
        getClient().encode(KEY_POPULAR_NEW, list.toJson())
    }

    fun getNewRoomList(): List<RoomDetailResponse> {
        val response = getClient().decodeString(KEY_POPULAR_NEW, "[]")
        return response?.let { Gson().fromJson(response, object : TypeToken<List<RoomDetailResponse>>() {}.type) }
            ?: arrayListOf()
    }

    fun setHistoryRoomList(list: List<RoomDetailPage>) {
        getClient().encode(KEY_POPULAR_HISTORY, list.toJson())
    }

    fun getHistoryRoomList(): List<RoomDetailPage> {
        // Unlike the other getters, the default here is "", so a missing key also reaches the
        // elvis fallback through a null result from Gson.
        val response = getClient().decodeString(KEY_POPULAR_HISTORY, "")
        return response?.let { Gson().fromJson(response, object : TypeToken<List<RoomDetailPage>>() {}.type) }
            ?: arrayListOf()
    }

    fun setExplorerRoomList(list: List<RoomDetailResponse>) {
        getClient().encode(KEY_EXPLORER_ROOM, list.toJson())
    }

    fun getExplorerRoomList(): List<RoomDetailResponse> {
        val response = getClient().decodeString(KEY_EXPLORER_ROOM, "[]")
        return response?.let { Gson().fromJson(response, object : TypeToken<List<RoomDetailResponse>>() {}.type) }
            ?: arrayListOf()
    }

    fun setCountryList(list: ArrayList<CountryModel>) {
        getClient().encode(KEY_EXPLORER_COUNTRY, list.toJson())
    }

    fun getCountryList(): List<CountryModel> {
        val response = getClient().decodeString(KEY_EXPLORER_COUNTRY, "[]")
        return response?.let { Gson().fromJson(response, object : TypeToken<List<CountryModel>>() {}.type) }
            ?: arrayListOf()
    }

    /**
     * Keys are overwritten with empty strings rather than removed; each getter still returns an
     * empty list for them.
     */
    fun clear() {
        getClient().encode(KEY_POPULAR_HOT, "")
        getClient().encode(KEY_POPULAR_NEW, "")
        getClient().encode(KEY_POPULAR_HISTORY, "")
        getClient().encode(KEY_EXPLORER_ROOM, "")
        getClient().encode(KEY_EXPLORER_COUNTRY, "")
        getClient().encode(KEY_EXPLORER_BANNER, "")
    }

}
