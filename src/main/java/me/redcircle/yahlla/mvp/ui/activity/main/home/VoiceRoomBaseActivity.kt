/*
 * Runs the voice room screen that the concrete room activities extend; they supply seat clicks,
 * the ticket dialog and their own joining. initData wires the views, the TRTC delegate, the event
 * observers and the lucky pan. It ends with initRoom, which asks the presenter for everything the
 * room shows; joinRoom adds the IM group listener, and leaveRoom and onDestroy remove it. Room
 * state lives in the VoiceRoom singleton and is read through mRoomEntity on each access. Events
 * arrive through TRTC delegate calls, IM group custom messages, and LiveEventBus or EventBus
 * posts, and each is routed to the seat, chat or title layout.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.bumptech.glide.Glide
import com.calverex.common.UserType
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.EmoticonItem
import com.calverex.common.entity.GiftConfig
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.RoomBadge
import com.calverex.common.entity.RoomMessage
import com.calverex.common.entity.UserProfile
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.event.ExitRoomEvent
import com.calverex.common.event.LudoGameEvent
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.common.ext.choosePhoto
import com.calverex.common.ext.copyImage
import com.calverex.common.utils.SendMessage
import com.calverex.treasurechest.TreasureChestCompleteEvent
import com.calverex.treasurechest.TreasureChestDialog
import com.calverex.treasurechest.repository.TreasureChestProgress
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.di.component.AppComponent
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloudDef
import java.math.BigDecimal
import java.net.URL
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.calverex.pan.event.ShowRechargeDialog
import com.calverex.treasurechest.TreasureChestWarmUpEvent
import me.redcircle.yahlla.app.weight.RoomTrumpetView
import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.KickOutRoomEvent
import me.redcircle.yahlla.app.event.MusicEvent
import me.redcircle.yahlla.app.event.MusicObserverEvent
import me.redcircle.yahlla.app.event.MusicVolumeEvent
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.event.RoomThemeEvent
import me.redcircle.yahlla.app.event.SeekMusicToPosInMSEvent
import me.redcircle.yahlla.app.weight.RoomLuckyGiftProgress
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.ChatRoomLayout2
import me.redcircle.yahlla.attach.TitleBarLayoutListener
import me.redcircle.yahlla.attach.VoiceRoomTitleLayout
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.dialog.ReceiveRedWalletDialog
import me.redcircle.yahlla.attach.dialog.RedWalletDialog
import me.redcircle.yahlla.attach.dialog.RoomUserCardDialog
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.attach.event.NotifyJoinPrice
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.view.LudoView
import me.redcircle.yahlla.di.component.main.home.DaggerVoiceRoomBaseComponent
import me.redcircle.yahlla.di.module.main.home.VoiceRoomBaseModule
import me.redcircle.yahlla.emoticon.EmoticonDialog
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.model.entity.enums.MusicObserverType
import me.redcircle.yahlla.mvp.model.entity.enums.PlayMusicStatus
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TCConstants
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDelegate
import me.redcircle.yahlla.mvp.presenter.main.home.VoiceRoomBasePresenter
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.dialogs.AudienceDialog
import me.redcircle.yahlla.mvp.ui.dialogs.GamePanelDialog
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog
import me.redcircle.yahlla.mvp.ui.dialogs.IMDialog
import me.redcircle.yahlla.mvp.ui.dialogs.InputTextMsgDialog
import me.redcircle.yahlla.mvp.ui.dialogs.MusicControlDialog
import me.redcircle.yahlla.mvp.ui.dialogs.VoiceRoomDetailDialog
import me.redcircle.yahlla.room.dialog.RoomMoreOptionDialog
import me.redcircle.yahlla.room.pk.PKHallActivity
import me.redcircle.yahlla.room.view.PKLayout
import me.redcircle.utils.PreviewImgActivity
import org.dync.giftlibrary.widget.GiftModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import com.calverex.pan.Pan
import com.calverex.pan.ResultDialog
import com.calverex.pan.WinDialog
import com.calverex.pan.entity.PanMsg
import com.calverex.pan.event.PanViewEvent
import com.calverex.pan.view.PanFragment

/**
 * The voice room screen shared by the owner, manager and audience rooms: title bar, seats, chat, input bar,
 * gifts, PK, lucky gifts, trumpets, Ludo, treasure chest, music and the room dialogs.
 */
abstract class VoiceRoomBaseActivity : BaseActivity<VoiceRoomBasePresenter>(), VoiceRoomBaseContract.View,
    InputBarLayout.InputBarLayoutListener, TitleBarLayoutListener, TRTCVoiceRoomDelegate {

    /**
     * Static, so these values outlive one room screen: a later room reuses the last volume and
     * trumpet position within the same process.
     */
    companion object {
        /** where the next room trumpet starts (RoomTrumpetView stacks them) */
        var mTrumpetLastY: Float = MainConst.Common.screenHeight * 0.4f

        /** background music volume, in percent (MusicControlDialog, VoiceControlPopWind) */
        var volume: Int = 100

        /** the music was paused by the user */
        var manual: Boolean = false
    }

    /**
     * Not cached: every access asks VoiceRoom, so this always reflects the entity VoiceRoom holds
     * at that moment.
     */
    protected val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().getRoomEntity()

    /**
     * Computed on first read and then fixed for this activity's lifetime, unlike mRoomEntity.
     */
    protected val mUserId: String by lazy(VoiceRoomBaseActivityMUserIdClosure2)
    protected val mUserName: String by lazy(VoiceRoomBaseActivityMUserNameClosure2)
    protected val mUserAvatar: String by lazy(VoiceRoomBaseActivityMUserAvatarClosure2)

    private val mLuckyGiftDescAdapter by lazy(VoiceRoomBaseActivityMLuckyGiftDescAdapterClosure2)

    /** a seat operation is running */
    var isLoading: Boolean = false
        /**
         * The accessors are renamed because a property called isLoading would otherwise get a JVM
         * getter isLoading(), which clashes with the function declared below.
         */
        @JvmName("isLoadingState") get
        @JvmName("setLoadingState") set

    fun isLoading(): Boolean = isLoading

    protected var isShowEnterSeatDialog = false

    /** what this user may manage in the room (GET /manager/auths) */
    protected var mManagerAuths: Role? = null

    /** all remote audio is muted (input bar speaker switch) */
    private var isMuteAll = false

    /**
     * Resolved with findViewById on every access rather than stored, so these only work once
     * initView's layout has been set.
     */
    private val mSeatLayout get() = findViewById<VoiceSeatLayout2>(R.id.layout_room_seat)
    private val mChatLayout get() = findViewById<ChatRoomLayout2>(R.id.mChatRoomLayout)
    private val mInputBar get() = findViewById<InputBarLayout>(R.id.mInputBar)
    private val mTitleLayout get() = findViewById<VoiceRoomTitleLayout>(R.id.view_room_title)

    /**
     * A global IM listener: it receives custom messages of every group, not just this room's.
     */
    private val mMsgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupCustomMessage(
            msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?
        ) {
            // Messages from other groups and empty payloads are dropped. Kotlin's
            // String(ByteArray) reads the bytes as UTF-8.
            if (groupID != mRoomEntity.roomGroupNumber || customData == null) return
            showIMMessage(String(customData))
        }
    }

    /**
     * Builds the screen's Dagger component from the app component and a module bound to this view.
     * It then injects the presenter, which the later calls reach through mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVoiceRoomBaseComponent
            .builder()
            .appComponent(appComponent)
            .voiceRoomBaseModule(VoiceRoomBaseModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_voice_room_base

    /**
     * initSDK runs first, so TRTC callbacks go to this screen. The views and observers follow, and
     * initRoom runs last, so the presenter's answers find the layouts already set up.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initSDK()
        initTitleView()
        initSeatView()
        initChatView()
        mInputBar.setInputBarLayoutListener(this)
        findViewById<LudoView>(R.id.layout_ludo).setupActivity(this)
        // When the PK view reports a room id, that room is entered through VoiceRoom. A null id
        // does nothing.
        findViewById<PKLayout>(R.id.layout_room_pk).addCallback { _, roomId ->
            roomId?.let { VoiceRoom.get().setupEnterRoomId(it, VoiceRoomBaseActivityInitEventsClosure9x2x1(this)) }
        }
        // Every PK message VoiceRoom receives is handled by pkEvent.
        VoiceRoom.get().addPKMsgCallback { pkEvent(it) }
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_room_lucky_gift_count).apply {
            layoutManager = LinearLayoutManager(this@VoiceRoomBaseActivity)
            adapter = mLuckyGiftDescAdapter
        }
        findViewById<ImageView>(R.id.iv_game_treasure_chest).setOnClickListener { showTreasureChestDialog() }
        findViewById<ImageView>(R.id.iv_music).setOnClickListener { showMusicDialog() }
        initLiveEvents()
        // entered from a red-wallet broadcast (RedWalletBroadCaseDialog -> LoadingRoomActivity): its wallet opens
        intent.getStringExtra("KEY_RED_WALLET")?.takeIf { it.isNotBlank() }?.let { showReceiveRedWallet(it) }
        initLuckyPan()
        showRoomTheme(mRoomEntity.roomTheme?.themeBack)
        VoiceRoomBaseActivityInitDataClosure3()
        initRoom()
    }

    /** loads what the room shows besides the TRTC session; subclasses then join it */
    open fun initRoom() {
        // The room profile's id is the key for all the presenter queries below.
        val roomId = mRoomEntity.roomProfile.id
        mPresenter?.tourist(roomId)
        mPresenter?.checkIsJoinOrFollow(roomId)
        mPresenter?.contribution(roomId)
        mPresenter?.getManageAuth()
        mPresenter?.getRoomBadge()
        mPresenter?.getBanner()
        mPresenter?.getTreasureChestProgress(false)
        mPresenter?.getPKInfo()
        mPresenter?.getLudoGameId()
        mPresenter?.getFamilyInfo()
        // These three are observed with an empty body. The lock-server result is read later,
        // through mPresenter.existsRoomLockServer, when the more-option dialog opens.
        mPresenter?.getMyVipInfo()?.observe(this) { }
        mPresenter?.queryRoomLockServer()?.observe(this) { }
        // Ludo is shown only on a true answer; false leaves the view as it was.
        mPresenter?.isExistsLudo()?.observe(this) { if (it) findViewById<LudoView>(R.id.layout_ludo).visible() }
    }

    open fun joinRoom() {
        // Pairs with the removal in leaveRoom and onDestroy. Until joinRoom runs, IM group
        // messages are not shown on this screen.
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener)
    }

    open fun enterRoomFail(code: Int, message: String) {
        // Shown as "code - message"; onError passes an empty string when the message is null.
        SmartToast.showInCenter("$code - $message")
    }

    abstract fun onSeatItemClick(position: Int)

    abstract fun showSettingTicketDialog()

    open fun leaveSeat(position: Int) {
        // Here this only stops VoiceRoom's countdown; overriding classes add the seat change
        // itself.
        VoiceRoom.get().cancelCountdown()
    }

    // ---------- SDK ----------

    private fun initSDK() {
        // Makes this activity the receiver of every TRTCVoiceRoomDelegate callback below.
        VoiceRoom.get().mVoiceRoom.setDelegate(this)
    }

    override fun onError(code: Int, message: String?) {
        enterRoomFail(code, message.orEmpty())
    }

    override fun onSeatListChange(seatInfoList: MutableList<TRTCVoiceRoomDef.SeatInfo>?) {
        mSeatLayout.initDataByCallback(seatInfoList)
        // While all remote audio is muted, each occupied seat's entry (userId not blank) goes to
        // VoiceRoomBaseActivitySeatListChangeClosure1x1 on every seat list change. Empty seats are
        // skipped.
        if (isMuteAll) seatInfoList?.filter { !it.userId.isNullOrBlank() }?.forEach {
            VoiceRoomBaseActivitySeatListChangeClosure1x1(it)()
        }
    }

    override fun onAnchorEnterSeat(index: Int, user: TRTCVoiceRoomDef.UserInfo?) {
        // A null user or user id is ignored.
        val userId = user?.userId ?: return
        mSeatLayout.enterSeat(userId, index)
        // Passes the seat index. The audience path passes -1, which queryUserFailed uses to tell
        // that no seat's loading state needs clearing.
        mPresenter?.queryUserDate(userId, index, 1)
        // Only my own arrival on a seat starts the on-seat countdown and switches the input bar's
        // mic.
        if (InfoUtils.isMe(userId)) {
            VoiceRoom.get().startCountDownByOnSeat()
            mInputBar.micSwitch()
        }
    }

    override fun onAnchorLeaveSeat(index: Int, user: TRTCVoiceRoomDef.UserInfo?) {
        // The seat is cleared for anyone. VoiceRoom's leaveSeat is called only when the leaving
        // user is me.
        mSeatLayout.userLeave(index)
        if (InfoUtils.isMe(user?.userId)) {
            mInputBar.inVisibleMic(false)
            VoiceRoom.get().leaveSeat(VoiceRoomBaseActivityAnchorLeaveSeatClosure1x1)
        }
    }

    override fun onSeatClose(index: Int, isClose: Boolean) {
        mSeatLayout.lockSeat(index, isClose)
    }

    override fun onUserMicrophoneMute(userId: String?, mute: Boolean) {
        val id = userId ?: return
        VoiceRoomBaseActivityInitSDKClosure12(id, mute)
        mSeatLayout.notifyMicState(id, mute)
    }

    override fun onAudienceEnter(userInfo: TRTCVoiceRoomDef.UserInfo?) {
        val userId = userInfo?.userId ?: return
        // Index -1 means no seat. A successful query adds the user to the online list through
        // queryUserInfo.
        mPresenter?.queryUserDate(userId, -1, 0)
    }

    override fun onAudienceExit(userInfo: TRTCVoiceRoomDef.UserInfo?) {
        // Removes every online entry with that user id, then refreshes the title.
        VoiceRoom.get().mOnlineMemberList.removeAll { it.userId == userInfo?.userId }
        notifyOnlineList()
    }

    override fun onUserVolumeUpdate(userVolumes: MutableList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        userVolumes?.forEach {
            // volumeSet holds the users currently heard. A volume above 0 adds the user and 0
            // removes them; for example, reports {a: 30, b: 0} leave a in the set and b out. Each
            // reported user's seat is redrawn.
            if (it.volume > 0) VoiceRoom.get().volumeSet.add(it.userId) else VoiceRoom.get().volumeSet.remove(it.userId)
            mSeatLayout.notifyItemByUserId(it.userId)
        }
    }

    override fun onRecvRoomCustomMsg(cmd: String?, message: String?, userInfo: TRTCVoiceRoomDef.UserInfo?) {
        when (cmd) {
            "25" -> {  // role changed
                // The message is JSON with userId and role. A role string that matches no UserType
                // drops the whole message.
                val json = Gson().fromJson(message, VoiceRoomBaseActivityClosure2().type) as JsonObject
                val userId = json["userId"].asString
                val role = UserType.values().firstOrNull { it.type == json["role"].asString } ?: return
                // My own role change is stored in the room entity and VoiceRoom. The seat's role
                // flag is updated for any user.
                if (InfoUtils.isMe(userId)) {
                    mRoomEntity.roles = role
                    VoiceRoom.get().notifyRole(role)
                }
                mSeatLayout.notifyRole(userId, role)
            }
            "28" -> {  // a red wallet was sent (RedWalletDialogVM: its id): its bubble in the chat
                val wallet = RoomMessage(RoomMessageType.RED_ENVELOPE_MSG)
                wallet.data.redEnvelopeId = message.orEmpty()
                // Falls back to sender id "0" and an empty name when the sender is unknown.
                wallet.userProfile = UserProfile(id = userInfo?.userId ?: "0", userNickname = userInfo?.userNickname.orEmpty())
                mChatLayout.addMessage(wallet)
            }
            "32" -> {  // invited to a seat: "userId&seatIndex"
                // For example, "123&2" invites user 123 to index 2, shown as seat 3 (index + 1). A
                // missing or non-numeric index drops the message, and so does a message for
                // another user or a finishing screen.
                val parts = message.orEmpty().split("&")
                val index = parts.getOrNull(1)?.toIntOrNull() ?: return
                if (!InfoUtils.isMe(parts[0]) || isFinishing) return
                MaterialDialog(this)
                    .message(text = getString(R.string.remind_invite_to_mic, userInfo?.userNickname.orEmpty(), index + 1))
                    .negativeButton(R.string.cancel)
                    .positiveButton(R.string.confirm, click = VoiceRoomBaseActivityInvitationMicClosure1x1(index, this))
                    .show()
            }
            "33" -> mChatLayout.clearMessage()
            // Posted on EventBus as a JSONObject. PanFragment reads it there; the same command is
            // sent by sendLuckyPanMessage.
            TCConstants.CMD_GAME_PAN -> message?.let { EventBus.getDefault().post(JSONObject(it)) }  // the lucky pan's messages (PanFragment)
            // A price that is not an integer, or a room with no settings, leaves the join price
            // unchanged.
            TCConstants.CMD_CHANGE_PRIC -> message?.toIntOrNull()?.let { mRoomEntity.roomSetting?.joinGolds = it }
            else -> message?.takeIf { it.startsWith("{") }?.let {
                // Any other command whose message starts with "{" is tried as a RoomMessage. A
                // parse failure is dropped silently.
                runCatching { Gson().fromJson<RoomMessage>(it, VoiceRoomBaseActivityRoomCustomMsgInlinedToEntity2Closure().type) }
                    .getOrNull()?.let { msg -> mChatLayout.addMessage(msg) }
            }
        }
    }

    override fun onReceiveNewInvitation(id: String?, inviter: String?, cmd: String?, content: String?) {
        // Invitation command "3" whose inviter is me makes this user leave the room.
        if (cmd == "3" && InfoUtils.isMe(inviter)) leaveRoom()
    }

    /** room messages sent through the IM group (SendMessage: command 30 is chat, 104 kick out) */
    private fun showIMMessage(text: String) {
        // The payload is a JSON object with a command and a message, the message itself being
        // JSON. Unparseable payloads, or ones without a message, are dropped.
        val json = runCatching { Gson().fromJson<JsonObject>(text, VoiceRoomBaseActivityClosure2().type) }.getOrNull() ?: return
        val message = json["message"]?.asString ?: return
        when (json["command"]?.asString) {
            "30" -> {
                val roomMessage = Gson().fromJson<RoomMessage>(message, VoiceRoomBaseActivityRoomCustomMsgInlinedToEntity2Closure().type)
                // a lucky win and a welcome have no row in the chat list (ChatRoomLayoutAdapter): a win shows in the lucky-win rows
                if (roomMessage.type != RoomMessageType.GIFT_LUCKY_MSG && roomMessage.type != RoomMessageType.WELCOME) mChatLayout.addMessage(roomMessage)
                // Gift messages replay the fly animations from giftInfo, a JSON list of GiftModel.
                // Face messages play on the sender's seat. Lucky wins add a row with sender, gift
                // cover, gift price and multiple.
                when (roomMessage.type) {
                    RoomMessageType.GIFT_MSG -> roomMessage.data.giftInfo?.let {
                        val gifts = Gson().fromJson<List<GiftModel>>(it, VoiceRoomBaseActivityShowIMMessageInlinedToEntity2Closure().type)
                        playSendGiftAnim(gifts)
                    }
                    RoomMessageType.FACE -> roomMessage.userProfile?.let {
                        mSeatLayout.playFaceSVG(it.id, roomMessage.data.text)
                    }
                    RoomMessageType.GIFT_LUCKY_MSG -> roomMessage.data.giftInfo?.let {
                        val gift = Gson().fromJson<GiftConfig>(it, VoiceRoomBaseActivityClosure3().type)
                        mLuckyGiftDescAdapter.addItem(bundleOf(
                            "senderName" to roomMessage.userProfile?.userNickname, "senderAvatar" to roomMessage.userProfile?.userAvatar,
                            "giftCover" to gift.giftPhoto, "giftPrice" to gift.giftCandy, "multiple" to roomMessage.data.giftLuckyMultiple
                        ))
                    }
                    else -> {}
                }
            }
            "104" -> {
                val body = Gson().fromJson<JsonObject>(message, VoiceRoomBaseActivityClosure2().type)
                // Only the target user gets the toast and leaves; everyone else ignores the kick.
                if (InfoUtils.isMe(body["targetUserId"]?.asString)) {
                    SmartToast.showInCenter(getString(R.string.no_permission))
                    leaveRoom()
                }
            }
        }
    }

    // ---------- title ----------

    private fun initTitleView() {
        mTitleLayout.setTitleBarLayoutListener(this)
        mTitleLayout.updateRoomInfo()
        // Owners and managers see the roles entry. The owner also has the collect view hidden,
        // since the owner cannot collect their own room.
        if (mRoomEntity.isOwnerOrManager()) mTitleLayout.showRoles()
        if (mRoomEntity.isOwner()) mTitleLayout.hintCollectView()
    }

    override fun onExitRoom() {
        MaterialDialog(this).show {
            message(text = getString(R.string.leave_room_tips))
            positiveButton(R.string.confirm) { leaveRoom() }
            // Minimizing finishes the screen without calling leaveRoom, so VoiceRoom keeps the
            // session, marked as a mini window and announced on "mini_room".
            negativeButton(R.string.room_minimize) {
                VoiceRoom.get().isMiniWindow = true
                LiveEventBus.get<Boolean>("mini_room").post(true)
                finish()
            }
        }
    }

    override fun onMore() {
        showMoreOptionDialog()
    }

    override fun onManageRole() {
        AudienceDialog().show(supportFragmentManager, "AudienceDialog")
    }

    override fun onSubscription(isCheck: Boolean) {
        mPresenter?.subscription(mRoomEntity.roomProfile.id, !isCheck)
    }

    override fun reviewRoomDetail() {
        val dialog = VoiceRoomDetailDialog()
        dialog.addCallback(VoiceRoomBaseActivityInitTitleViewReviewRoomDetailClosure1x1(this))
        dialog.show(supportFragmentManager, "VoiceRoomDetailDialog")
    }

    // ---------- seats ----------

    private fun initSeatView() {
        mSeatLayout.initData()
        mSeatLayout.addClickCallback { position, _ -> onSeatItemClick(position) }
        // When the seat layout needs user data, it hands the list to the presenter to query.
        mSeatLayout.addUpdateListCallback { mPresenter?.querySeatUser(it) }
    }

    protected fun enterSeat(position: Int) {
        // A single flag for all seats: while one seat operation runs, any further call is ignored.
        // In this class it is cleared only by checkLockUnlock and lockUnlockFail.
        if (isLoading) return
        isLoading = true
        mSeatLayout.notifyLoadingState(position, true)
        VoiceRoomBaseActivityEnterSeatClosure(position, this)()
    }

    /** true when this user may not take a seat in this room (tells the user why) */
    protected fun canUpSeat(): Boolean {
        // The result is inverted: the room allowing a seat gives false with no toast; a refusal
        // shows the toast and returns true.
        if (mRoomEntity.canUpSeat()) return false
        SmartToast.showInCenter(getString(R.string.no_permission))
        return true
    }

    fun showProfile(userId: String) {
        val dialog = RoomUserCardDialog()
        dialog.arguments = Bundle().apply {
            putString(RoomUserCardDialog.KEY_USER_ID, userId)
            putBoolean(RoomUserCardDialog.KEY_IN_SEAT, mSeatLayout.isOnSeat(userId))
            putBoolean("manager", mRoomEntity.isOwnerOrManager())
        }
        dialog.setSimpleProfile1Listener(object : RoomUserCardDialog.SimpleProfile1Listener {
            override fun onFollow(userId: String) {
                mPresenter?.follow(userId)
            }

            override fun onSendInvitation(inviteId: String) {
                // Invites to the first free seat. With none free (-1) nothing is sent. Otherwise
                // the "id&index" message is read by the invitee's command 32 branch.
                val index = mSeatLayout.getFirstUsableSeatIndex()
                if (index < 0) return
                VoiceRoom.get().sendCustomMsg("32", "$inviteId&$index")
            }

            override fun onkickSeat(inviteId: String) {
                // Only the local seat layout is updated here.
                mSeatLayout.userLeave(inviteId)
            }

            override fun onSetRole(inviteId: String, userName: String, role: UserType) {
                mSeatLayout.notifyRole(inviteId, role)
            }

            override fun onInvitationJoinRoom(inviteId: String, role: UserType) {
                SmartToast.showInCenter(getString(R.string.invitation_successfully))
            }

            override fun onSendGift(userId: String) {
                showGiftDialog(userId)
            }

            override fun onSetMute(userId: String, isMute: Boolean) {
                mSeatLayout.userMute(userId, isMute)
            }

            override fun onContact(name: String) {
                // Opens the input prefilled with "@name:" for a reply.
                showInputDialog("@$name:")
            }
        })
        dialog.show(supportFragmentManager, "RoomUserCardDialog")
    }

    // ---------- chat ----------

    private fun initChatView() {
        mChatLayout.initData()
        mChatLayout.addItemClick { message -> message.userProfile?.id?.let { showProfile(it) } }
        mChatLayout.addOnPhoto { url ->
            startActivity(Intent(this, PreviewImgActivity::class.java).putExtra(PreviewImgActivity.IMG_LINK, url))
        }
        mChatLayout.addOnRedWalletCallback { id -> showReceiveRedWallet(id) }
        mChatLayout.addRemindEvent { showGiftDialog() }
        // The second remind event enters the room it names through VoiceRoom.
        mChatLayout.addRemindEvent2 { roomId ->
            VoiceRoom.get().setupEnterRoomId(roomId, VoiceRoomBaseActivityInitChatViewClosure5x1(this))
        }
        mChatLayout.notifyDataSetChanged()
    }

    private fun showReceiveRedWallet(id: String) {
        val dialog = ReceiveRedWalletDialog()
        dialog.arguments = Bundle().apply { putString(ReceiveRedWalletDialog.KEY_RED_WALLET_ID, id) }
        dialog.show(supportFragmentManager, "ReceiveRedWalletDialog")
    }

    fun sendFirsMsg() {
        // the chat list (ChatRoomLayoutAdapter) has no row for a welcome: it goes to the room's group only
        val message = RoomMessage(RoomMessageType.WELCOME)
        message.data.text = mUserName
        SendMessage.sendRoomChatMessage(mRoomEntity.roomGroupNumber, message)
    }

    private fun showInputDialog(text: String = "") {
        val dialog = InputTextMsgDialog(this, R.style.BottomDialogStyle)
        // An empty text opens the input with no prefill.
        if (text.isNotEmpty()) dialog.setMessage(text)
        dialog.setOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
            override fun onTextSend(msg: String?) {
                val message = RoomMessage(RoomMessageType.TEXT_MSG)
                message.data.text = msg.orEmpty()
                sendRoomMessage(message)
            }

            override fun onAtSend(msg: String?, atName: String?) {
                val message = RoomMessage(RoomMessageType.AT_TEXT_MSG)
                message.data.text = msg.orEmpty()
                message.data.atUserName = atName.orEmpty()
                sendRoomMessage(message)
            }

            override fun onSelectPhoto() {
                choosePhoto()
            }

            override fun showFaceDialog() {
                onClickEmoji()
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK is handled. The picked image is copied first, and
        // the copy's path is sent to the room's group.
        if (requestCode != 10001 || resultCode != RESULT_OK) return
        data?.data?.let { copyImage(it) }?.let { SendMessage.sendRoomImg(mRoomEntity.roomGroupNumber, it.path) }
    }

    private fun sendRoomMessage(message: RoomMessage) {
        // The row is added locally before the IM send. A failed send (code != 0) goes to the
        // closure, but the row stays in the chat.
        mChatLayout.addMessage(message)
        SendMessage.sendRoomChatMessage(mRoomEntity.roomGroupNumber, message) { code, msg ->
            if (code != 0) VoiceRoomBaseActivityShowIMMessageClosure3(code, msg)
        }
    }

    // ---------- input bar ----------

    override fun micSwitch(isChecked: Boolean) {
        // A checked switch means the mic is on. Local audio is muted when it is off, and my seat's
        // mic icon follows.
        VoiceRoom.get().mVoiceRoom.muteLocalAudio(!isChecked)
        mSeatLayout.notifyMicState(mUserId, !isChecked)
    }

    override fun audioSwitch(isChecked: Boolean) {
        // Kept so that onSeatListChange can treat seats filled after the mute.
        isMuteAll = isChecked
        VoiceRoom.get().mVoiceRoom.muteAllRemoteAudio(isChecked)
    }

    override fun onClickGift() {
        showGiftDialog()
    }

    override fun onClickEmoji() {
        val dialog = EmoticonDialog()
        dialog.arguments = Bundle().apply { putBoolean("isSeat", mSeatLayout.isOnSeat()) }
        dialog.show(supportFragmentManager, "EmoticonDialog")
    }

    override fun mssageInputClick() {
        showInputDialog()
    }

    override fun onOpneIMPanel() {
        IMDialog().show(supportFragmentManager, "IMDialog")
    }

    // ---------- dialogs ----------

    private fun showGiftDialog(userId: String = "") {
        val dialog = GiftPanelDialog()
        // the panel holds its user list weakly: it is filled once the panel's list view holds it
        dialog.showNow(supportFragmentManager, "GiftPanelDialog")
        // Runs after showNow, which commits the dialog at once, unlike show, so the panel's views
        // exist by now.
        dialog.setVoiceRoomSeatEntity(userId)
    }

    private fun showMoreOptionDialog() {
        val dialog = RoomMoreOptionDialog()
        // The flag is false when there is no presenter or the lock-server query has not answered
        // true.
        dialog.arguments = Bundle().apply { putBoolean("existsRoomLockServer", mPresenter?.existsRoomLockServer == true) }
        dialog.show(supportFragmentManager, "RoomMoreOptionDialog")
    }

    private fun showMusicDialog() {
        MusicControlDialog().show(supportFragmentManager, "MusicControlDialog")
    }

    private fun showTreasureChestDialog() {
        val dialog = TreasureChestDialog()
        // The chest is opened for this room and can open the gift panel from inside.
        dialog.arguments = Bundle().apply { putString(TreasureChestDialog.KEY_ROOM_ID, mRoomEntity.roomProfile.id) }
        dialog.addShowGiftPanelDialogCallback { showGiftDialog() }
        dialog.show(supportFragmentManager, "TreasureChestDialog")
    }

    // ---------- events ----------

    private fun initLiveEvents() {
        // One channel carries the names of the room's panel actions; an unknown name does nothing.
        LiveEventBus.get<String>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).observe(this) {
            when (it) {
                VoiceRoom.EVENT_ROOM_SHOW_MORE_OPTION -> GamePanelDialog().show(supportFragmentManager, "GamePanelDialog")
                VoiceRoom.EVENT_ROOM_SHOW_MUSIC -> showMusicDialog()
                VoiceRoom.EVENT_ROOM_GAME_PK -> startActivity(
                    Intent(this, PKHallActivity::class.java).putExtra("roomAccount", mRoomEntity.roomGroupNumber)
                )
                VoiceRoom.EVENT_ROOM_GAME_RED_PACK -> RedWalletDialog().show(supportFragmentManager, "RedWalletDialog")
                VoiceRoom.EVENT_ROOM_GAME_LUCKY_PAN -> showSettingTicketDialog()
                VoiceRoom.EVENT_ROOM_GAME_LUDO -> findViewById<LudoView>(R.id.layout_ludo).visible()
                VoiceRoom.ROOM_CLEAR_MESSAGE -> mChatLayout.clearMessage()
                VoiceRoom.EVENT_ROOM_TRUMPET -> showSendTrumpet()
            }
        }
        // a room trumpet of the public group (MainActivity: message, avatar, roomId, vipLevel)
        LiveEventBus.get<JsonObject>(VoiceRoom.EVENT_ROOM_TRUMPET).observe(this) { showTrumpet(it) }
        LiveEventBus.get<RoomMessage>(VoiceRoom.EVENT_ROOM_MESSAGE_ONLY_SHOW).observe(this) { mChatLayout.addMessage(it) }
        // ONLY_SEND goes to the group without a local row, and ONLY_SHOW adds a row without
        // sending. SEND_MESSAGE does both, through sendRoomMessage.
        LiveEventBus.get<RoomMessage>(VoiceRoom.EVENT_ROOM_MESSAGE_ONLY_SEND).observe(this) {
            SendMessage.sendRoomChatMessage(mRoomEntity.roomGroupNumber, it)
        }
        LiveEventBus.get<RoomMessage>(VoiceRoom.EVENT_ROOM_SEND_MESSAGE).observe(this) { sendRoomMessage(it) }
        LiveEventBus.get<RoomMessage>(VoiceRoom.EVENT_SEAT_DICE).observe(this) { mChatLayout.addMessage(it) }
        LiveEventBus.get<RoomMessage>(VoiceRoom.EVENT_SEAT_NUMBER).observe(this) { mChatLayout.addMessage(it) }
        LiveEventBus.get<EmoticonItem>("show_face_to_seat").observe(this) {
            // The face plays on my seat at once and is sent as a FACE message. The others'
            // showIMMessage then plays it on my seat.
            mSeatLayout.playFaceSVG(mUserId, it.sourceUrl)
            val message = RoomMessage(RoomMessageType.FACE)
            message.data.text = it.sourceUrl
            SendMessage.sendRoomChatMessage(mRoomEntity.roomGroupNumber, message)
        }
        LiveEventBus.get<String>(VoiceRoom.EVENT_ROOM_USER_CARD).observe(this) { showProfile(it) }
        LiveEventBus.get<String>(VoiceRoom.EVENT_SEAT_LEAVE).observe(this) {
            mSeatLayout.userLeave(it)
            // Another user's leave is a kick; my own is a leave through VoiceRoom.
            if (!InfoUtils.isMe(it)) VoiceRoom.get().kickSeat(it, VoiceRoomBaseActivityInitLiveEventsClosure15x1)
            else VoiceRoom.get().leaveSeat(VoiceRoomBaseActivityInitLiveEventsClosure15x2)
        }
        LiveEventBus.get<ChangeUserRole>("notify_seat_role").observe(this) { mSeatLayout.notifyRole(it.userId, it.userType) }
        LiveEventBus.get<Boolean>("event_room_refresh_seat_all").observe(this) { mSeatLayout.notifyAdapter() }
        LiveEventBus.get<SendGiftProfile>("sendGiftSuccess").observe(this) { sendGift(it) }
        LiveEventBus.get<SendGiftProfile>("send_lucky_gift").observe(this) { sendGift(it) }
        LiveEventBus.get<Bundle>("room_lucky_gift_reward").observe(this) { bundle ->
            if (!bundle.getBoolean("isme")) return@observe
            // Only a reward flagged "isme" is claimed, with its multiple and gift id.
            mPresenter?.receiveLuckyGiftReward(bundle.getInt("multiple"), bundle.getString("giftId").orEmpty())
                ?.observe(this) { VoiceRoomBaseActivityInitEventsClosure2() }
        }
        LiveEventBus.get<Int>("update_balance").observe(this) { VoiceRoomBaseActivityInitEventsClosure2() }
        // MainActivity posts true (the room's IM CREATE_GAME_LUDO), the presenter and the Ludo page's bridge a LudoGameEvent
        LiveEventBus.get<Any>("show_game_ludo").observe(this) { event ->
            val it = event as? LudoGameEvent ?: LudoGameEvent()
            val ludo = findViewById<LudoView>(R.id.layout_ludo)
            // A post that is not a LudoGameEvent (such as true) becomes an empty event and reaches
            // else, which shows Ludo. The checks run in order: close or minimize, then recharge,
            // then taking the first free seat (none free: nothing).
            when {
                it.closeGame == true || it.miniWindow == true -> ludo.gone()
                it.toRecharge == true -> startActivity(Intent(this, WalletActivity::class.java))
                it.upSeat == true -> mSeatLayout.getFirstUsableSeatIndex().takeIf { index -> index >= 0 }?.let { index -> enterSeat(index) }
                else -> ludo.visible()
            }
        }
    }

    private fun sendGift(profile: SendGiftProfile) {
        // A gift with a bag id is sent from the bag; any other gift is bought.
        if (profile.giftBean.bagId.isNotBlank()) {
            mPresenter?.sendBagGift(profile.userList, profile.number, profile.giftBean)
        } else {
            mPresenter?.sendGift(profile.userList, profile.number, profile.giftBean)
        }
        // Only a gift whose id is in the lucky list updates the lucky progress view.
        if (MainConst.GIFT.mLuckyGift.any { it.id == profile.giftBean.id }) {
            findViewById<RoomLuckyGiftProgress>(R.id.view_room_lucky_gift_progress).setGiftInfo(profile)
        }
    }

    // ---------- lucky pan ----------

    /** the lucky pan (PanFragment) plays in layout_lucky_pan; Pan knows the room, its owner and my role in it */
    private fun initLuckyPan() {
        // toLong throws NumberFormatException if the room id is not numeric.
        Pan.instance.sessionId = mRoomEntity.roomProfile.id.toLong()
        Pan.instance.ownerId = mRoomEntity.roomProfile.userId
        Pan.instance.role = mRoomEntity.roles.type
        // commitAllowingStateLoss does not throw if the state is already saved, but then the
        // fragment can be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.layout_lucky_pan, PanFragment()).commitAllowingStateLoss()
    }

    @Subscribe
    fun showLuckyPan(event: PanViewEvent.Show) {
        findViewById<View>(R.id.layout_lucky_pan).visibility = if (event.isShow) View.VISIBLE else View.GONE
    }

    /** the pan's winner (PanFragment, once one is left): WinDialog with the winner and the pot */
    @Subscribe
    fun showLuckyPanWin(event: PanViewEvent.Win) {
        WinDialog(this).show { avatar(event.avatar); name(event.userName); bonus(event.bonus) }
    }

    /** a player spun out of the pan (PanFragment): ResultDialog names them */
    @Subscribe
    fun showLuckyPanRemove(event: PanViewEvent.Remove) {
        ResultDialog(this).show(event.avatar, event.userName, event.userId)
    }

    /** the pan's messages go to the room (cmd 18), where the others' PanFragment reads them */
    @Subscribe
    fun sendLuckyPanMessage(event: PanMsg) {
        VoiceRoom.get().sendCustomMsg(TCConstants.CMD_GAME_PAN, event.msg)
    }

    @Subscribe
    fun exitRoomEvent(event: ExitRoomEvent) {
        finish()
    }

    @Subscribe
    fun kickOutRoomEvent(event: KickOutRoomEvent) {
        // Two separate presenter calls: the kick itself, then removing the user from the room.
        mPresenter?.kickOutRoom(mRoomEntity.roomProfile.id, event.userId, event.type)
        mPresenter?.roomRemoveUser(mRoomEntity.roomProfile.id, event.userId)
    }

    @Subscribe
    fun refreshRoomEvent(event: RefreshRoomEvent) {
        mTitleLayout.updateRoomInfo()
        mTitleLayout.refreshCollectStatus()
        event.roomTheme?.let { showRoomTheme(it) }
        event.roomRole?.let { mRoomEntity.roles = it }
        VoiceRoomBaseActivityRefreshRoomEventClosure5()
    }

    /** the owner changed the join price in the room settings: tell the room */
    @Subscribe
    fun updateJoinPrice(event: NotifyJoinPrice) {
        // A room with no settings sends nothing. Other users apply the price in the
        // CMD_CHANGE_PRIC branch of onRecvRoomCustomMsg.
        val price = mRoomEntity.roomSetting?.joinGolds ?: return
        VoiceRoom.get().sendCustomMsg(TCConstants.CMD_CHANGE_PRIC, price.toString(), VoiceRoomBaseActivityUpdateJoinPriceClosure)
    }

    /** this room's treasure chest opened (MainActivity, GAME_BURST_CRYSTAL_CLOSE): play its animation */
    @Subscribe
    fun treasureChestComplete(event: TreasureChestCompleteEvent) {
        // Chests of other rooms are ignored.
        if (event.roomId != mRoomEntity.roomProfile.id) return
        val view = findViewById<SVGAImageView>(R.id.id_svg_view)
        view.loops = 1
        view.visibility = View.VISIBLE
        // loops = 1 plays the animation once. A malformed URL throws in URL's constructor, and
        // runCatching swallows it.
        runCatching { SVGAParser(this).decodeFromURL(URL(event.svgUrl), VoiceRoomBaseActivityTreasureChestCompleteInlinedShowCompleteDefaultClosure2(view, view)) }
    }

    /** a treasure chest is about to open (MainActivity, GAME_BURST_CRYSTAL_WARM_UP): a remind in the chat, whose flag enters that room */
    @Subscribe
    fun treasureChestWarmUp(event: TreasureChestWarmUpEvent) {
        val remind = RoomMessage(RoomMessageType.REMIND)
        remind.data.remindType = ChatRoomLayout2.REMIND_WARM_UP
        remind.data.invitedId = event.roomId
        remind.data.text = getString(R.string.treasure_chest_warm_up, event.roomName)
        mChatLayout.addMessage(remind)
    }

    /** a recharge offer was taken (RoomFirstRechargeDialog, the lucky pan): the wallet */
    @Subscribe
    fun showRecharge(event: ShowRechargeDialog) {
        startActivity(Intent(this, WalletActivity::class.java))
    }

    /** a PK notice (MainActivity, GAME_ROOM_PK): the PK hall's lists follow it (EventBus), and this room's PK view */
    private fun pkEvent(event: RoomPKUserEntity) {
        // The PK hall is notified of every event, whatever room it concerns.
        event.post()
        val layout = findViewById<PKLayout>(R.id.layout_room_pk)
        val roomId = mRoomEntity.roomProfile.id
        // A gift notice updates the view only when it belongs to the PK now shown (same id as
        // layout.mInfo).
        if (event.isGiftMsg) {
            if (event.id == layout.mInfo?.id) layout.setGiftEntity(event.sendGiftValue)
            return
        }
        // Notices about PKs this room takes no part in are ignored.
        if (roomId != event.sponsorRoomId && roomId != event.recipientRoomId) return
        // The first true flag wins: an event flagged both win and finish shows the winner, and the
        // view stays visible.
        when {
            event.isWin -> layout.showWin(event.winnerCover)
            event.isFinish -> layout.visibility = View.GONE
            event.isCreate || event.isStart -> needShowPKView(event)
        }
    }

    /** the game panel's trumpet: its text goes with the room to the whole app (it comes back as the public group's trumpet) */
    private fun showSendTrumpet() {
        MaterialDialog(this).show {
            title(R.string.broadcast)
            // The input is limited to 100 characters, and the presenter sends the text.
            input(hint = getString(R.string.input_content_tips), maxLength = 100) { _, text -> mPresenter?.sendRoomTrumpet(text.toString()) }
            positiveButton(R.string.confirm)
            negativeButton(R.string.cancel)
        }
    }

    private fun showTrumpet(json: JsonObject) {
        // Missing fields become empty strings.
        val roomId = json["roomId"]?.asString.orEmpty()
        val view = RoomTrumpetView(this)
        view.initData(json["message"]?.asString.orEmpty(), json["avatar"]?.asString.orEmpty(), roomId, json["vipLevel"]?.asString.orEmpty())
        // Tapping the trumpet enters its room unless it is this room.
        view.setOnClickListener {
            if (roomId != mRoomEntity.roomProfile.id) VoiceRoom.get().setupEnterRoomId(roomId, VoiceRoomBaseActivityInitEventsClosure9x2x1(this))
        }
        // Added over the whole screen, on the activity's content view.
        findViewById<ViewGroup>(android.R.id.content).addView(view)
    }

    @Subscribe
    fun roomThemeEvent(event: RoomThemeEvent) {
        showRoomTheme(event.path)
    }

    private fun showRoomTheme(path: String?) {
        // A null or blank path keeps the current background.
        if (path.isNullOrBlank()) return
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.mThemBg))
    }

    // ---------- music ----------

    private val mMusicObserver = object : TXAudioEffectManager.TXMusicPlayObserver {
        // Each callback posts an event only while VoiceRoom has a current song.
        override fun onStart(id: Int, errCode: Int) {
            VoiceRoom.get().mMusic?.let { MusicObserverEvent(MusicObserverType.ONSTART, 0, 0, it).post() }
        }

        override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
            VoiceRoom.get().mMusic?.let { MusicObserverEvent(MusicObserverType.ONPLAYPROGRESS, curPtsMS, durationMS, it).post() }
        }

        override fun onComplete(id: Int, errCode: Int) {
            VoiceRoom.get().mMusic?.let { MusicObserverEvent(MusicObserverType.ONCOMPLETE, 0, 0, it).post() }
        }
    }

    @Subscribe
    fun musicEvent(event: MusicEvent) {
        val manager = VoiceRoom.get().mTXAudioEffectManager
        when (event.status) {
            PlayMusicStatus.STARTPLAY, PlayMusicStatus.CYCLEPLAY -> {
                // Start and cycle play the same way here; an event without music does nothing.
                val music = event.music ?: return
                // The previous song is stopped before the new one is recorded and started.
                VoiceRoom.get().mMusic?.let { manager.stopPlayMusic(it.id) }
                VoiceRoom.get().mMusic = music
                val param = TXAudioEffectManager.AudioMusicParam(music.id, music.path)
                // publish = true sends the music to the room as well as playing it locally.
                param.publish = true
                // The observer is set before the start, so onStart is not missed.
                manager.setMusicObserver(music.id, mMusicObserver)
                manager.startPlayMusic(param)
                // Both volumes are taken from the shared percent, 100 by default.
                manager.setMusicPublishVolume(music.id, volume)
                manager.setMusicPlayoutVolume(music.id, volume)
                showMusicView()
            }
            // Pause and resume act only when there is a current song.
            PlayMusicStatus.PAUSEPLAY -> VoiceRoom.get().mMusic?.let { manager.pausePlayMusic(it.id) }
            PlayMusicStatus.RESUMEPLAY -> VoiceRoom.get().mMusic?.let { manager.resumePlayMusic(it.id) }
        }
    }

    @Subscribe
    fun musicVolumeEvent(event: MusicVolumeEvent) {
        // A volume change with no current song is ignored. The event's volume is not copied into
        // the companion's volume.
        val music = VoiceRoom.get().mMusic ?: return
        VoiceRoom.get().mTXAudioEffectManager.setMusicPublishVolume(music.id, event.volume)
        VoiceRoom.get().mTXAudioEffectManager.setMusicPlayoutVolume(music.id, event.volume)
    }

    @Subscribe
    fun seekMusicEvent(event: SeekMusicToPosInMSEvent) {
        val music = VoiceRoom.get().mMusic ?: return
        VoiceRoom.get().mTXAudioEffectManager.seekMusicToPosInMS(music.id, event.progress)
    }

    /** the music button shows for seated users of rooms that allow music */
    fun showMusicView() {
        // The owner always sees the button. Others see it only when roomSetting.allowMusic is
        // true, and a room with no settings hides it.
        val visible = mRoomEntity.isOwner() || mRoomEntity.roomSetting?.allowMusic == true
        findViewById<ImageView>(R.id.iv_music).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun stopCurrentMusic() {
        VoiceRoom.get().stopMusic()
        // With mMusic cleared, later pause, volume and seek events are ignored.
        VoiceRoom.get().mMusic = null
    }

    // ---------- leave ----------

    fun leaveRoom() {
        // Removed before leaving, so no further group messages reach this screen.
        V2TIMManager.getInstance().removeSimpleMsgListener(mMsgListener)
        VoiceRoom.get().leaveRoom(VoiceRoomBaseActivityExitRoomClosure1x1(this))
    }

    override fun onBackPressed() {
        // Back shows the same leave-or-minimize dialog as the exit button.
        onExitRoom()
    }

    override fun onDestroy() {
        V2TIMManager.getInstance().removeSimpleMsgListener(mMsgListener)
        super.onDestroy()
    }

    // ---------- gift animations ----------

    private fun playSendGiftAnim(gifts: List<GiftModel>) {
        // Each value the block emits starts one flying image. The observation ends with this
        // activity's lifecycle.
        liveData(block = VoiceRoomBaseActivityPlaySendGiftAnimClosure(gifts)).observe(this) { giftAnim(it.imgUrl, it.point.x, it.point.y, it.entTime) }
    }

    private fun giftAnim(url: String, x: Int, y: Int, time: Long) {
        val layer = findViewById<FrameLayout>(R.id.layout_room_gift_anim) ?: return
        val imageView = ImageView(this)
        // 120 by 120, in pixels.
        layer.addView(imageView, FrameLayout.LayoutParams(120, 120))
        Glide.with(this).load(url).into(imageView)
        // Starts at the layer's center and moves to (x, y) in the given time in milliseconds. An
        // end action runs, plus a delayed runnable at twice the time; for example, 500 ms gives a
        // second step at 1000 ms.
        imageView.x = layer.width / 2f
        imageView.y = layer.height / 2f
        imageView.animate().x(x.toFloat()).y(y.toFloat()).setDuration(time)
            .withEndAction(VoiceRoomBaseActivityClosure(this, imageView)).start()
        layer.postDelayed(VoiceRoomBaseActivityGiftAnimClosure6x1(this, imageView), time * 2)
    }

    private fun playSVGA(url: String) {
        val view = findViewById<SVGAImageView>(R.id.mSVGAImageView)
        // A malformed URL is swallowed by runCatching.
        runCatching { SVGAParser(this).decodeFromURL(URL(url), VoiceRoomBaseActivityClosure5(view, view)) }
    }

    // ---------- VoiceRoomBaseContract.View ----------

    override fun getCreatRoom(roomDetail: RoomDetailResponse) {
        mTitleLayout.updateRoomInfo()
    }

    override fun joinSucc(consum: BigDecimal) {
        // Marks the room as joined locally, then redraws the collect state.
        mRoomEntity.otherSetting.isJoin = true
        mTitleLayout.refreshCollectStatus()
    }

    override fun approvalSucc() {
        SmartToast.showInCenter(getString(R.string.approval_success))
    }

    override fun checkIsJoinOrFollow() {
        mTitleLayout.refreshCollectStatus()
    }

    override fun joinFial() {
        mTitleLayout.refreshCollectStatus()
    }

    override fun setManagerAuths(roles: Role) {
        mManagerAuths = roles
        // The roles entry appears only when the ROOM resources are not empty.
        if (roles.resources.ROOM.isNotEmpty()) mTitleLayout.showRoles()
    }

    override fun checkLockUnlock(postion: Int) {
        // Success and failure both clear the flag that enterSeat set.
        isLoading = false
    }

    override fun lockUnlockFail(postion: Int) {
        isLoading = false
    }

    override fun notifySeatByIndex(toJson: String) {
        mSeatLayout.notifyAdapter()
    }

    override fun sendGiftSucc(big: BigDecimal?, selectedSeats: List<VoiceRoomSeatEntity>, sendCount: Int, mSelectedGiftBean: GiftConfig) {
        // One GiftModel per selected seat: for example, 3 seats and sendCount 5 give 3 flying
        // images and a chat row reading "x5".
        val gifts = selectedSeats.map { seat ->
            GiftModel().also {
                it.giftPic = mSelectedGiftBean.giftPhoto
                it.receiverId = seat.userId
            }
        }
        val message = RoomMessage(RoomMessageType.GIFT_MSG)
        message.data.giftInfo = Gson().toJson(gifts)
        message.data.giftPhoto = mSelectedGiftBean.giftPhoto
        message.data.text = "x$sendCount"
        sendRoomMessage(message)
        playSendGiftAnim(gifts)
        // The full-screen animation plays only when the gift has a source URL.
        if (mSelectedGiftBean.giftSourceUrl.isNotBlank()) playSVGA(mSelectedGiftBean.giftSourceUrl)
        // The PK view gets the receivers, gift type, price and count, so it can add to the PK
        // score.
        findViewById<PKLayout>(R.id.layout_room_pk).handleSendGiftEvent(
            selectedSeats.map { it.userId }.toMutableList(), mSelectedGiftBean.type, mSelectedGiftBean.giftCandy, sendCount
        )
    }

    override fun initRoomBadge(badges: List<RoomBadge>) {
        // Clear, then add: the badge list is replaced, not merged.
        VoiceRoom.get().mRoomBadgeList.clear()
        VoiceRoom.get().mRoomBadgeList.addAll(badges)
        mTitleLayout.initMadelList(badges)
    }

    override fun updateTreasureChestProgress(it: TreasureChestProgress?) {
        val progress = it ?: return
        // Percent of the milestone: for example, contribution 350 of 1000 gives 35. A milestone of
        // 0 or less gives 0, with no division.
        findViewById<android.widget.ProgressBar>(R.id.progress_bar_treasure_chest).progress =
            if (progress.milestone > 0) (progress.currentContribution * 100 / progress.milestone).toInt() else 0
    }

    override fun notifyOnlineList() {
        mTitleLayout.updateRoomInfo()
    }

    override fun showBanner(banners: List<HomeBanner>) {
        val banner = findViewById<cn.bingoogolapple.bgabanner.BGABanner>(R.id.view_room_banner)
        // The banner is hidden when the list is empty.
        banner.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        banner.setAdapter { _, view, model, _ -> Glide.with(view).load((model as HomeBanner).cover).into(view as ImageView) }
        banner.setData(R.layout.adapter_room_banner, banners, null)
    }

    override fun buyGoldResult() {
        VoiceRoomBaseActivityInitEventsClosure2()
    }

    override fun contribution(string: String) {
        mTitleLayout.updateRoomInfo()
    }

    override fun queryUserFailed(code: Int, i: Int) {
        // The audience path's -1 index touches no seat.
        if (i >= 0) mSeatLayout.notifyLoadingState(i, false)
    }

    override fun queryUserInfo(userInfo: UserInfoDetail, pkTag: Int) {
        mSeatLayout.updateSeatUser(userInfo)
        // The seat shows the user, and the user joins VoiceRoom's online list, after which the
        // title is refreshed.
        VoiceRoom.get().addOnlineMember(VoiceRoom.get().buildMemberEntity(userInfo)) { notifyOnlineList() }
    }

    override fun needShowPKView(PKUserEntity: RoomPKUserEntity) {
        // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = VoiceRoomBaseActivityNeedShowPKViewClosure1x1(this, PKUserEntity))
    }
}
