/*
 * Hosts a one-to-one chat screen with a target user, built on the Tencent chat UI layout and
 * driven by ChatVM LiveData. initViews sets up system bars, EventBus registration, the chat
 * session and its click handlers, then asks the view model for the target's profile and blacklist
 * status. observe reacts to the view model's results: it leaves on blacklist states, toggles the
 * CP-invite and add-friend panels, and turns a successful gift purchase into an SVGA animation
 * plus a custom chat message. Incoming gift events for this user arrive through messageEvent, and
 * onPause and onDestroy stop audio and release the chat session.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.entity.CustomTimMsg
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.navigationBarHeight
import com.calverex.common.ext.stringExtra
import com.calverex.common.ext.toJson
import com.calverex.common.utils.InfoUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.message2.GiftMessage
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.component.custom.draw.CustomMessageDraw
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.checkDestroy
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.cp.ProcessCPDialog
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.vm.ChatVM
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.mvp.ui.activity.main.home.ReportActivity
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.net.URL

class ChatActivity : BaseVMActivity<ChatVM>() {

    companion object {
        /**
         * Intent extra read in initViews for the conversation type, falling back to V2TIM_C2C when
         * the caller omits it.
         */
        const val KEY_CHAT_TYPE = "chat_type"

        /**
         * Status values compared against mBlackListLive in observe; NORMAL and BLACK_REMOVE fall
         * through the when and keep the screen open.
         */
        const val NORMAL = "NORMAL"
        const val BLACK_ADD = "BLACK_ADD"//添加黑名单
        const val BLACK_REMOVE = "BLACK_REMOVE"//移除黑名单
        const val MUTUAL_BLACKOUT = "MUTUAL_BLACKOUT"//互相拉黑
        const val BLOCK_OPPONENT = "BLOCK_OPPONENT"//被对方拉黑
        const val BLACK_YOURSELF = "BLACK_YOURSELF"//拉黑了自己
    }

    /**
     * Read lazily from the launching Intent, so it is only resolved on first use, after the Intent
     * is available.
     */
    val mTargetId: String by lazy { stringExtra("user_id") }

    private val mTargetName: String by lazy { stringExtra("user_name") }

    /**
     * Filled by mUserInfoLive; stays null until getUserInfo returns, so gift and dialog code falls
     * back to empty strings before then.
     */
    private var mUserProfile: UserInfoDetail? = null

    override fun getLayoutId(): Int = R.layout.activity_chat

    override fun getViewModelClass(): Class<ChatVM> = ChatVM::class.java

    override fun observe() {
        // Each blocking state leaves the chat before the toast; BLACK_YOURSELF and MUTUAL_BLACKOUT
        // show the "blacklisted by me" text, BLACK_ADD and BLOCK_OPPONENT the other one.
        mViewModel.mBlackListLive.observe(this) {
            when (it) {
                BLACK_YOURSELF -> {
                    onBackPressed()
                    SmartToast.show(R.string.remind_in_blacklist_me)
                }
                BLACK_ADD -> {
                    onBackPressed()
                    SmartToast.show(R.string.remind_in_blacklist_other)
                }
                BLOCK_OPPONENT -> {
                    onBackPressed()
                    SmartToast.show(R.string.remind_in_blacklist_other)
                }
                MUTUAL_BLACKOUT -> {
                    onBackPressed()
                    SmartToast.show(R.string.remind_in_blacklist_me)
                }
            }
        }

        // 监听CP邀请
        mViewModel.mInviteCPId.observe(this) {
            // A null or blank invite id hides the CP accept/refuse panel; any other value shows
            // it.
            findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<ConstraintLayout>(R.id.layout_chat_cp_process)?.visibility =
                if (it.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        mViewModel.mUserInfoLive.observe(this) {
            mUserProfile = it
        }
        // Runs after a gift purchase succeeds; the GiftMessage is stamped with sender, receiver
        // and time before it is both animated and sent.
        mViewModel.mSendGiftLive.observe(this) { customMessage ->
            val data = customMessage.data as GiftMessage
            // If the profile has not loaded yet, the receiver name is sent as an empty string.
            data.receiverName = mUserProfile?.userProfile?.userNickname ?: ""
            data.sendGiftTime = System.currentTimeMillis()
            data.sendUserName = InfoUtils.user.userNickname
            data.sendUserPic = InfoUtils.user.avatar
            data.receiverId = mTargetId

            // 显示动画
            val showLinkSVGA = findViewById<SVGAImageView>(R.id.id_svg_view)
            // The animation is optional: without the SVGA view or a gift source URL only the chat
            // message is sent.
            if (null != showLinkSVGA) {
                val giftSourceUrl = (customMessage.data as GiftMessage).giftSourceUrl
                if (giftSourceUrl != null) {
                    val completion = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The completion arrives asynchronously, so playback is skipped unless
                            // checkDestroy() on the view's context returns true.
                            if (!showLinkSVGA.context.checkDestroy()) {
                                return
                            }
                            showLinkSVGA.setVideoItem(videoItem)
                            showLinkSVGA.startAnimation()
                        }

                        override fun onError() {}
                    }
                    // Plays once, and the view is made visible before decoding starts so it is
                    // ready when the completion fires.
                    showLinkSVGA.loops = 1
                    showLinkSVGA.visibility = View.VISIBLE
                    try {
                        // The URL constructor throws on a malformed address; the catch keeps that
                        // from stopping the gift message below from being sent.
                        SVGAParser(showLinkSVGA.context).decodeFromURL(URL(giftSourceUrl), completion)
                    } catch (e: Throwable) {
                        println("TAG_Debug -> showLinkSVGA error $giftSourceUrl")
                    }
                }
            }
            // 发送Gift消息
            findViewById<ChatLayout>(R.id.chat_layout)?.sendMessage(
                MessageInfoUtil.buildCustomMessage(customMessage.toJson()),
                false
            )
        }
        // Friendship gates typing: a friend hides the add-friend banner and shows the input bar, a
        // non-friend gets the banner and no input.
        mViewModel.isFriendLive.observe(this) {
            findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<ConstraintLayout>(R.id.layout_chat_become_add_friend)?.visibility =
                if (it) View.GONE else View.VISIBLE
            findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<InputLayout>(R.id.chat_input_layout)?.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // Bus key shared with the gift panel; a success posted there starts the purchase request
        // for this chat's target.
        LiveEventBus.get<SendGiftProfile>("sendChatGiftSuccess").observe(this) {
            requestSendGift(it)
        }
    }

    private fun requestSendGift(entity: SendGiftProfile) {
        // Page number is read from GiftPanelDialog's shared field, and the receiver account falls
        // back to an empty string when the profile is missing.
        mViewModel.sendGift(
            entity.giftBean, mTargetId, entity.number,
            GiftPanelDialog.mCurrPageNo, mUserProfile?.userProfile?.account ?: ""
        )

        // Dismisses the panel last opened by showGift; nothing happens if no panel was shown.
        mGiftDialog?.dismiss()
    }

    override fun initViews() {
        initSystemView()
        // Registration must happen here for the @Subscribe messageEvent handler to receive gift
        // events.
        registerEventBus()
        // initDefault runs before setChatInfo so the layout is built before the session is
        // attached.
        findViewById<ChatLayout>(R.id.chat_layout).initDefault()

        // 通过外部设置会话信息
        val info = ChatInfo()
        info.id = mTargetId
        info.chatName = mTargetName
        info.type = intExtra(KEY_CHAT_TYPE, V2TIMConversation.V2TIM_C2C)

        // 设置聊天会话配置
        findViewById<ChatLayout>(R.id.chat_layout).setChatInfo(info)

        // Both requests answer through the LiveData observed in observe: profile into
        // mUserProfile, status into mBlackListLive.
        mViewModel.getUserInfo(mTargetId)
        // 检测是否被拉黑
        mViewModel.changeInBlacklist(mTargetId)
        initEvents()
    }

    private fun initEvents() {
        // 自定义消息不做额外绘制
        findViewById<ChatLayout>(R.id.chat_layout)?.messageLayout?.setOnCustomMessageDrawListener(
            CustomMessageDraw { })

        findViewById<ChatLayout>(R.id.chat_layout)?.messageLayout?.setOnItemClickListener(
            object : MessageLayout.OnItemClickListener {
                override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                    // The adapter position is shifted down by one before opening the menu, so a
                    // long click at position 5 pops the menu for item 4.
                    findViewById<ChatLayout>(R.id.chat_layout)?.messageLayout?.showItemPopMenu(
                        position - 1,
                        messageInfo,
                        view
                    )
                }

                override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                    // Opens the profile of the message sender, whether that is the target or the
                    // current user.
                    messageInfo?.run {
                        startUserDetail(fromUser)
                    }
                }
            })

        // Only menu type 2 (gift) is handled; other input-bar menu types are ignored.
        findViewById<ChatLayout>(R.id.chat_layout)?.inputLayout?.setIUIMenuCallBack { type ->
            when (type) {
                // 礼物菜单
                2 -> {
                    showGift()
                }
            }
        }

        // Refuse and agree open the same dialog under the tag "processCP", differing only in the
        // isAgree flag; the user id comes from the view model's mCPApplyId.
        findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<TextView>(R.id.tv_cp_chat_refuse)?.setOnClickListener {
            synchronized(Unit) {
                ProcessCPDialog().apply {
                    addCallback(this@ChatActivity.mDialogDismissCallback)
                    arguments = Bundle().apply {
                        putString("user_id", this@ChatActivity.mViewModel.mCPApplyId)
                        putBoolean("isAgree", false)
                    }
                }.show(supportFragmentManager, "processCP")
            }
        }
        findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<TextView>(R.id.tv_cp_chat_agree)?.setOnClickListener {
            synchronized(Unit) {
                ProcessCPDialog().apply {
                    addCallback(this@ChatActivity.mDialogDismissCallback)
                    arguments = Bundle().apply {
                        putString("user_id", this@ChatActivity.mViewModel.mCPApplyId)
                        putBoolean("isAgree", true)
                    }
                }.show(supportFragmentManager, "processCP")
            }
        }
        // Tapping the add-friend banner asks for a greeting, prefilled and capped at 24
        // characters; the positive button hands this activity and the dialog to
        // ChatActivityInitEventsClosure6x1x1.
        findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<ConstraintLayout>(R.id.layout_chat_become_add_friend)
            ?.setOnClickListener {
                MaterialDialog(this).show {
                    title(text = getString(R.string.say_hi))
                    val btnGiftSend = getString(R.string.gift_send)
                    input(
                        prefill = getString(R.string.be_friend_apply),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        maxLength = 24
                    )
                    positiveButton(null, btnGiftSend, ChatActivityInitEventsClosure6x1x1(this@ChatActivity, this))
                    negativeButton(text = getString(R.string.canel))
                }
            }
    }

    /**
     * Both dialog results are ignored; either way the CP panel is hidden, posted to run after the
     * dialog's current event finishes.
     */
    private val mDialogDismissCallback: (String, Boolean) -> Unit = { _, _ ->
        findViewById<ChatLayout>(R.id.chat_layout)?.post {
            findViewById<ChatLayout>(R.id.chat_layout)?.findViewById<ConstraintLayout>(R.id.layout_chat_cp_process)?.visibility =
                View.GONE
        }
    }

    //营造沉浸式效果
    private fun initSystemView() {
        lightStatusBarTheme()
        // Both bars are extended under the status bar, and the root gets bottom padding equal to
        // the navigation bar height so the input bar stays above it.
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<CoordinatorLayout>(R.id.id_root_view)
            .setPadding(0, 0, 0, navigationBarHeight)
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.id_title_view).text = mTargetName
        // Items are matched by their displayed title text, so a renamed string resource stops the
        // match; every click is reported as consumed.
        findViewById<Toolbar>(R.id.id_tool_bar).setOnMenuItemClickListener {
            val title = it.title
            if (title == getString(R.string.report)) {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("reportedUserId", mTargetId)
                startActivity(intent)
            } else if (title == getString(R.string.add_to_black_list)) {
                // Result comes back through mBlackListLive, where BLACK_ADD closes the chat.
                mViewModel.addBlacklist(mTargetId)
            }
            true
        }
        window?.run {
            // Pan rather than resize keeps the layout fixed when the keyboard opens, and the
            // keyboard is requested visible on entry.
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
    }

    fun startUserDetail(id: String) {
        startActivity(Intent(this, UserDetailActivity2::class.java).apply {
            // The detail screen reads the id under the key "user:id", not "user_id".
            putExtra("user:id", id)
        })
    }

    /**
     * Kept only so requestSendGift can dismiss the panel after a purchase; showGift replaces it
     * with a new dialog each time.
     */
    private var mGiftDialog: GiftPanelDialog? = null

    private fun showGift() {
        mGiftDialog = GiftPanelDialog().apply {
            // The panel targets only this chat's user; nickname and avatar are null until the
            // profile has loaded.
            setSingle(MemberEntity().apply {
                userId = mTargetId
                userNickname = mUserProfile?.userProfile?.userNickname
                userAvatar = mUserProfile?.avatar
            })
        }

        mGiftDialog?.show(supportFragmentManager, "chatGiftDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(message: CustomTimMsg) {
        // runCatching swallows JSON errors, including the exception getString throws for a missing
        // key, so a malformed event is silently dropped.
        runCatching {
            val jsonObject = JSONObject(message.data).getJSONObject("data")
            // Only gifts addressed to the current user and sent by this chat's target are
            // animated; the sender is matched by nickname against mTargetName, not by id.
            if (!InfoUtils.isMe(jsonObject.getString("receiverId")))
                return
            val sendUserName = jsonObject.getString("sendUserName")
            if (sendUserName != mTargetName) {
                return
            }

            findViewById<SVGAImageView>(R.id.id_svg_view)?.let { view ->
                val giftSourceUrl: String? = jsonObject.getString("giftSourceUrl")
                if (giftSourceUrl != null) {
                    val completion = ChatActivityMessageEventInlinedShowCompleteDefaultClosure2(view, view)
                    view.loops = 1
                    view.visibility = View.VISIBLE
                    // As in observe, a malformed gift URL is caught here so the event handler
                    // returns normally.
                    try {
                        SVGAParser(view.context).decodeFromURL(URL(giftSourceUrl), completion)
                    } catch (e: Throwable) {
                        println("TAG_Debug -> showLinkSVGA error $giftSourceUrl")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 with result 3 carries the chosen member's name card and user id, which the
        // input layout inserts as the mention.
        if (requestCode == 1 && resultCode == 3) { // 替换@信息
            val selectUserId = data?.getStringExtra("user_id_select")
            val namecardSelect = data?.getStringExtra("user_namecard_select")
            findViewById<ChatLayout>(R.id.chat_layout)?.inputLayout?.updateInputText(namecardSelect, selectUserId)
        }
    }

    override fun onPause() {
        super.onPause()
        // The SVGA view is cleared only when the activity is finishing, so a paused but live chat
        // keeps its animation state; audio is stopped on every pause.
        findViewById<SVGAImageView>(R.id.id_svg_view)?.let {
            if (isFinishing) it.clear()
        }
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ChatLayout>(R.id.chat_layout)?.run {
            // Leaving the session and removing the menu callback releases the input layout's
            // reference to this activity's lambda.
            exitChat()
            inputLayout.setIUIMenuCallBack(null)
        }
    }
}
