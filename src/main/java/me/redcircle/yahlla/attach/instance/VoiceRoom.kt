/*
 * A single shared object holds the client-side state of one voice room: ten seat slots and their
 * screen points, online members, chat messages, the selected music and the room entity. It wraps a
 * lazily created TRTCVoiceRoom and turns each callback's result code into success or fail lambdas,
 * where 0 means success. Entering a room goes through setupEnterRoomId, which debounces and checks
 * the join flag, then enterRoom, which updates the session and pushes the user's profile.
 * leaveRoom first resets local state, then frees the user's own seat and exits. A CountDownTimer
 * counts minutes spent on a seat and reports a daily task once ten are reached.
 */
package me.redcircle.yahlla.attach.instance

import android.graphics.Point
import android.os.CountDownTimer
import android.util.ArrayMap
import com.coder.zzq.smartshow.toast.SmartToast
import com.imuxuan.floatingview.FloatingView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.HeartType
import com.calverex.common.UserType
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.RoomBadge
import com.calverex.common.entity.RoomMessage
import com.calverex.common.entity.RoomProfile
import com.calverex.common.entity.UserLevel
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.ext.minute
import com.calverex.common.ext.toIntOrDefault
import com.calverex.common.ext.toJson
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SendMessage
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.enum_.Gender
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.entity.ReceiveRedWallet
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Music
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoom
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef

/**
 * The constructor is internal, so code outside the module reaches the object only through
 * VoiceRoom.get(), and all members share that one instance's state.
 */
@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
class VoiceRoom internal constructor() {

    companion object {

        const val KEY_RED_WALLET = "KEY_RED_WALLET"

        /* 房间相关 */
        const val GIFT_BROADCAST = "GIFT_BROADCAST"
        const val REDPACKAGE_BROADCAST = "REDPACKAGE_BROADCAST"
        const val OTHER_BROADCAST = "OTHER_BROADCAST"

        /* 房间相关 - Event - start */

        const val EVENT_ROOM_SHOW_DIALOG = "EVENT_ROOM_SHOW_DIALOG"

        // 麦上点击
        const val EVENT_SEAT_DICE = "seat_dice"  // 骰子 Event
        const val EVENT_SEAT_NUMBER = "seat_lucky_box"  // 幸运宝箱 Event
        const val EVENT_SEAT_LEAVE = "seat_user_leave"  // 麦上用户选择离开 Event

        // 房间底部
        const val EVENT_ROOM_SHOW_GIFT = "show_dialog_gift"  //  送礼物 Event
        const val EVENT_ROOM_GAME_RED_PACK = "show_game_red_gift_pack"  // 送红包 Event
        const val EVENT_ROOM_GAME_LUDO = "show_game_ludo"  // LUDO游戏 Event
        const val EVENT_ROOM_GAME_LUCKY_PAN = "show_game_lucky_pan"  // 转盘游戏 Event
        const val EVENT_ROOM_GAME_PK = "show_game_launch_pk"  // PK Event
        const val EVENT_ROOM_SHOW_INPUT = "show_dialog_input"  // 底部输入框 Event
        const val EVENT_ROOM_SHOW_FACE = "show_dialog_face"    // 底部表情 Event
        const val EVENT_ROOM_SHOW_MUSIC = "show_dialog_im"     // 底部音乐面板 Event
        const val EVENT_ROOM_MUTE = "room_mute"  // 房間埃文特-靜音
        const val EVENT_ROOM_CLOSE_MIC = "room_close_mic"  // 房间事件-閉麥
        const val EVENT_ROOM_USER_CARD = "room_show_user_card"  // 用户信息 Event
        const val EVENT_ROOM_TRUMPET = "room_show_broadcast"  // 房间喇叭 Event
        const val EVENT_ROOM_SHOW_MORE_OPTION = "show_dialog_more_option"  // 底部更多选择 Event
        const val EVENT_ROOM_MESSAGE_ONLY_SHOW = "room_message_only_show"  // 只把消息显示在界面上 Event
        const val EVENT_ROOM_MESSAGE_ONLY_SEND = "room_message_only_send"  // 只把消息发送到服务器 Event
        const val EVENT_ROOM_SEND_MESSAGE = "show_room_message"  // 发送消息 Event

        const val ROOM_CLEAR_MESSAGE = "room_event_clear_message"  // 房间事件-清除消息

        /* 房间相关 - Event - end */

        private val INSTANTS: VoiceRoom by lazy(LazyThreadSafetyMode.SYNCHRONIZED, VoiceRoomCompanionINSTANTSClosure2)

        /**
         * The SYNCHRONIZED lazy makes concurrent first callers receive the same instance.
         */
        fun get(): VoiceRoom {
            return INSTANTS
        }

    }

    /* 成员变量 */
    val msgList: ArrayList<RoomMessage>
        get() = mMsgEntityList

    /* 房间信息 */
    var isMiniWindow: Boolean = false

    /* 房间Model信息 - start */

    private var mRoomDetail: RoomDetailResponse? = null
    /**
     * Reading this before setRoomEntity throws, so reads go through getRoomEntity, which checks
     * roomDetailInitialized first.
     */
    private lateinit var mRoomEntity: VoiceRoomEntity

    /* 房间Model信息 - end */

    //current selected music
    var mMusic: Music? = null

    /**
     * msgList returns this same list object, so clearing or editing either one changes both.
     */
    private val mMsgEntityList: ArrayList<RoomMessage> = arrayListOf()

    //online member list of the room
    val mOnlineMemberList: ArrayList<MemberEntity> = arrayListOf()

    /**
     * Written only by setupEnterRoomId, after its debounce and join-state checks pass.
     */
    private var mEnterRoomId: String = ""

    /* TRTC */
    val mVoiceRoom: TRTCVoiceRoom by lazy(VoiceRoomMVoiceRoomClosure2)
    /**
     * The first access also forces mVoiceRoom to be created.
     */
    val mTXAudioEffectManager: TXAudioEffectManager by lazy { mVoiceRoom.audioEffectManager }

    //taking a red wallet
    val mRedWalletMap: ArrayMap<String, ReceiveRedWallet> = ArrayMap()

    //seat list
    val mSeatList: ArrayList<VoiceRoomSeatEntity> = arrayListOf(
        VoiceRoomSeatEntity(0),
        VoiceRoomSeatEntity(1),
        VoiceRoomSeatEntity(2),
        VoiceRoomSeatEntity(3),
        VoiceRoomSeatEntity(4),
        VoiceRoomSeatEntity(5),
        VoiceRoomSeatEntity(6),
        VoiceRoomSeatEntity(7),
        VoiceRoomSeatEntity(8),
        VoiceRoomSeatEntity(9)
    )

    /**
     * One Point per seat index 0 to 9. getSeatPoint hands out the stored object itself, so a
     * caller can write coordinates into it. An index outside 0 to 9 throws.
     */
    private val mSeatPointArr: Array<Point> = Array(10) { Point(0, 0) }

    /**
     * The list is refilled in place instead of being reassigned, so anyone holding mSeatList sees
     * the ten empty seats, each tagged with its own index.
     */
    fun resetSeatList() {
        mSeatList.clear()
        mSeatList.addAll(
            arrayListOf(
                VoiceRoomSeatEntity(0),
                VoiceRoomSeatEntity(1),
                VoiceRoomSeatEntity(2),
                VoiceRoomSeatEntity(3),
                VoiceRoomSeatEntity(4),
                VoiceRoomSeatEntity(5),
                VoiceRoomSeatEntity(6),
                VoiceRoomSeatEntity(7),
                VoiceRoomSeatEntity(8),
                VoiceRoomSeatEntity(9)
            )
        )
    }

    fun getSeatPoint(position: Int) = mSeatPointArr[position]

    var minWindowRoomId = ""  // mini window's room id
    val volumeSet = mutableSetOf<String>()  // the collection of volume
    val mRoomBadgeList = arrayListOf<RoomBadge>()   //room badges

    private val apiService: APIService by lazy(VoiceRoomApiServiceClosure2)

    /**
     * Gives the current user's seat index, or -1 when they are not seated; runCatching also turns
     * any exception into -1.
     */
    private val mSeatIndex: Int
        get() = kotlin.runCatching {
            get().mSeatList.indexOfFirst { InfoUtils.isMe(it.userId) }
        }.getOrDefault(-1)

    /**
     * Set to the requested position before TRTC answers, and not reset when entering the seat
     * fails.
     */
    var mUpSeatIndex: Int = -1

    private val isInSeat: Boolean
        get() = get().mSeatList.any { InfoUtils.isMe(it.userId) }

    /**
     * If the user already sits on any seat, fail(-1) runs and TRTC is not called. Otherwise a code
     * of 0 calls success, and any other code shows "code - message" as a toast and passes the code
     * to fail.
     */
    fun enterSeat(
        seatPosition: Int,
        success: () -> Unit,
        fail: (Int) -> Unit = VoiceRoomEnterSeatClosure
    ) {
        if (mSeatList.any { InfoUtils.isMe(it.userId) }) {
            fail(-1)
            return
        }
        mUpSeatIndex = seatPosition
        mVoiceRoom.enterSeat(seatPosition) { i, s ->
            if (i == 0) {
                success()
            } else {
                SmartToast.showInCenter("$i - $s")
                fail(i)
            }
        }
    }

    /**
     * The room id is converted with toIntOrDefault. On success the heart state, the room session
     * and the SendMessage fields are updated and the floating view is removed. The profile is then
     * pushed and success runs. The profile id comes from getRoomEntity, so setRoomEntity should be
     * called first, or the placeholder's empty id is used.
     */
    fun enterRoom(
        roomId: String,
        success: () -> Unit,
        fail: (Int) -> Unit = VoiceRoomEnterRoomClosure
    ) {
        mVoiceRoom.enterRoom(roomId.toIntOrDefault()) { i, s ->
            if (i == 0) {
                MainInstance.get().updateUserState(HeartType.LANGUAGE_HALL)
                MainInstance.get().updateRoomSession(roomId, getRoomEntity().roomProfile.id)

                SendMessage.mRoomAccount = roomId
                SendMessage.mRoomId = getRoomEntity().roomProfile.id

                LiveEventBus.get<Boolean>("event_heart_best").post(false)
                FloatingView.get().remove()
                notifyProfile()
                success()
            } else {
                SmartToast.showInCenter("$i - $s")
                fail(i)
            }
        }
    }

    /**
     * vipType and medal go into the vipMark map only when a noble VIP is cached; otherwise the map
     * stays empty before it is serialized.
     */
    private fun notifyProfile() {
        val ext = HashMap<String, Any?>()
        MainConst.Props.Cache.nobleVIP?.let { nobleVIP ->
            ext["vipType"] = nobleVIP.name
            ext["medal"] = nobleVIP.cover
        }

        setProfile(
            userSex = InfoUtils.user.userSex,
            account = InfoUtils.user.account,
            ride = InfoUtils.userRide,
            avFrame = InfoUtils.avatarFrame,
            vipMark = ext.toJson(),
        )
    }

    /**
     * resetRoomPrams runs first, and it leaves mSeatList alone, so mSeatIndex still finds the
     * user's seat. exitRoom is issued from kickSeat's finally, which runs right after the kick
     * request and not after its callback. The caller's finally runs at once without waiting for
     * either TRTC result.
     */
    fun leaveRoom(finally: () -> Unit) {
        resetRoomPrams()

        kickSeat(mSeatIndex) {
            mVoiceRoom.exitRoom { _, _ -> }
        }
        finally()
    }

    /**
     * Does nothing when no music is selected, and leaves mMusic set.
     */
    fun stopMusic() {
        mMusic?.let { mTXAudioEffectManager.stopPlayMusic(it.id) }
    }

    /**
     * Stops the floating view, music and microphone, sends custom command "4" with an empty body,
     * clears messages, and sets the user state to IDLE with an empty room session.
     */
    fun resetRoomPrams() {
        FloatingView.get().remove()

        mMusic?.also { mTXAudioEffectManager.stopPlayMusic(it.id) }
        sendCustomMsg(
            cmd = "4",
            msg = "",
            success = VoiceRoomResetRoomPramsClosure2
        )
        mVoiceRoom.stopMicrophone()
        isMiniWindow = false

        mMsgEntityList.clear()

        MainInstance.get().updateUserState(HeartType.IDLE)
        MainInstance.get().updateRoomSession()

        LiveEventBus.get<Boolean>("event_heart_best").post(false)
        println("TAG_VoiceRoom_leaveRoom_resetHeart")
        msgList.clear()
    }

    /**
     * If the user has no seat, finally runs at once. Otherwise the local slot is emptied inside
     * the TRTC callback whatever the result code is, and finally runs before that callback.
     */
    fun leaveSeat(finally: () -> Unit) {
        val index = mSeatList.indexOfFirst { InfoUtils.isMe(it.userId) }
        if (index == -1) {
            finally()
            return
        }

        mVoiceRoom.leaveSeat { i, s ->
            mSeatList[index] = VoiceRoomSeatEntity(index)
            println("TAG_VoiceRoom_LeaveSeat -> $i - $s")
        }

        finally()
    }

    /**
     * By default this frees the current user's seat; -1 means there is no seat, and only finally
     * runs. The slot is reset in the callback for any result code.
     */
    fun kickSeat(seatPosition: Int = mSeatIndex, finally: () -> Unit) {
        if (seatPosition == -1) {
            finally()
            return
        }
        mVoiceRoom.kickSeat(seatPosition) { i, s ->
            mSeatList[seatPosition] = VoiceRoomSeatEntity(seatPosition)
            println("TAG_VoiceRoom_LeaveSeat -> $i - $s")
        }
        finally()
    }

    /**
     * Finds the seat by userId equality; when no seat matches, only finally runs and TRTC is not
     * called.
     */
    fun kickSeat(userId: String?, finally: () -> Unit = VoiceRoomKickSeatClosure2) {
        val index = mSeatList.indexOfFirst { it.userId == userId }
        if (index < 0) {
            finally()
            return
        }
        mVoiceRoom.kickSeat(index) { i, s ->
            mSeatList[index] = VoiceRoomSeatEntity(index)
            println("TAG_VoiceRoom_LeaveSeat -> $i - $s")
        }
        finally()
    }

    fun createRoom(
        roomId: String,
        param: TRTCVoiceRoomDef.RoomParam,
        success: () -> Unit,
        fail: (Int) -> Unit = VoiceRoomCreateRoomClosure
    ) {
        // A room id that is not a number becomes 0; for example "123" gives 123 and "abc" gives 0.
        val intRoomId = runCatching { roomId.toInt() }.getOrDefault(0)
        // A failure is only printed and passed to fail, with no toast, unlike enterRoom and
        // enterSeat.
        mVoiceRoom.createRoom(intRoomId, param) { i, s ->
            if (i == 0) {
                success()
            } else {
                println("TAG_VoiceRoom_CreateSeat -> $i - $s")
                fail(i)
            }
        }
    }

    fun isLockSeat(
        seatPosition: Int,
        isLock: Boolean,
        success: () -> Unit,
        fail: (Int) -> Unit = VoiceRoomIsLockSeatClosure
    ) {
        // closeSeat gets the lock flag; code 0 calls success, and any other code is printed and
        // passed to fail.
        mVoiceRoom.closeSeat(seatPosition, isLock) { i, s ->
            if (i == 0) {
                success()
            } else {
                println("TAG_VoiceRoom_LockSeat($isLock) -> $i - $s")
                fail(i)
            }
        }
    }

    fun isLockSeat(
        seatPosition: Int,
        isLock: Boolean,
        finally: () -> Unit = VoiceRoomIsLockSeatClosure3
    ) {
        // finally runs for every result code, before a failure is printed.
        mVoiceRoom.closeSeat(seatPosition, isLock) { i, s ->
            finally()
            if (i != 0) {
                println("TAG_VoiceRoom_LockSeat($isLock) -> $i - $s")
            }
        }
    }

    /**
     * The messages are copied into the existing list, so later changes to the argument list do not
     * reach it.
     */
    fun setupMsgList(list: ArrayList<RoomMessage>) {
        mMsgEntityList.clear()
        mMsgEntityList.addAll(list)
    }

    fun acceptInvitation(
        id: String?,
        success: () -> Unit = VoiceRoomAcceptInvitationClosure,
        fail: (Int) -> Unit = VoiceRoomAcceptInvitationClosure2
    ) {
        // A null id makes no call, and neither success nor fail runs.
        id?.let {
            mVoiceRoom.acceptInvitation(it) { i, s ->
                if (i == 0) {
                    success()
                } else {
                    fail(i)
                    println("TAG_VoiceRoom_AcceptInvitation($it) -> $i - $s")
                }
            }
        }
    }

    fun sendCustomMsg(
        cmd: String,
        msg: String,
        success: () -> Unit = VoiceRoomSendCustomMsgClosure,
        fail: (Int, String) -> Unit = VoiceRoomSendCustomMsgClosure2
    ) {
        // On failure both the code and the message go to fail before they are printed.
        mVoiceRoom.sendRoomCustomMsg(cmd, msg) { i, s ->
            if (i == 0) {
                success()
            } else {
                fail(i, s)
                println("TAG_VoiceRoom_SendCustomMsg($cmd,$msg) -> $i - $s")
            }
        }
    }

    private var lastEnterRoomTime = 0L

    /**
     * Calls within 1500 ms of the last accepted call return without updating the timestamp. The
     * timestamp is updated before the join check, so a call blocked only by isJoining still starts
     * a new window. Example: accepted at t=0, ignored at t=1000, at t=1600 the time is recorded,
     * and the call then stops if a join is in progress.
     */
    fun setupEnterRoomId(roomId: String, func: () -> Unit) {
        val currentTimeMillis = System.currentTimeMillis()
        val deltaTime = currentTimeMillis - lastEnterRoomTime
        if (deltaTime <= 1500) return
        lastEnterRoomTime = currentTimeMillis  // 记录重置时间
        if (getJoinState()) return
        mEnterRoomId = roomId
        func()
    }

    fun getEnterRoomId(): String = mEnterRoomId

    /**
     * The property getter would also compile to getEnterRoomId on the JVM, so JvmName keeps it
     * from clashing with the function.
     */
    val enterRoomId: String @JvmName("enterRoomIdOf") get() = getEnterRoomId()

    fun showToast(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }

    /**
     * Changed only through setJoinState or joinState; while it is true, setupEnterRoomId does
     * nothing.
     */
    private var isJoining = false

    fun setJoinState(isJoin: Boolean) {
        isJoining = isJoin
        println("TAG_VoiceRoom_setJoinState($isJoin)")
    }

    fun getJoinState() = isJoining

    /**
     * JvmName keeps the accessors from clashing with getJoinState and setJoinState on the JVM.
     */
    var joinState: Boolean @JvmName("joinStateOf") get() = getJoinState(); @JvmName("joinStateTo") set(value) = setJoinState(value)

    @Deprecated("不用了，用房间角色检查", ReplaceWith("getRoomEntity().isOwner()"))
    fun checkRoomAccount(): Boolean {
        return getRoomEntity().isOwner()
    }

    /**
     * Reports a heartbeat only when the user is seated, not muted, and isMic is false.
     */
    fun micHeart() {
        val inList = mSeatList.firstOrNull { InfoUtils.isMe(it.userId) } ?: return
        if (inList.isMute) return
        if (inList.isMic) { // 当前闭麦中不计算麦麦时长（不上麦也不关麦）
            return
        }
        // Looked up again only for the log line.
        val tmp2 = mSeatList.firstOrNull { InfoUtils.isMe(it.userId) }
        println("TAG_VoiceRoom_micHeart -> inList:${tmp2?.userId}")

        // Each call opens a new MainScope. The profile id is parsed inside the try, so the
        // placeholder's empty id throws NumberFormatException, which is caught and printed along
        // with network errors.
        MainScope().launch {
            try {
                val upload = apiService.roomHeart(getRoomEntity().roomProfile.id.toLong())
                val status: Boolean = upload.apiData
                println("TAG_VoiceRoom_micHeart -> upload status $status")
            } catch (e: Throwable) {
                println("TAG_VoiceRoom_micHeart -> ${HttpUtils.getErrorText(e)}")
            }
        }
    }

    /**
     * Members are unique by userId; func runs only when a new member is actually added.
     */
    fun addOnlineMember(memberEntity: MemberEntity, func: () -> Unit = VoiceRoomAddOnlineMemberClosure) {
        if (InfoUtils.config.stealthBrowseUserList.contains(memberEntity.userId)) return  // 房间隐身用户，隐藏其在线成员
        val find = get().mOnlineMemberList.find {it.userId == memberEntity.userId}
        if (find == null) {
            get().mOnlineMemberList.add(memberEntity)
            func()
        }
    }

    fun queryOnlineUserById(userId: String): MemberEntity? {
        return mOnlineMemberList.firstOrNull { it.userId == userId }
    }

    /**
     * When no entity is set, a new blank placeholder is built on every call and never stored, so
     * only setRoomEntity makes the data persist.
     */
    fun getRoomEntity(): VoiceRoomEntity{
        return if (roomDetailInitialized()) {
            mRoomEntity
        } else {
            VoiceRoomEntity(
                roomProfile = RoomProfile("", "", "", "", "", "", "", ""),
                wealthLevel = UserLevel().wealthLevel
            )
        }

    }

    val roomEntity: VoiceRoomEntity @JvmName("roomEntityOf") get() = getRoomEntity()

    /**
     * Checks the field on the singleton from get(), which is this same object.
     */
    fun roomDetailInitialized(): Boolean = get()::mRoomEntity.isInitialized

    fun setRoomEntity(entity: VoiceRoomEntity) {
        mRoomEntity = entity
    }

    /**
     * Only non-null arguments become entries, each stored as the UTF-8 bytes of its string form.
     * Nickname and avatar are always sent. Example: setProfile(roles = "x") sends a map with the
     * single key "roles".
     */
    private fun setProfile(
        userSex: Int? = null,
        account: String? = null,
        roles: String? = null,
        ride: String? = null,
        avFrame: String? = null,
        vipMark: String? = null,
        level: Int? = null
    ) {
        val gift = HashMap<String, ByteArray>()
        userSex?.let { gift.put("userSex", it.toString().toByteArray()) }
        account?.let { gift.put("account", it.toByteArray()) }
        roles?.let {gift.put("roles", it.toByteArray())}
        ride?.let {gift.put("ride", it.toByteArray())}
        avFrame?.let {gift.put("avFrame", it.toByteArray())}
        vipMark?.let { gift.put("vipMark", it.toByteArray()) }
        level?.let { gift.put("level", it.toString().toByteArray()) }

        get().mVoiceRoom.setSelfProfile(
            InfoUtils.user.userNickname,
            InfoUtils.user.avatar,
            gift
        ) { s, s1 -> println("TAG_VoiceRoom_setProfile -> 设置信息回调 $s $s1") }
    }

    private fun logSetProfileList(
        i: Int,
        s: String?,
        list: List<*>?
    ) {
        println("TAG_VoiceRoom_setProfile list -> $list")
    }

    /**
     * With no argument, the roles of the current room entity are used; only role.type is pushed.
     */
    fun notifyRole(role: UserType = get().getRoomEntity().roles) {
        setProfile(roles = role.type)
    }

    fun notifyAvatarFrame(avFrame: String) {
        setProfile(avFrame = avFrame)
    }

    fun getRoleById(userId: String): UserType? {
        return mOnlineMemberList.firstOrNull { it.userId == userId }?.roles
    }

    /**
     * Holds at most one running timer; startCountDownByOnSeat cancels the previous one before
     * replacing it.
     */
    private var mOnSeatTime: CountDownTimer? = null

    fun onSeatTaskCompleted(): Job = MainScope().launch(block = VoiceRoomOnSeatTaskCompletedClosure())

    /**
     * The timer runs for ten minutes and ticks every minute. Each tick while the user is seated
     * adds one minute to InfoUtils. Once the stored count reaches 10, onFinish is called from the
     * tick; the timer's own end can call onFinish again. Example: with 8 minutes already stored,
     * the counter goes to 9, then to 10 on the next tick, and the task is reported.
     */
    fun startCountDownByOnSeat() {
        mOnSeatTime?.cancel()
        mOnSeatTime = object : CountDownTimer(10L.minute(), 1L.minute()) {
            override fun onTick(millisUntilFinished: Long) {
                println("TAG_Debug_麦位时间倒计时 -> ${(millisUntilFinished / 1L.minute()).toDouble().roundToInt()}m")
                // Leaving the seat cancels the timer without adding a minute.
                if (!get().mSeatList.any { InfoUtils.isMe(it.userId) }) {
                    // 清空时间
                    mOnSeatTime?.cancel()
                    return
                }
                InfoUtils.addOnSeatMinute()
                if (InfoUtils.getOnSeatMinute() >= 10) {
                    onFinish()
                }
            }

            override fun onFinish() {
                println("TAG_Debug_麦位时间倒计时 -> onFinish")
                get().settingTask("DAILY_ONLINE_TEN_MINUTES")
                onSeatTaskCompleted()
            }
        }
        mOnSeatTime?.start()
    }

    fun cancelCountdown() {
        mOnSeatTime?.cancel()
    }

    /**
     * Sends the event as a JSON parameter in a new MainScope. Any error is swallowed, and the
     * returned Job lets callers wait or cancel.
     */
    fun settingTask(event: String): Job {
        return MainScope().launch {
            try {
                apiService.dailySetting(HttpUtils.paramToJson("event:$event")).apiData
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Only one callback is kept, so addPKMsgCallback replaces the previous one instead of adding
     * to it.
     */
    private var pkMsgCallback: (RoomPKUserEntity) -> Unit = VoiceRoomPkMsgCallbackClosure

    fun addPKMsgCallback(callback: (RoomPKUserEntity) -> Unit) {
        pkMsgCallback = callback
    }

    fun postPKEvent(info: RoomPKUserEntity) {
        pkMsgCallback(info)
    }

    /**
     * Returns a new filtered list; mOnlineMemberList itself is not changed.
     */
    fun getMemberList(): List<MemberEntity> {
        val stealthBrowseUserList = InfoUtils.config.stealthBrowseUserList
        return mOnlineMemberList.filter {
            !stealthBrowseUserList.contains(it.userId)  // 屏蔽隐身用户
        }
    }

    /**
     * Missing profile fields default to TOURIST and to MAN as the gender. When a room role is
     * present, a ChangeUserRole is also posted on "notify_seat_role". If userProfile is null, its
     * id becomes the string "null" there.
     */
    fun buildMemberEntity(info: UserInfoDetail): MemberEntity {
        val memberEntity = MemberEntity()
        memberEntity.userId = info.userProfile?.id
        memberEntity.userAvatar = info.avatar
        memberEntity.userNickname = info.userProfile?.userNickname
        memberEntity.type = 0
        memberEntity.roles = info.extValues?.roomRole ?: UserType.TOURIST
        memberEntity.account = info.userProfile?.account
        memberEntity.userSex = info.userProfile?.userSex ?: Gender.MAN.gender
        memberEntity.level = info.wealthLevel
        memberEntity.charmLevel = info.charmLevel
        memberEntity.badgeList = info.extValues?.wearBadge

        info.extValues?.roomRole?.let {
            LiveEventBus.get<ChangeUserRole>("notify_seat_role").postOrderly(ChangeUserRole(info.userProfile?.id.toString(), it))
        }

        // Unknown prop types are ignored. When two props share a type, the later one overwrites
        // the earlier.
        info.useProps.forEach {
            when (it.propsResources.type) {
                "AVATAR_FRAME" -> {
                    memberEntity.avFrame = it.propsResources.sourceUrl
                }
                "RIDE" -> {
                    memberEntity.ride = it.propsResources.sourceUrl
                }
                "NOBLE_VIP" -> {
                    memberEntity.nobleType = it.propsResources.name
                    memberEntity.medal = it.propsResources.cover
                }
                "CHAT_BUBBLE" -> {
                    memberEntity.setChatBubbleUrl(it.propsResources.sourceUrl)
                }
            }
        }

        return memberEntity
    }

}
