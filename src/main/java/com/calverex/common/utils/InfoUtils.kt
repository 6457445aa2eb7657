/*
 * Keeps the user's session and small app settings in one MMKV store, mostly as plain strings. The
 * user profile and system configuration are stored as JSON and parsed with Gson on every read.
 * Setters write straight to storage, but the gold balance and room id also keep an in-memory copy
 * that their getters prefer once it holds a value. Three daily tallies share a "yyyyMMdd:value"
 * string that starts over when the stored day differs from today. The properties at the end map
 * onto the get/set functions, so both forms use the same keys.
 */
package com.calverex.common.utils

import android.text.TextUtils
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.SystemConfiguration
import com.calverex.common.entity.UserProfile
import com.calverex.common.instance.MainInstance
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale

object InfoUtils {
    private const val KEY_INFO = "info"
    private const val KEY_CONFIG = "config2"
    private const val KEY_WEAR_BADGE = "wear_badge"
    private const val KEY_USER = "user2"
    private const val KEY_CANDY = "candy2"
    private const val KEY_DIAMOND = "money_diamond"
    private const val KEY_TOKEN = "token"
    private const val KEY_SIGNATURE = "signature_2"
    private const val KEY_USER_ID = "user_id"

    private const val KEY_DOWNLOAD_PATCH_PACKAGE_PROGRESS = "download_patch_package_progress"

    private const val KEY_CURRENT_LANGUAGE = "current_language"
    private const val KEY_CURRENT_LANGUAGE_COUNTRY = "current_language_COUNTRY"

    private const val KEY_MINE_ROOM_ID = "mine_room_id"

    private const val KEY_FIREBASE_TOKEN = "token_firebase"

    private const val KEY_USER_RIDE = "user_ride"

    private const val KEY_AVATAR_FRAME = "avatar_frame"

    private const val KEY_ON_SEAT_TEN_MIN = "on_seat_ten_minute"

    private const val KEY_IS_PRETTY_ACCOUNT = "is_pretty_account"

    /**
     * Every key below lives in this one MMKV instance with ID "info". It is opened lazily on first
     * use, so MMKV must already be initialized by then.
     */
    private val mClient by lazy { MMKV.mmkvWithID(KEY_INFO) }

    val client: MMKV get() = mClient

    fun setSignature(str: String) {
        client.encode(KEY_SIGNATURE, str)
    }

    fun getSignature(): String {
        return client.decodeString(KEY_SIGNATURE, "")
    }

    fun setUserId(str: String) {
        MainInstance.get().mUserId = str
        client.encode(KEY_USER_ID, str)
    }

    fun setWearBadge(str: String) {
        client.encode(KEY_WEAR_BADGE, str)
    }

    fun setUserRide(str: String) {
        client.encode(KEY_USER_RIDE, str)
    }

    fun getUserRide(): String {
        // Without a stored value this returns the four-letter string "null", not a Kotlin null, so
        // callers have to compare against that text.
        return client.decodeString(KEY_USER_RIDE, "null")
    }

    fun setAvatarFrame(str: String) {
        client.encode(KEY_AVATAR_FRAME, str)
    }

    fun getAvatarFrame(): String {
        return client.decodeString(KEY_AVATAR_FRAME, "null")
    }

    fun isPrettyAccount(isPrettyAccount: Boolean) {
        client.encode(KEY_IS_PRETTY_ACCOUNT, isPrettyAccount)
    }

    /**
     * Reads storage only; the copy written to MainInstance in setUserId is not consulted here.
     */
    fun getUserId(): String {
        return client.decodeString(KEY_USER_ID, "")
    }

    fun setToken(token: String) {
        client.encode(KEY_TOKEN, token)
    }

    fun getToken(): String {
        // The Elvis fallback is needed because decodeString without a default can return null when
        // the key was never written.
        return client.decodeString(KEY_TOKEN) ?: ""
    }

    fun setUserSig(userSig: String) {
        client.encode("trtc_user_sig", userSig)
    }

    fun getUserSig(): String {
        return client.decodeString("trtc_user_sig") ?: ""
    }

    /**
     * Drops MMKV's memory cache and then removes every key in the "info" instance, including the
     * token, profile, counters and report history.
     */
    fun clearInfo() {
        client.clearMemoryCache()
        client.clear()
    }

    /**
     * Returns a default SystemConfiguration when the key is missing or empty, for example after
     * clearConfig. Otherwise it parses the stored JSON, and Gson throws on malformed JSON.
     */
    fun getConfig(): SystemConfiguration {
        val info = client.decodeString(KEY_CONFIG)
        var config = SystemConfiguration()
        if (!TextUtils.isEmpty(info)) {
            config = Gson().fromJson(info, SystemConfiguration::class.java)
        }
        return config
    }

    fun setConfig(config: String) {
        client.encode(KEY_CONFIG, config)
    }

    fun clearConfig() {
        client.encode(KEY_CONFIG, "")
    }

    fun getUser(): UserProfile {
        // A missing key yields "{}", which Gson parses into a profile with unset fields. An empty
        // string, as written by clearUserInfo, takes the branch that calls the constructor.
        val info = client.decodeString(KEY_USER, "{}")
        return if (TextUtils.isEmpty(info)) {
            UserProfile()
        } else {
            // Pretty printing only affects serialization, so here it has no effect on how the JSON
            // is parsed.
            GsonBuilder().setPrettyPrinting().create().fromJson<UserProfile>(info, object :
                TypeToken<UserProfile>() {}.type)
        }
    }

    fun setUserInfo(user: String) {
        println("TAG_Debug_UserInfo_set : $user")
        client.encode(KEY_USER, user)
    }

    /**
     * Resets candy and diamond through their setters, so the in-memory gold balance is also set to
     * "0".
     */
    private fun clearUserInfo() {
        client.encode(KEY_USER, "")
        setUserCandy("0")
        setUserDiamond("0")
    }

    fun getUserCandy(): String {
        return getMGoldBalance()
    }

    fun setUserCandy(str: String) {
        if (!TextUtils.isDigitsOnly(str) && !str.isNotBlank()) {
            SmartToast.warning("illegal balance digits")
        } else {
            setMGoldBalance(str)
        }
    }


    /**
     * In-memory copy of the candy balance; "" or "0" makes getMGoldBalance read storage again.
     */
    private var goldBalance = ""

    fun setMGoldBalance(value: String) {
        goldBalance = value
        mClient.encode(KEY_CANDY, value)
    }

    fun getMGoldBalance(): String {
        // A cached non-digit value is reduced to a whole number without changing the cache. For
        // example, "12.7" gives 12.7f and then "12", while text that cannot be parsed gives "0".
        if (!goldBalance.isBlank() && goldBalance != "0") {
            return if (!TextUtils.isDigitsOnly(goldBalance)) {
                val value = goldBalance.toFloatOrNull()
                value?.toInt()?.toString() ?: "0"
            } else goldBalance
        } else {
            // Reached when the cache is blank or "0"; the value is reloaded from storage,
            // defaulting to "0", and kept as the new cache.
            goldBalance = mClient.decodeString(KEY_CANDY, "0") ?: "0"
        }
        return goldBalance
    }

    fun getUserDiamond(): String {
        return client.decodeString(KEY_DIAMOND, "0") ?: "0"
    }

    fun setUserDiamond(str: String) {
        client.encode(KEY_DIAMOND, str)
    }

    fun setDownloadPatchProgress(progress: Long) {
        client.encode(KEY_DOWNLOAD_PATCH_PACKAGE_PROGRESS, progress)
    }

    /**
     * Returns -1 when no progress has been stored.
     */
    fun getDownPatchProgress() = client.decodeLong(KEY_DOWNLOAD_PATCH_PACKAGE_PROGRESS, -1)

    /**
     * Parses the whole stored profile on every call. It is true only when that profile's id equals
     * userId.
     */
    fun isMe(userId: String?) = getUser().id == userId

    fun setRoomId(roomId: String) {
        setMRoomId(roomId)
    }

    /**
     * Once non-blank, this cache is returned without reading storage again; only setMRoomId
     * replaces it.
     */
    private var roomIdCache = ""

    fun setMRoomId(value: String) {
        roomIdCache = value
        mClient.encode(KEY_MINE_ROOM_ID, value)
    }

    fun getMRoomId(): String {
        if (roomIdCache.isBlank()) {
            roomIdCache = mClient.decodeString(KEY_MINE_ROOM_ID, "")
        }
        return roomIdCache
    }

    /**
     * Unlike getMRoomId, this always reads storage and bypasses roomIdCache.
     */
    fun getRoomId(): String = client.decodeString(KEY_MINE_ROOM_ID, "")


    fun setLanguage(language: String) {
        client.encode(KEY_CURRENT_LANGUAGE, language)
    }

    /**
     * Falls back to the device locale's language code until one has been saved.
     */
    fun getLanguage(): String =
        client.decodeString(KEY_CURRENT_LANGUAGE, Locale.getDefault().language)

    fun setLanguageCountry(country: String) {
        client.encode(KEY_CURRENT_LANGUAGE_COUNTRY, country)
    }

    fun getLanguageCountry(): String =
        client.decodeString(KEY_CURRENT_LANGUAGE_COUNTRY, Locale.getDefault().country)


    fun updateFirebaseToken(token: String) {
        client.encode(KEY_FIREBASE_TOKEN, token)
    }

    /**
     * Only one id is kept, so marking another announcement overwrites it and announcementIsRead
     * then matches only the latest id.
     */
    fun announcementReadFlag(id: String) {
        client.encode("announcement_id", id)
    }

    fun announcementIsRead(id: String) =
        client.decodeString("announcement_id", "") == id


    /**
     * 添加在麦时长
     */
    fun addOnSeatMinute() {
        // Today as a number in the device's time zone, the same day key used by the other daily
        // tallies.
        val time = SimpleDateFormat("yyyyMMdd", Locale.CHINA).let {
            it.format(System.currentTimeMillis()).toLong()
        }
        val value = client.decodeString(
            KEY_ON_SEAT_TEN_MIN,
            ""
        )
        // A missing or colon-less value starts a new tally at 1.
        if (!value.contains(":")) {
            client.encode(
                KEY_ON_SEAT_TEN_MIN, "$time:1"
            )
            return
        }
        // A stored day different from today also restarts at 1. A non-numeric day part makes
        // toLong throw NumberFormatException.
        if (value.split(":")?.firstOrNull()?.toLong() != time) {
            client.encode(
                KEY_ON_SEAT_TEN_MIN, "$time:1"
            )
            return
        }
        // On the same day, a stored "D:3" (D being today's number) becomes "D:4".
        val number = value.split(":")?.lastOrNull()?.toInt()
        number?.let {
            client.encode(
                KEY_ON_SEAT_TEN_MIN, "$time:${number!! + 1}"
            )
        }
    }

    fun getOnSeatMinute(): Int {
        val value = client.decodeString(
            KEY_ON_SEAT_TEN_MIN,
            ""
        )
        // The day part is not checked, so a count from an earlier day is returned until
        // addOnSeatMinute rolls it over.
        if (!value.contains(":")) {
            return 0
        }
        val tempValue = value.split(":")?.lastOrNull()?.toInt()
        return tempValue ?: 0
    }


    fun saveSendGift(number: Int) {
        val time = SimpleDateFormat("yyyyMMdd", Locale.CHINA).let {
            it.format(System.currentTimeMillis()).toLong()
        }
        val value = client.decodeString(
            "send_gift_number",
            ""
        )
        if (!value.contains(":")) {
            client.encode(
                "send_gift_number", "$time:$number"
            )
            return
        }
        // Restarts the tally at the passed number on a new day. On the same day it adds to it, so
        // "D:5" plus 2 becomes "D:7".
        if (value.split(":")?.firstOrNull()?.toLong() != time) {
            client.encode(
                "send_gift_number", "$time:$number"
            )
            return
        }
        val count = value.split(":")?.lastOrNull()?.toInt()
        count?.let {
            client.encode(
                "send_gift_number", "$time:${it.plus(number)}"
            )
        }
    }

    fun getSendGiftNumber(): Int {
        val value = client.decodeString(
            "send_gift_number",
            ""
        )
        if (!value.contains(":")) {
            return 0
        }
        // Like getOnSeatMinute, this returns the stored total whatever day it belongs to.
        val tempValue = value.split(":")?.lastOrNull()?.toInt()
        return tempValue ?: 0
    }

    fun saveSendGiftToPeople(userId: String) {
        val time = SimpleDateFormat("yyyyMMdd", Locale.CHINA).let {
            it.format(System.currentTimeMillis()).toLong()
        }
        val value = client.decodeString(
            "send_gift_people",
            ""
        )
        if (!value.contains(":")) {
            client.encode(
                "send_gift_people", "$time:$userId"
            )
            return
        }
        // On a new day the list restarts with just this id. On the same day, an id already in the
        // part after the colon is skipped; otherwise ",userId" is appended to the whole stored
        // string.
        if (value.split(":")?.firstOrNull()?.toLong() != time) {
            client.encode(
                "send_gift_people", "$time:$userId"
            )
            return
        }
        val number = value.split(":")?.lastOrNull()
        if (number?.contains(userId) == true) {
            return
        }
        client.encode(
            "send_gift_people", "${client.decodeString("send_gift_people", "")},${userId}"
        )
    }

    fun getSendGiftPeople(): Int {
        val value = client.decodeString(
            "send_gift_people",
            ""
        )
        if (!value.contains(":")) {
            return 0
        }
        // Counts comma-separated pieces, so "D:a,b" gives 2 and a single "D:a" gives 1.
        val tempValue = value.split(",")?.size
        return tempValue ?: 0
    }

    fun checkCandy(candy: Int): Boolean {
        // Uses getUserCandy, so a decimal balance is already cut to a whole number before toInt.
        // Note the check passes when the balance equals the amount.
        val userCandy = getUserCandy().toInt()
        return userCandy >= candy
    }

    fun checkDiamond(diamond: Int): Boolean {
        val userDiamond = getUserDiamond().toInt()
        // Strictly greater: a stored "10" against 10 returns false. A non-integer stored value
        // makes toInt throw.
        return userDiamond > diamond
    }

    fun addReportIds(id: String) {
        // Each id is stored followed by a comma, so two reports give "a,b,".
        client.encode(
            "report_history", "${client.decodeString("report_history", "")}${id},"
        )
    }

    fun removeReportId(userId: String) {
        // Removes every occurrence of "userId," from the list, so "a,b," minus "a" leaves "b,".
        client.encode(
            "report_history", client.decodeString("report_history", "").replace("$userId,", "")
        )
    }

    fun getReportHistory(): String = client.decodeString("report_history", "")

    // Property forms of the accessors above, as the callers use them (InfoUtils.user, InfoUtils.token = ...)
    val user: UserProfile @JvmName("user") get() = getUser()
    val config: SystemConfiguration @JvmName("config") get() = getConfig()
    val language: String @JvmName("language") get() = getLanguage()
    val reportHistory: String @JvmName("reportHistory") get() = getReportHistory()
    val mRoomId: String @JvmName("mRoomId") get() = getMRoomId()
    var mGoldBalance: String @JvmName("mGoldBalance") get() = getMGoldBalance(); @JvmName("mGoldBalance") set(value) = setMGoldBalance(value)
    var userId: String @JvmName("userId") get() = getUserId(); @JvmName("userId") set(value) = setUserId(value)
    var token: String @JvmName("token") get() = getToken(); @JvmName("token") set(value) = setToken(value)
    var userSig: String @JvmName("userSig") get() = getUserSig(); @JvmName("userSig") set(value) = setUserSig(value)
    /**
     * This setter goes through setUserCandy's check, while the mGoldBalance setter writes straight
     * to the cache and storage.
     */
    var userCandy: String @JvmName("userCandy") get() = getUserCandy(); @JvmName("userCandy") set(value) = setUserCandy(value)
    var userDiamond: String @JvmName("userDiamond") get() = getUserDiamond(); @JvmName("userDiamond") set(value) = setUserDiamond(value)
    var userRide: String @JvmName("userRide") get() = getUserRide(); @JvmName("userRide") set(value) = setUserRide(value)
    var avatarFrame: String @JvmName("avatarFrame") get() = getAvatarFrame(); @JvmName("avatarFrame") set(value) = setAvatarFrame(value)
    /**
     * The getter reads storage directly, while mRoomId goes through roomIdCache. The setter
     * updates both, so they agree after any write made here.
     */
    var roomId: String @JvmName("roomId") get() = getRoomId(); @JvmName("roomId") set(value) = setRoomId(value)
    var downloadPatchProgress: Long @JvmName("downloadPatchProgress") get() = getDownPatchProgress(); @JvmName("downloadPatchProgress") set(value) = setDownloadPatchProgress(value)
}
