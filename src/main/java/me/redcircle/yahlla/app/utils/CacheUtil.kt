/*
 * Keeps the login flag, the login response, the room's music list, unredeemed purchases and
 * boolean flags under caller keys in the default MMKV store, with objects and lists saved as JSON
 * strings. User and config are passed through from InfoUtils. The search words come from
 * SearchWordsCache, which reads the same store through store(). Lists are decoded anew on each
 * read, so a caller changes the returned list and writes it back through the setter. Each
 * property's accessors carry @JvmName because their default JVM names would clash with the
 * explicit get/set functions.
 */
package me.redcircle.yahlla.app.utils

import com.calverex.common.entity.RegisterEntity
import com.calverex.common.entity.SystemConfiguration
import com.calverex.common.utils.InfoUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import me.redcircle.yahlla.mvp.model.entity.Music
import me.redcircle.yahlla.mvp.model.entity.Transaction
import me.redcircle.yahlla.mvp.model.entity.UserInfo

/**
 * 登录状态与本地缓存
 */
object CacheUtil : SearchWordsCache() {

    private const val KEY_LOGIN = "login"
    private const val KEY_LOGIN_USER = "login_user"
    private const val KEY_MUSIC_LIST = "music_list"
    private const val KEY_TRANSACTION_LIST = "transaction_list"

    /**
     * Opened lazily on first use, so MMKV has to be initialised before any member here is called.
     */
    private val mClient: MMKV by lazy { MMKV.defaultMMKV() }

    override fun store(): MMKV = mClient

    fun isLogin(): Boolean = mClient.decodeBool(KEY_LOGIN, false)

    fun setIsLogin(isLogin: Boolean) {
        mClient.encode(KEY_LOGIN, isLogin)
    }

    /**
     * 登录返回的数据；没有时是空的 RegisterEntity
     */
    fun getLoginUser(): RegisterEntity {
        val json = mClient.decodeString(KEY_LOGIN_USER)
        // A missing or blank entry yields a new empty RegisterEntity, never null.
        return if (json.isNullOrBlank()) RegisterEntity() else Gson().fromJson(json, RegisterEntity::class.java)
    }

    /**
     * 保存登录数据；null 即退出登录
     */
    fun setLoginUser(user: RegisterEntity?) {
        // A null user writes null for the key, which getLoginUser then reads as an empty entity,
        // and it also sets the login flag to false, so the two stay in step.
        mClient.encode(KEY_LOGIN_USER, user?.let { Gson().toJson(it) })
        setIsLogin(user != null)
    }

    @get:JvmName("loginUser")
    @set:JvmName("loginUser")
    var loginUser: RegisterEntity?
        get() = getLoginUser()
        set(value) = setLoginUser(value)

    /**
     * 当前用户（InfoUtils 保存的用户资料）
     */
    fun getUser(): UserInfo = Gson().run { fromJson(toJson(InfoUtils.getUser()), UserInfo::class.java) }

    @get:JvmName("user")
    val user: UserInfo
        get() = getUser()

    fun getConfig(): SystemConfiguration = InfoUtils.getConfig()

    @get:JvmName("config")
    val config: SystemConfiguration
        get() = getConfig()

    fun getMusicList(): ArrayList<Music> = readList(KEY_MUSIC_LIST)

    @get:JvmName("musicList")
    @set:JvmName("musicList")
    var musicList: ArrayList<Music>
        get() = getMusicList()
        set(value) {
            mClient.encode(KEY_MUSIC_LIST, Gson().toJson(value))
        }

    /**
     * 没有兑换成功的 Google 支付
     */
    fun getTransactionList(): ArrayList<Transaction> = readList(KEY_TRANSACTION_LIST)

    fun setTransactionList(list: ArrayList<Transaction>) {
        mClient.encode(KEY_TRANSACTION_LIST, Gson().toJson(list))
    }

    @get:JvmName("transactionList")
    @set:JvmName("transactionList")
    var transactionList: ArrayList<Transaction>
        get() = getTransactionList()
        set(value) = setTransactionList(value)

    /**
     * Caller keys share the store with the keys above, so they must not reuse those names.
     */
    fun getMapBoolean(key: String, default: Boolean): Boolean = mClient.decodeBool(key, default)

    fun setMapBoolean(key: String, value: Boolean) {
        mClient.encode(key, value)
    }

    private inline fun <reified T> readList(key: String): ArrayList<T> {
        val json = mClient.decodeString(key)
        // A missing or blank entry, or JSON that parses to null, gives a new empty list.
        if (json.isNullOrBlank()) return arrayListOf()
        // Because T is reified, the anonymous TypeToken keeps the real element type, so elements
        // come back as T rather than as Gson's generic maps.
        return Gson().fromJson(json, object : TypeToken<ArrayList<T>>() {}.type) ?: arrayListOf()
    }
}
