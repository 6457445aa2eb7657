/*
 * Runs the four-tab main screen after login and receives account-wide instant-messaging events.
 * initViews builds the pager and bottom navigation, logs into the Tencent IM UI kit (retrying
 * every two seconds on error), starts a one-minute heartbeat poll and registers network and
 * event-bus observers, while observe() reacts to the view model's check-in, version and
 * load-status data. Incoming IM messages pass through mIMEventListener: text from one fixed sender
 * becomes an account notice, and messages from the public group or the current voice room group
 * are routed by element type to the view model or to handleCustomEvent. That method parses JSON by
 * its type field and posts events or shows broadcast dialogs. Logout clears cached user data and
 * restarts the app once the seat is released.
 */
package me.redcircle.yahlla.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.utils.log.ILogger
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.calverex.common.UserType
import com.calverex.common.database.AppRoom
import com.calverex.common.database.dao.ShowRecordDAO
import com.calverex.common.entity.CustomTimMsg
import com.calverex.common.entity.IMNoticeMsg
import com.calverex.common.entity.LoadStatus
import com.calverex.common.entity.ShowHomeBannerDialogEvent
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.event.ExitRoomEvent
import com.calverex.common.event.LoginoutRefreshEvent
import com.calverex.common.event.RefreshHome
import com.calverex.common.ext.addParameter
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.format
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.minute
import com.calverex.common.ext.restartAPP
import com.calverex.common.ext.second
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.event.LotteryUser
import com.calverex.treasurechest.TreasureChestCompleteEvent
import com.calverex.treasurechest.TreasureChestWarmUpEvent
import com.calverex.treasurechest.repository.TreasureChestClose
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_main.*

import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.listener.ViewPageChangeListener
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.FreezEvent
import me.redcircle.yahlla.app.service.AppForegroundService
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.exitApp
import me.redcircle.yahlla.app.utils.GooglePayPurchases
import me.redcircle.yahlla.app.utils.PollingUtil
import me.redcircle.yahlla.app.utils.trtc.GenerateUserSig
import me.redcircle.yahlla.app.weight.CustomFloatingView
import me.redcircle.yahlla.attach.AkuNetworkCallback
import me.redcircle.yahlla.attach.dialog.GridSlotBroadCaseDialog
import me.redcircle.yahlla.attach.dialog.HomeBannerDialog
import me.redcircle.yahlla.attach.entity.WebViewGameNotice
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.HomeFragment2
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.attach.main.message.MessageFragment2
import me.redcircle.yahlla.main.MainVM
import me.redcircle.yahlla.main.discover.HomeDiscoverFragment
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.VersionBean
import me.redcircle.yahlla.mvp.model.entity.enums.AccountStatusType
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomAnchorActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomAudienceActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomManagerActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.dialogs.FirstDialog
import me.redcircle.yahlla.mvp.ui.dialogs.SignInDialog
import me.redcircle.yahlla.room.pk.PKResultBroadCaseDialog

import okio.ByteString.Companion.toByteString

import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import timber.log.Timber

/**
 * Shared state lives mostly in singletons (VoiceRoom, InfoUtils, CacheUtil, MainInstance). The
 * fields here hold only the back-press timestamp, the heartbeat poller and its task, the billing
 * helper and the current sign-in dialog.
 */
class MainActivity : BaseVMActivity<MainVM>() {
    companion object {
        /**
         * Intent extra read in onNewIntent to choose a tab: 0 home, 1 discover, 2 messages, 3 me.
         * A missing extra falls back to 0.
         */
        const val KEY_PAGE_POSITION = "view_pager_position"
        /**
         * Intent extra read in firstLoad; when it is true and the cached user has a reward, the
         * first-login dialog is shown.
         */
        const val KEY_IS_FIRST = "is_first"

        private const val TIM_SDK_APP_ID = 0
    }

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms leaves
     * the screen. Starting at 0 means the first press always shows the toast.
     */
    private var exitTime = 0L
    /**
     * Kept with runnable so onStop can end polling for the same task that startHeartBeat
     * registered.
     */
    private var pollingUtil: PollingUtil? = null
    /**
     * Created by makeUp during firstLoad; its connection is closed in onDestroy.
     */
    private var purchases: GooglePayPurchases? = null
    private var runnable: Runnable? = null

    /**
     * Holds the dialog so the postCheckInLive result can be given to it. It stays null until a
     * check-in response arrives that is not clocked in.
     */
    private var signInDialog: SignInDialog? = null

    /**
     * Kept as a field so the same instance is the one passed to registerNetworkCallback; its
     * lambda does nothing.
     */
    private val networkStateCallback = AkuNetworkCallback { } // 注册网络监听器

    override fun getViewModelClass() = MainVM::class.java

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Runs once when the screen is set up. It starts the pager, IM login, first-login handling,
     * the heartbeat and observers, marks the user as logged in, then asks the view model for its
     * daily launch and check-in data.
     */
    override fun initViews() {
        lightStatusBarTheme()
        registerEventBus()
        initViewPage()
        initIM()
        firstLoad()
        startHeartBeat()
        liveEventbusObserver()
        CacheUtil.setIsLogin(true)
        mViewModel.isLaunchByToday()
        mViewModel.checkIn()
        // When the launching intent carries a roomId extra, the id goes to VoiceRoom and
        // LoadingRoomActivity opens from its callback.
        if (intent.hasExtra("roomId")) {
            VoiceRoom.get().setupEnterRoomId(stringExtra("roomId")) {
                startActivity(Intent(this, LoadingRoomActivity::class.java))
            }
        }
        // Registers the listener whose callbacks handle forced logout, expired signatures and
        // every incoming message.
        TUIKit.addIMEventListener(mIMEventListener)

        // getSystemService returns Any here, so the cast skips registration if the result is not a
        // ConnectivityManager. A request from an empty builder uses the builder's default
        // capabilities.
        application.getSystemService(Context.CONNECTIVITY_SERVICE).apply {
            (this as? ConnectivityManager)?.registerNetworkCallback(NetworkRequest.Builder().build(), networkStateCallback)
        }
        mViewModel.initTaskDailyDB()
        mViewModel.uploadLanguage()

        // 默认关闭日志
        SVGALogger.setLogEnabled(false)
        // 如需自定义日志，可设置用户自己的日志类
        SVGALogger.injectSVGALoggerImp(object : ILogger {
            override fun verbose(tag: String, msg: String) {}
            override fun info(tag: String, msg: String) {}
            override fun debug(tag: String, msg: String) {}
            override fun warn(tag: String, msg: String) {}
            override fun error(tag: String, msg: String?, error: Throwable?) {}
        })

        // The unread IM count drives the navigation badge: zero or negative hides it, and any
        // positive count is shown as its number, for example 5 shows "5".
        LiveEventBus.get<Int>("im_unread_count")
            .observe(this) {
                this.findViewById<TextView>(R.id.tv_main_navigation_unread)?.visibility =
                    if (it > 0) View.VISIBLE else View.GONE
                this.findViewById<TextView>(R.id.tv_main_navigation_unread)?.text = "$it"
            }
        // Stored globally so other screens can read the navigation bar height.
        MainConst.Common.navigationBarHeight = getNavigationBarHeight()
    }

    /**
     * Binds view-model outputs and app-wide LiveEventBus keys; each observer is tied to this
     * activity's lifecycle.
     */
    override fun observe() {
        mViewModel.checkInLive.observe(this) {
            // A null clockedIn counts as not clocked in, so the dialog also appears when the field
            // is missing; a null consecutiveDays is sent as 0.
            if (it.clockedIn != true) {
                signInDialog = SignInDialog()
                signInDialog?.arguments = Bundle().apply {
                    putInt("days", it.consecutiveDays ?: 0)
                }
                signInDialog?.show(this@MainActivity.supportFragmentManager,"")
                signInDialog?.setOnClickListener(object : SignInDialog.OnClickListener{
                    override fun onClickListener() {
                        // The original check-in response and the dialog are both passed to
                        // postClocked. If the dialog reference is null, the click returns without
                        // a request.
                        mViewModel.postClocked(it, signInDialog ?: return)
                    }
                })
            }
        }
        mViewModel.postCheckInLive.observe(this) {
            // Result of postClocked goes to the dialog held at that moment; nothing happens if
            // none was created.
            signInDialog?.getGift(it)
        }
        mViewModel.versionLive.observe(this) {
            checkVersion(it)
        }
        mViewModel.loadStatusLiveData.observe(this){
            // Any status other than LOADING hides the indicator, including the one shown by the IM
            // force-offline path.
            if (it != LoadStatus.LOADING) {
                dismissLoading()
            }
        }

        // Any posted value, true or false, triggers logout.
        LiveEventBus
            .get("exit_app", Boolean::class.java)
            .observe(this) {
                loginOut()
            }

        LiveEventBus
            .get<LotteryUser>("show_gridslot_broad_case")
            .observe(this) {
                // The lottery user is passed to the view model with the flag set to true.
                mViewModel.showGridSlotBroadCase(it, true)
            }
        LiveEventBus.get<Boolean>("event_change_network_available").observe(this){
            mViewModel.changeNetwork()
        }
    }

    /**
     * Registered from initViews, not from observe(). mini_room shows the floating room window.
     * event_heart_best sends an immediate heartbeat, where a null value counts as false.
     */
    private fun liveEventbusObserver() {
        LiveEventBus
            .get<Boolean>("mini_room")
            .observe(this) {
                miniRoomWindow()
            }
        LiveEventBus
            .get<Boolean>("event_heart_best")
            .observe(this) {
                mViewModel.heartBeat(it == true)
            }

    }

    /**
     * Page order sets the tab indexes used across this class: 0 home, 1 discover, 2 messages, 3
     * me. An offscreen limit of 4 keeps all four fragments alive while switching.
     */
    private fun initViewPage() {
        val adapter = CommonPageAdapter(this.supportFragmentManager)
        adapter.addFragment(HomeFragment2())
        adapter.addFragment(HomeDiscoverFragment())
        adapter.addFragment(MessageFragment2())
        adapter.addFragment(MeFragment2())
        id_view_pager.adapter = adapter
        id_view_pager.offscreenPageLimit = 4
        id_view_pager.addOnPageChangeListener(
            ViewPageChangeListener {
                checkNavigationView(it)
            }
        )
        // The page listener does not fire for the starting page, so the home tab is marked
        // selected here by hand.
        checkNavigationView(0)
        tv_main_navigation_home.setOnClickListener {
            id_view_pager.setCurrentItem(0, true)
        }
        // The messages tab opens through id_tool_1; tv_main_navigation_message is used only for
        // the selected state.
        id_tool_1.setOnClickListener {
            id_view_pager.setCurrentItem(2, true)
        }
        tv_main_navigation_me.setOnClickListener {
            id_view_pager.setCurrentItem(3, true)
        }
        tv_main_navigation_discover.setOnClickListener {
            id_view_pager.setCurrentItem(1, true)
        }
    }

    /**
     * 检查新版本
     */
    private fun checkVersion(version: VersionBean) {
        // Only a latest build whose buildVersion is above 42 shows the dialog. For example, 43
        // shows it and 42 does nothing; a null latest skips everything.
        val newApk = version.latest
        newApk?.let {
            try {
                if (it.buildVersion > 42) {
                    // The remote version code and name are stored globally before the dialog is
                    // shown.
                    MainInstance.get().mRemoteVersionCode = it.buildVersion
                    MainInstance.get().mRemoteVersionName = it.version

                    // A forced update makes the dialog uncancelable by outside touch or back press
                    // and leaves out the cancel button. OK, which opens the store listing, is then
                    // the only button.
                    val versionDialog = MaterialDialog(this)
                        .cancelOnTouchOutside(!it.forceUpdate)
                        .cancelable(!it.forceUpdate)
                        .title(R.string.new_version_found)
                    versionDialog
                        .message(text = version.latest.updateDescribe)
                        .positiveButton(text = getText(R.string.ok)) {
                            marketGoogle()
                        }
                    if (!it.forceUpdate) {
                        versionDialog.negativeButton(R.string.cancel)
                    }
                    versionDialog.show()
                }
            } catch (e: Exception) {
                // Any error while building the dialog is only printed; the screen carries on.
                e.printStackTrace()
            }
        }
    }

    /**
     * Exactly one tab is selected for positions 0 to 3; any other value clears all four.
     */
    private fun checkNavigationView(position: Int) {
        tv_main_navigation_home.isSelected = position == 0
        tv_main_navigation_discover.isSelected = position == 1
        tv_main_navigation_message.isSelected = position == 2
        tv_main_navigation_me.isSelected = position == 3
    }

    override fun onBackPressed() {
        // For example, presses at t = 5000 and t = 6500 ms: the first shows the toast and stores
        // 5000, and the second is 1500 ms later, so the screen closes.
        if (System.currentTimeMillis() - exitTime > 2000L) {
            SmartToast.showInCenter(
                R.string.exit_program
            )
            exitTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 系统通知
     */
    private fun systemNotice(event: String) {
        // Only these three events act, and each exits the app; any other string, including an
        // empty one, is ignored.
        when (event) {
            "ARCHIVE_DEVICE", "ACCOUNT_ARCHIVE", "ACCOUNT_FREEZE" -> {
                exitApp()
            }
        }
    }

    /**
     * Read again on every access, so the floating window's click sees the room that is current at
     * click time.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity

    private fun miniRoomWindow() {
        // Builds a floating head-profile view, applies its layout params and adds it; the listener
        // decides which room screen reopens.
        val mRoot = CustomFloatingView(this)
        mRoot.setHeadProfile()
        FloatingView.get().customView(mRoot)
        FloatingView.get().layoutParams(mRoot.params)
        FloatingView.get().add()
        FloatingView.get().listener(object : MagnetViewListener {
            override fun onRemove(magnetView: FloatingMagnetView?) {

            }

            override fun onClick(magnetView: FloatingMagnetView?) {
                // Clicks that AppOptionUtils reports as too fast return before the view is
                // removed.
                if (AppOptionUtils.isFastClick()) {
                    return
                }
                FloatingView.get().remove()
                // The anchor screen opens only when the room id matches the user's own room id and
                // the room's owner is the current user. Otherwise ADMIN role gets the manager
                // screen, and every other role gets the audience screen.
                if (mRoomEntity.roomProfile.id == InfoUtils.mRoomId &&
                    mRoomEntity.userProfile?.id == InfoUtils.getUser().id
                ) {
                    startActivity(Intent(this@MainActivity, VoiceRoomAnchorActivity::class.java))
                } else if (mRoomEntity.roles == UserType.ADMIN) {
                    startActivity(Intent(this@MainActivity, VoiceRoomManagerActivity::class.java))
                } else {
                    startActivity(Intent(this@MainActivity, VoiceRoomAudienceActivity::class.java))
                }
            }
        })
    }

    /**
     * 第一次登录功能
     */
    private fun firstLoad() {
        // The first-login dialog needs both the intent flag and a non-null reward on the cached
        // user; closing it jumps to the new-user room.
        if (boolExtra(KEY_IS_FIRST, false)) {
            if (CacheUtil.getLoginUser().extValues?.reward != null) {
                val firstDialog = FirstDialog()
                firstDialog.show(this.supportFragmentManager, "")
                firstDialog.setDialogListener {
                    jumpRoom()
                }
            }
        }
        // Waits until started, then refreshes the cached login user from the local database with
        // frame, headwear and head image taken from the stored profile. A null gif url becomes an
        // empty string, and nothing changes if either row is missing.
        lifecycleScope.launchWhenStarted {
            db().modelDao().getMe()?.let { user ->
                db().modelDao().getProfile(user.id)?.let {

                    user.frame = it.frame.url
                    user.headwear = it.headwear.url
                    user.head = it.gif.url ?: ""

                    CacheUtil.setLoginUser(user)
                }
            }
        }


        // Sets up the billing helper after the first-login checks.
        makeUp()
    }

    private fun jumpRoom() {
        // A blank configured room id skips the jump.
        if (InfoUtils.getConfig().yAFLLA_NEWUSER_ROOM.isBlank()) {
            return
        }
        VoiceRoom.get().setupEnterRoomId(InfoUtils.getConfig().yAFLLA_NEWUSER_ROOM) {
            startActivity(Intent(this@MainActivity,LoadingRoomActivity::class.java))
        }
    }

    /**
     * 解除冻结
     */
    private fun unlockAccount(
        needMoney: Int,
        type: AccountStatusType?
    ) {
        // The candy balance is parsed as a BigDecimal and toInt drops the fraction. For example,
        // "99.9" gives 99, so a cost of 100 leads to the wallet prompt; an equal balance counts as
        // enough.
        val gold = BigDecimal(InfoUtils.getUserCandy()).toInt()
        if (gold >= needMoney) {
            // FREEZE uses the freeze unblock path; any other type, including null, uses the
            // archive path.
            val url = if(type == AccountStatusType.FREEZE) {
                "candy/unblock/freeze"
            }else{
                "unblock/archive"
            }
            mViewModel.archive(url)
        } else {
            // Offers the wallet screen when the balance is too low; cancel just closes the prompt.
            MaterialDialog(this).show {
                title(text = getString(R.string.prompt))
                message(text = getString(R.string.insufficient_gold))
                positiveButton(text = getText(R.string.ok)) {
                    startActivity(Intent(this@MainActivity, WalletActivity::class.java))
                }
                negativeButton(R.string.canel)
            }
        }
    }

    /**
     * The version is checked on every resume, so a non-forced update dialog dismissed earlier can
     * appear again.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.checkVersion()
    }

    //FreezEvent
    @Subscribe
    fun acountFreezEvent(event: FreezEvent) {
        // FREEZE picks the freeze cost and every other status the archive cost. That same cost
        // replaces "{0}" in the message text.
        val needSalary = if (event.status == AccountStatusType.FREEZE) {
            CacheUtil.getConfig().uNBLOCK_FREEZE
        } else {
            CacheUtil.getConfig().uNBLOCK_ARCHIVE
        }
        val message =
            if (event.status == AccountStatusType.FREEZE) {
                getString(R.string.account_been_frozen).replace(
                    "{0}",
                    CacheUtil.getConfig().uNBLOCK_FREEZE.toString()
                )
            } else {
                getString(R.string.account_been_banned).replace(
                    "{0}",
                    CacheUtil.getConfig().uNBLOCK_ARCHIVE.toString()
                )
            }
        // The dialog cannot be dismissed by touch or back; unblock is its only button.
        MaterialDialog(this).show {
            message(text = message)
            cancelOnTouchOutside(false)
            cancelable(false)
            positiveButton(text = getString(R.string.unblock)) {
                unlockAccount(needSalary!!, event.status)
            }
        }
    }

    ////////////////////////////////////////      TIM IM       ////////////////////////////////////

    private fun initIM() {
        // Logs in with the cached user id and signature. On success it logs into the voice room,
        // joins the public group and registers the push token. On error it retries after 2 seconds
        // with no limit, and the retry is dropped if the pager view is null.
        TUIKit.login(InfoUtils.getUserId(), InfoUtils.getUserSig(), // IM 登录
            object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    initVoiceRoom()
                    TUIKit.joinGroup(AppConfig.mPublicGroupNumber.toString())
                    updatePushToken()
                }

                override fun onError(module: String, errCode: Int, errMsg: String) {
                    id_view_pager?.postDelayed({
                        initIM()
                    }, second(2L))
                }
            })
    }

    // 更新push token
    private fun updatePushToken() {
        // A failed task or a null token ends quietly. Otherwise the Firebase token is set as the
        // IM offline push config, and only errors are logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) return@OnCompleteListener
                val token: String = task.result ?: return@OnCompleteListener
                val config = V2TIMOfflinePushConfig(17618L, token)
                Timber.d("TAG_Debug_Main_token -> $token")
                V2TIMManager.getOfflinePushManager()
                    .setOfflinePushConfig(config, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {
                            Timber.d("TAG_Debug_Main_IM -> $code $desc")
                        }

                        override fun onSuccess() {

                        }
                    })
            }
        )
    }

    /**
     * Kept as a field so the same listener is passed to TUIKit.addIMEventListener in initViews.
     */
    private val mIMEventListener: IMEventListener = object : IMEventListener() {
        // Sends an invitation with code "3" for the current user and posts ExitRoomEvent. It then
        // shows the loading indicator until loadStatusLiveData leaves LOADING after the view
        // model's offline call.
        override fun onForceOffline() {
            SmartToast.showLongInCenter("Your account is logged in at another terminal")
            // 账号在别的设备上登录
            VoiceRoom.get().mVoiceRoom.sendInvitation("3", InfoUtils.getUserId(), "", null)
            ExitRoomEvent().post()

            showLoading()
            mViewModel.offline()
        }

        // Same sequence as onForceOffline, with a different toast.
        override fun onUserSigExpired() {
            SmartToast.showLongInCenter("The account has expired, please login again")
            VoiceRoom.get().mVoiceRoom.sendInvitation("3", InfoUtils.getUserId(), "", null)
            ExitRoomEvent().post()
            showLoading()
            mViewModel.offline()
        }

        override fun onNewMessage(msg: V2TIMMessage?) {
            // Text from this one sender id is parsed as JSON and handled as an account notice; it
            // skips the group filter below.
            if (msg != null && msg.userID == "sugartime_newsletter") {
                val text = msg.textElem.text
                handleOfficialMessage(JSONObject(text))
                return
            }
            // 过滤 非当前 群消息
            if (msg?.groupID != AppConfig.mPublicGroupNumber.toString() &&
                msg?.groupID != VoiceRoom.get().roomEntity.roomGroupNumber
            ) {
                return
            }

            // Branches on the message element type; element type 3 goes to handleGroupMessage.
            when (msg!!.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    Timber.tag("TAG_MAIN_MSG_TEXT").d(msg.textElem.text)
                    // Plain group text is passed to the view model as a system notice.
                    mViewModel.systemNotice(msg.textElem.text)
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    // Custom data is decoded as UTF-8 and posted as CustomTimMsg to every
                    // listener. It is parsed further only if the text contains "type" anywhere,
                    // and a parse error is caught inside handleCustomEvent.
                    msg.customElem?.data?.toByteString()?.utf8()?.let {
                        Timber.tag("TAG_MAIN_MSG_CUSTOM").d(it)
                        CustomTimMsg(it).post()
                        if (it.contains("type")) {
                            handleCustomEvent(it)
                        }
                    }
                }
                3 -> {
                    mViewModel.handleGroupMessage(msg)
                }

            }
        }

    }

    /**
     * 初始化语聊房 IM
     */
    private fun initVoiceRoom() {
        // Called after IM login succeeds; once the voice room login returns, any seat is left and
        // both results are ignored.
        VoiceRoom.get().mVoiceRoom.login(
            TIM_SDK_APP_ID,
            InfoUtils.getUserId(),
            GenerateUserSig.genUserSig(InfoUtils.getUserId())
        ) { _, _ -> VoiceRoom.get().mVoiceRoom.leaveSeat { _, _ -> } }
    }

    //LoginoutRefreshEvent
    @Subscribe
    fun logoutEvent(event: LoginoutRefreshEvent) {
        // EventBus entry point; does the same as the exit_app LiveEventBus key.
        loginOut()
    }

    /**
     * 退出登录
     */
    private fun loginOut() {
        // Local session data is cleared first. restartAPP runs from the kickSeat callback, so the
        // restart waits for that call, while leaveRoom and the voice room logout are fired without
        // waiting.
        TUIKit.logout(null)
        CacheUtil.setLoginUser(null)
        InfoUtils.clearInfo()
        val mVoiceRoom = VoiceRoom.get()
        mVoiceRoom.kickSeat {
            restartAPP()
        }
        mVoiceRoom.leaveRoom { }
        mVoiceRoom.mVoiceRoom.logout { _, _ -> }
        VoiceRoom.get().mVoiceRoom.logout { _, _ -> }
    }

    private fun heartBeat(isHeart: Boolean) {
        mViewModel.heartBeat(isHeart)
    }

    private fun startHeartBeat() {
        // Bound to the main looper, so the heartbeat task runs on the UI thread.
        pollingUtil = PollingUtil(Handler(mainLooper))
        // Each run sends a heartbeat with true and posts RefreshHome(1); PollingUtil repeats it
        // every minute.
        runnable = Runnable {
            heartBeat(true)
            RefreshHome(1).post()
        }
        pollingUtil?.startPolling(
            runnable,
            minute(1),
            true
        )
    }

    override fun onStop() {
        super.onStop()
        // Polling and the foreground service stop only when the activity is finishing; a stop from
        // going to the background keeps the heartbeat running.
        if (isFinishing) {
            pollingUtil?.endPolling(runnable)
            stopService(Intent(this, AppForegroundService::class.java))
        }
        // Resetting the time means the first back press after returning always shows the toast.
        exitTime = 0L
    }

    private val UNKNOWN_APP_SOURCES_REQUEST_CODE = 100
    private val INSTALL_PERMISS_CODE = 101
    /**
     * Only the unknown-sources request code is handled: returning with RESULT_OK runs the version
     * check again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //区分是否允许安装位置来源  更新下载
            UNKNOWN_APP_SOURCES_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.checkVersion()
                }
            }
        }
    }

    private fun handleCustomEvent(elem: String) {
        // Any parse error, missing field or failed cast in any branch is caught and logged, so it
        // does not escape into the IM listener.
        try {
            val rootJson = JSONObject(elem)
            when (rootJson.getString("type")) {
                "CREATE_GAME_LUDO" -> {
                    // The ludo game is shown only when the message's data equals the current room
                    // id; a missing data value gives an empty string.
                    if (rootJson.optString("data", "") == VoiceRoom.get().roomEntity.roomProfile.id) {
                        LiveEventBus.get<Boolean>("show_game_ludo").post(true)
                    }
                }
                "GAME_FRUIT_V3" -> {
                    // The data object is serialized back to text and parsed with Gson. The dialog
                    // is built inside a liveData block and shown when observed, using the view
                    // model's current fragment manager; the award amount is cut to Int.
                    val entity = rootJson.getJSONObject("data").toString()
                    val event = GsonBuilder().setPrettyPrinting().create().fromJson<WebViewGameNotice>(
                        entity, object : TypeToken<WebViewGameNotice>() {}.type
                    )
                    liveData<GridSlotBroadCaseDialog> {
                        val broadCastDialog = GridSlotBroadCaseDialog()
                        val bundle = Bundle()
                        bundle.putString("avatar", event.userAvatar)
                        bundle.putInt("bonus", event.awardAmount.toInt())
                        broadCastDialog.arguments = bundle
                        emit(broadCastDialog)
                    }.observe(this@MainActivity) {
                        mViewModel.currentFragmentManage?.let { manage ->
                            it.show(manage, "gridSlotBroadCast")
                        }
                    }
                }
                "GAME_ROOM_PK" -> {
                    val pkEntity = rootJson.getJSONObject("data").toString()
                    val entity = GsonBuilder().setPrettyPrinting().create()
                        .fromJson<RoomPKUserEntity>(
                            pkEntity, object :
                                TypeToken<RoomPKUserEntity?>() {}.type
                        )
                    Timber.d("handleCustomEvent - 【$elem】")
                    // The broadcast dialog needs a win whose integral is strictly above the
                    // configured start value. For example, with a threshold of 1000, 1000 skips
                    // and 1001 shows; the PK event goes to VoiceRoom in every case.
                    if (entity.isWin && entity.winnerIntegral > InfoUtils.getConfig().aSWAT_PK_BROAD_CAST_START_VALUE) {
                        val supportFragmentManager = mViewModel.currentFragmentManage
                        supportFragmentManager?.apply {
                            PKResultBroadCaseDialog().apply {
                                val bundle = Bundle()
                                bundle.putString("avatar", entity.winnerCover)
                                bundle.putInt("bonus", entity.winnerIntegral)
                                arguments = bundle
                            }.show(this, "pkResult")
                        }
                    }
                    VoiceRoom.get().postPKEvent(entity)
                }
                "8" -> {
                }
                "GAME_BURST_CRYSTAL_WARM_UP" ->{
                    // Parses the whole message as IMNoticeMsg with TreasureChestClose data; the
                    // game result's room id and the room name go into the warm-up event.
                    GsonBuilder().setPrettyPrinting().create()
                        .fromJson<IMNoticeMsg<TreasureChestClose>>(elem, object : TypeToken<IMNoticeMsg<TreasureChestClose>>() {}.type)
                        .let {
                            TreasureChestWarmUpEvent(((it.data as TreasureChestClose)).gameResult.roomId,((it.data as TreasureChestClose)).roomProfile.roomName).post()
                        }
                }
                "GAME_BURST_CRYSTAL_CLOSE" ->{
                    // Same parse as the warm-up case; the source url and room profile id go into
                    // the completion event.
                    GsonBuilder().setPrettyPrinting().create()
                        .fromJson<IMNoticeMsg<TreasureChestClose>>(elem, object : TypeToken<IMNoticeMsg<TreasureChestClose>>() {}.type)
                        .let {
                            TreasureChestCompleteEvent(((it.data as TreasureChestClose)).gameResult.sourceUrl,((it.data as TreasureChestClose)).roomProfile.id).post()
                        }
                }
                "room_show_broadcast" -> {
                    // A missing data object skips the broadcast; a missing field inside it throws
                    // and is caught below.
                    rootJson.optJSONObject("data")?.let { data ->
                        LiveEventBus
                            .get<JsonObject>("room_show_broadcast")
                            .post(
                                JsonObject()
                                    .addParameter("message",data.getString("message"))
                                    .addParameter("avatar",data.getString("avatar"))
                                    .addParameter("roomId",data.getString("roomId"))
                                    .addParameter("vipLevel",data.getString("vipLevel"))
                            )
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("TAG_MAIN_MSG_CUSTOM").d(" ERROR 【${e.message}】")
            e.printStackTrace()
        }
    }

    private fun handleOfficialMessage(rootJson: JSONObject) {
        // An ACCOUNT_FREEZE whose data value, in milliseconds, is not later than now is ignored. A
        // missing data value gives 0 and is ignored too; other events go to systemNotice.
        val event = rootJson.optString("event")
        if (event == "ACCOUNT_FREEZE" && rootJson.optLong("data") <= System.currentTimeMillis()) {
            return
        }
        systemNotice(event)
    }

    @Subscribe
    fun  showDialogForBannerEvent(event: ShowHomeBannerDialogEvent) {
        // The banner dialog shows only when the record list for the home-banner key is empty. The
        // key is paired with the current time's format() result converted to Int.
        liveData {
            emit(AppRoom.get().showRecordDAO.getRecordList(ShowRecordDAO.KEY_HOME_BANNER, System.currentTimeMillis().format().toInt()).isEmpty())
        }.observe(this){
            if (!it) return@observe
            HomeBannerDialog(this@MainActivity, event.entity).show()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Switches to the tab named by the extra, or to home when it is absent.
            id_view_pager.setCurrentItem(intent.getIntExtra(KEY_PAGE_POSITION, 0), true)
        }
    }

    override fun onStart() {
        super.onStart()
        val web = WebView(this)
        web.destroy()
        // Device data is uploaded on every start, not only the first.
        mViewModel.uploadDevice()
    }

    /**
     * 打开谷歌市场
     */
    private fun marketGoogle() {
        // Tries the store app's market URI first, then the same listing as a web URL, then a toast
        // if neither resolves.
        val uri: Uri = Uri.parse("market://details?id=com.calverex.yahlla")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return if (intent.resolveActivity(packageManager) != null) { // 是否有应用市场
            startActivity(intent)
        } else {
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.calverex.yahlla")
            if (intent.resolveActivity(packageManager) != null) { //有browser
                startActivity(intent)
            } else {
                Toast.makeText(
                    this,
                    "You don't have an app market installed, not even a browser!",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    private fun makeUp() {
        // Creates the billing helper; its connection is closed in onDestroy.
        purchases = GooglePayPurchases(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection if makeUp has created the helper.
        purchases?.closeConnection()
    }
}
