/*
 * Holds the state of one shared turntable game: the stake per player, the joined members, a
 * shuffled draw order and the rake rules that split the pot. Member changes are posted as local
 * events, and game state is turned into JSON and sent wrapped in PanMsg. Call init before
 * getString, and call reset between rounds to clear per-game state.
 */
package com.calverex.pan

import android.app.Application
import com.coder.zzq.toolkit.Toolkit
import com.calverex.common.ext.second
import com.calverex.common.ext.toJson
import com.calverex.common.utils.InfoUtils
import com.calverex.pan.entity.NoticeEnter
import com.calverex.pan.entity.PanMsg
import com.calverex.pan.event.Data.PanEvent
import com.calverex.pan.event.PanMemberEvent
import com.calverex.pan.event.PanViewEvent
import me.redcircle.utils.http.HttpManager
import java.security.SecureRandom
import java.util.Locale
import kotlin.random.asKotlinRandom

class Pan private constructor() {

    companion object {
        // game msg
        const val NOTICE = 100
        const val BACK = 101
        const val WIN = 102

        const val NOTICE_RANDOM_START = 103 //开始轮盘

        /**
         * Rake shares of the pot: system 5%, room owner 2% and initiator 3%, so showBonus deducts
         * 10% in all.
         */
        const val RAKE_INITIATOR = 0.03f
        const val RAKE_ROOM = 0.02f

        const val CREATE = 0
        const val JOIN = 1
        const val REMOVE = 2
        const val END = 4
        const val START = 5
        const val TURNTABLE = 5

        const val FRAGMENT_CANCEL = 300
        const val FRAGMENT_SETTING = 301
        const val FRAGMENT_GAME = 302

        const val REQ_CODE_GAME_CREATED = 9101
        const val REQ_CODE_NO_GAME = 9103

        const val RAKE_SYSTEM = 0.05f

        const val NOTICE_INITIATOR = 105


        const val MSG_FLAG_NAME = "panMsgFlag"


        const val CREATE_AND_JOIN = 200
        const val CREATE_JUST = 201

        /**
         * One shared instance, built under a lock on first access, so concurrent first calls get
         * the same object.
         */
        val instance: Pan by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Pan() }
    }

    /**
     * Set by init; calling getString before init throws UninitializedPropertyAccessException.
     */
    lateinit var mApp: Application

    var ownerId = "0"

    var initiatorId = ""
    var role = "TOURIST"

    var gameCandy = 0f
    var gameID = 0L
    var sessionId = 0L

    var isJoined = false
    var isOwner = false
    var isManager = false
    var isStart = false

    private var initiatorRake = 0f
    private var ownerRake = 0f
    private var sysRake = 0f

    var mGameLastTime = 0L
    var mGameStartLastTime = 3L.second()
    /**
     * Joined count used for the pot; it can differ from mMemberData.size, because removals do not
     * lower it and setupJoinMemberCount overwrites it.
     */
    var mJoinMemberCount = 0

    private val mMemberData = arrayListOf<PanEvent>()

    /**
     * Draw order of members, front first; the last entry is what getWinUserInfo returns.
     */
    private val mRandomList = arrayListOf<PanEvent>()

    private var mCallback: () -> Unit = {}

    fun init(application: Application, baseUrl: String) {
        mApp = application

        Toolkit.init(application)
        HttpManager.get().setBaseURL(baseUrl)
    }


    fun isMe(userId: String): Boolean {
        return InfoUtils.isMe(userId)
    }

    fun initUserinfo(json: String) {
        InfoUtils.setUserInfo(json)
    }

    fun setUserCandy(balance: String) {
        InfoUtils.setUserCandy(balance)
    }

    fun setToken(token: String) {
        InfoUtils.setToken(token)
    }

    fun clearUserinfo() {
        InfoUtils.clearInfo()
    }

    /**
     * Clears per-game state only; ownerId, isOwner, isManager and sessionId keep their values.
     */
    fun reset() {
        initiatorId = ""
        gameCandy = 0f
        mMemberData.clear()
        mRandomList.clear()
        isStart = false
        isJoined = false
        initiatorRake = 0f
        ownerRake = 0f
        sysRake = 0f
        gameID = 0L
        mGameLastTime = 0L
        mGameStartLastTime = 3L.second()
        mJoinMemberCount = 0
        role = "TOURIST"
    }

    fun sendReset(userId: String = InfoUtils.user.id,
                  userName: String = InfoUtils.user.userNickname,
                  avatar: String = InfoUtils.user.userAvatar,
                  showBonus: Float) {
        // The event is posted locally inside also, then the same event is turned into JSON and
        // sent as a PanMsg.
        val event = PanEvent(userId, userName, avatar, showBonus, END, gameID).also { it.post() }
        val json = event.toJson()
        PanMsg(json)
            .post()
    }

    fun isInitiator() = InfoUtils.isMe(initiatorId)


    fun addMember(data: PanEvent) {
        // A second join with the same userId is ignored, so no JOIN event or view refresh is
        // posted for it.
        if (mMemberData.any { it.userId == data.userId }) return
        mMemberData.add(data)
        mJoinMemberCount = memberCount()
        PanMemberEvent(JOIN, data).post()
        PanViewEvent.Refresh()
            .post()
    }

    /**
     * Replaces the members without removing duplicates, posts JOIN for each one and sets the
     * joined count to the list size, but posts no view refresh.
     */
    fun setData(list: List<PanEvent>) {
        mMemberData.clear()
        mMemberData.addAll(list)
        mMemberData.forEach { p -> PanMemberEvent(JOIN, p).post() }
        mJoinMemberCount = mMemberData.size
    }

    fun removeMember(data: PanEvent) {
        // Matches by PanEvent equality; REMOVE is posted even when nothing matched, and
        // mJoinMemberCount is not lowered.
        mMemberData.remove(data)
        PanMemberEvent(REMOVE, data).post()
    }

    fun removeMember(index: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside the list.
        val sender = mMemberData.removeAt(index)
        PanMemberEvent(REMOVE, sender).post()
    }

    fun removeMember(userId: String) {
        println("TAG_Debug_Pan_removeMember ->${mRandomList.size} - $userId")
        if (mRandomList.isEmpty()) return
        // Drops the front of the draw order whatever userId is given; for example, order [A,B,C]
        // with removeMember("B") leaves [B,C] and removes member B.
        mRandomList.removeFirst()
        val winner = mMemberData.firstOrNull { it.userId == userId }
        if (winner != null) {
            mMemberData.remove(winner)
            PanMemberEvent(REMOVE, winner).post()
        }
    }

    /**
     * last() throws NoSuchElementException on an empty draw list, whereas getWinUserInfo returns
     * null.
     */
    fun lastRandomMember() = mRandomList.last()

    fun isJoin() = mMemberData.any { it.userId == InfoUtils.user.id }

    fun setupJoinMemberCount(memberCount: Int) { mJoinMemberCount = memberCount }

    fun notice(enterUserId: String) {
        // Nothing is sent until a game id has been set.
        if (gameID == 0L) return
        val enter = NoticeEnter(NOTICE, initiatorId, gameID, gameCandy, isStart, mMemberData, mRandomList).apply { targetId = enterUserId }

        // Uses mGameStartLastTime once the game has started, otherwise mGameLastTime.
        enter.dismissTime = if (enter.isStart) mGameStartLastTime else mGameLastTime
        enter.joinMemberCount = mJoinMemberCount
        val json = enter.toJson()
        PanMsg(json)
            .post()
    }

    fun rotate() {
        // Needs at least two members and a filled draw list; first() throws if neither randomList
        // nor setRandomList has filled it.
        if (memberCount() < 2) return
        val first = mRandomList.first()
        println(mRandomList)
        println("TAG_Debug_Timer : Pan.rotate size = ${mRandomList.size}, userName = ${first.userName}")
        // The head of the draw order is announced as a TURNTABLE event with game id 0.
        PanEvent(first.userId, first.userName, first.avatar, gameCandy, TURNTABLE, 0).post()
    }

    fun memberCount() = mMemberData.size

    /**
     * Pot equals the stake times the joined count; for example, 10 × 4 = 40.
     */
    private fun bonus() = gameCandy * mJoinMemberCount

    /**获取 赠送斑斓的 奖金*/
    fun rakeBonus(): Float {
        // room rake
        var rake = 0f
        if (isOwner) rake += RAKE_ROOM
        // initiator rake
        if (isInitiator()) rake += RAKE_INITIATOR
        // With a pot of 40, a user who is both owner and initiator gets 0.05 × 40 = 2.00, and a
        // user who is neither gets 0. Locale.CHINESE formats with a dot, so toFloat can parse the
        // string.
        return String.format(Locale.CHINESE, "%.2f", bonus() * rake).toFloat()
    }

    /**获取 用户拥有的 奖金*/
    fun realBonus() = run {
        // room rake
        var rake = 0.95f
        // Starts from 95% of the pot, after the system rake, and removes each share the user does
        // not hold: with a pot of 40, a plain member gets 0.90 × 40 = 36.00 and an owner who is
        // also the initiator gets 38.00.
        if (!isOwner) rake -= RAKE_ROOM
        // initiator rake
        if (!isInitiator()) rake -= RAKE_INITIATOR
        String.format(Locale.CHINESE, "%.2f", bonus() * rake).toFloat()
    }

    /**获取 展示的 奖金*/
    fun showBonus(): Float {
        // Always deducts every rake whatever the user's role; a pot of 40 shows 36.0, rounded to
        // one decimal.
        val b = bonus() * (1 - RAKE_SYSTEM - RAKE_ROOM - RAKE_INITIATOR)
        return String.format(Locale.CHINESE, "%.1f", b).toFloat()
    }


    fun sendCreateGameMsg() {
        val user = InfoUtils.user
        PanMsg(PanEvent(user.id, user.userNickname, user.userAvatar, gameCandy, CREATE).toJson()).post()
        PanViewEvent.Show(true).post()
    }

    fun randomList() {
        mRandomList.clear()
        // Shuffles a new copy of the members with SecureRandom, then broadcasts the resulting
        // order.
        mRandomList.addAll(mMemberData.shuffled(SecureRandom().asKotlinRandom()))
        sendRandomList()
    }

    fun setRandomList(list: List<PanEvent>) {
        mRandomList.clear()
        // Replaces the draw order without broadcasting it, unlike randomList.
        mRandomList.addAll(list)
    }

    fun getWinUserInfo(): PanEvent? {
        return mRandomList.lastOrNull()
    }

    fun sendRandomList() {
        val user = InfoUtils.user
        val list = mRandomList
        // Sends the current members and draw order under NOTICE_RANDOM_START, with no targetId
        // set.
        val pan = NoticeEnter(NOTICE_RANDOM_START, initiatorId, gameID, gameCandy, isStart, mMemberData, list)
        PanMsg(pan.toJson()).post()
    }

    fun getString(resId: Int): String = mApp.getString(resId)


    fun plintlnState() {
        println("TAG_Debug_Pan: isJoin:${isJoin()}, isStart:${isStart}, isInitiator:${isInitiator()}, isOwner:${isOwner}")
    }

    fun addCallback(callback: () -> Unit) {
        // Only the most recent callback is kept; each call replaces the previous one.
        mCallback = callback
    }
}
