/*
 * Keeps one process-wide set of session state: the Application, local and remote version info,
 * user id, levels and heart state, the current room and session ids, badge URLs, emojis and
 * network state. Callers reach it only through get(), which builds the instance once.
 * setApplication must run before getApplication, screenWidth or screenHeight is read, or the
 * lateinit field throws. Fields are plain mutable members with no locking.
 */
package com.calverex.common.instance

import android.app.Application
import com.calverex.common.HeartType
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.EmojiEntity
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.HeartBeatEntity

class MainInstance private constructor() {

    private lateinit var mAPP: Application
    var mVersionCode: Int = 0
    var mVersionName: String = "1.0.0"
    var mRemoteVersionCode: Int = 0
    var mRemoteVersionName: String = "0"
    private var isTest = false
    var familyInfo: FamilyInfo? = null
    var mUserState: HeartType = HeartType.IDLE
    var mCustomerAccount = "1000000000000000001"

    /**
     * Read once on first access and cached, so later display changes such as rotation are not
     * picked up.
     */
    val screenWidth by lazy {
        mAPP.resources.displayMetrics.widthPixels
    }

    val screenHeight by lazy {
        mAPP.resources.displayMetrics.heightPixels
    }

    var mUserId = ""
    var wealthLevel = 0
    var charmLevel = 0

    /**
     * Mutates the shared roomSession object in place rather than replacing it; calling with no
     * arguments resets both ids to "0".
     */
    fun updateRoomSession(roomId: String = "0", sessionId: String = "0") {
        roomSession.roomId = roomId
        roomSession.sessionId = sessionId
    }

    fun updateUserState(state: HeartType) {
        mUserState = state
    }

    fun getUserState(): HeartType {
        return mUserState
    }

    fun getApplication(): Application {
        return mAPP
    }

    // Property forms of the accessors, as the callers use them (MainInstance.get().application)
    val application: Application @JvmName("application") get() = getApplication()
    val userState: HeartType @JvmName("userState") get() = getUserState()

    /**
     * The host depends only on the private isTest flag, which starts false.
     */
    fun getBaseUrl(): String {
        return if (isTest) "http://test.app-host.example" else "https://api.app-host.example"
    }

    val roomSession = HeartBeatEntity.RoomSession("0", "0")

    val mBadgeUrlList = ArrayList<String>()

    /**
     * Clears first, so the list is replaced, not appended to; entries with a null or blank
     * selectUrl are dropped and order is kept, e.g. [a, null, " "] gives [a].
     */
    fun saveBadgeUrlList(list: ArrayList<BadgeConfig>) {
        clearBadgeUrlList()
        list.forEach {
            if (!it.selectUrl.isNullOrBlank()){
                mBadgeUrlList.add(it.selectUrl!!)
            }
        }
    }

    fun clearBadgeUrlList() {
        mBadgeUrlList.clear()
    }

    fun setApplication(application: Application) {
        mAPP = application
    }

    fun getBucketName(): String {
        return "example-bucket-prod"
    }

    var mNetworkState = -1
    val mEmoJiList = ArrayList<EmojiEntity>()

    companion object {

        // SYNCHRONIZED makes concurrent first calls to get() share a single instance.
        private val INSTANTS by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MainInstance()
        }

        fun get(): MainInstance {
            return INSTANTS
        }
    }

}
