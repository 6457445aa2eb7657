/*
 * Shows a bottom-sheet profile card for one user in the current voice room. The target id from the
 * arguments starts a view-model fetch, and the observed user detail is drawn into the name,
 * levels, badges, family tag and noble-VIP background and animations. Which action buttons appear
 * depends on the viewer's role in the room and on whether the target is the viewer. Actions start
 * activities, open MaterialDialogs or go to the SimpleProfile1Listener the host sets. dismiss
 * resets per-user state, and show replaces any existing instance at once under the same tag.
 */
package me.redcircle.yahlla.attach.dialog

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGAParser
import com.calverex.common.UserType
import com.calverex.common.VipType
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.LoadStatus
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.dialog_room_user_card.*
import kotlinx.coroutines.Job
import me.redcircle.utils.base.BaseBottomSheetFragment
import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.vm.RoomUserCardVM
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.ui.activity.main.home.ReportActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.LevelActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.MedalActivity
import me.redcircle.yahlla.mvp.ui.adapter.MedalUserAdapter
import me.redcircle.yahlla.room.dialog.RoomRoleChangeDialog

class RoomUserCardDialog : BaseBottomSheetFragment<RoomUserCardVM>() {

    /**
     * Read from the VoiceRoom singleton on every access, so role checks and extras use the room as
     * it is at click time, not a snapshot taken at creation.
     */
    private val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity
    /**
     * Handle for the user-detail fetch started in onViewCreated; it is cancelled before a new
     * fetch starts and again in dismiss.
     */
    private var mGetUserJob: Job? = null
    private var mRolePopup: SetupRolePopup? = null
    private var simpleProfile1Listener: SimpleProfile1Listener? = null
    private var mRoomRole: UserType? = null
    /**
     * Set only when the target has an active NOBLE_VIP prop; a KING value blocks the seat kick,
     * and the room kick unless isAPPManager.
     */
    private var mVIPType: VipType? = null

    /**
     * Backing list the badge adapter reads directly. handleUserInfo first replaces it with worn
     * badges, then handleProp appends the noble cover, so the cover always ends up last.
     */
    private val medalList = ArrayList<BadgeConfig>()
    private val mMedalAdapter: MedalUserAdapter by lazy {
        MedalUserAdapter(medalList)
    }
    internal val mTargetId: String by lazy {
        stringExtra(KEY_USER_ID)
    }

    /**
     * Read from the "manager" boolean extra; when true it lifts the admin-on-admin and KING
     * restrictions on the room kick button.
     */
    private val isAPPManager: Boolean by lazy {
        boolExtra("manager")
    }

    override fun getContentView(): Int {
        return R.layout.dialog_room_user_card
    }

    override fun getViewModelClass(): Class<RoomUserCardVM> = RoomUserCardVM::class.java


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view_badge.apply {
            setHasFixedSize(true)
            // The third argument reverses the layout, so the first badge in medalList is drawn at
            // the far end of the row.
            layoutManager = LinearLayoutManager(this@RoomUserCardDialog.context, LinearLayoutManager.HORIZONTAL, true)
            adapter = mMedalAdapter
        }
        mGetUserJob?.cancel()
        // Without a target id there is nothing to load, so the card closes itself at once.
        val id = arguments?.getString(KEY_USER_ID)
        if (id != null) {
            mGetUserJob = mViewModel.getUserDetail(id)
        } else {
            dismiss()
        }
        // A selected mic button means the target is seated; the mic click handler uses this state
        // to choose between a seat kick and an invitation.
        iv_dialog_user_card_action_mic.isSelected = arguments?.getBoolean(KEY_IN_SEAT, false) == true

    }

    fun clearMedalAdapter() {
        medalList.apply {
            clear()
            mMedalAdapter.notifyDataSetChanged()
        }
    }

    /**
     * User detail drives the whole render, a FAIL load status closes the card, and a -1 on
     * liveData closes it even after state was saved.
     */
    override fun observe() {
        mViewModel.userDetailLive.observe(this) { handleUserInfo(it) }
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.FAIL) {
                dismiss()
            }
        }
        mViewModel.mFamilyInfo.observe(this) {
            // Both family views are hidden when there is no family info; when only familyName is
            // null they stay visible with their previous content.
            id_family_name.isVisible = it != null
            id_family_madel.isVisible = it != null
            if (it == null || it.familyName == null) {
                return@observe
            }
            id_family_name.text = it.familyName
            id_family_name.setBackgroundResource(it.backgroundDrawable)
            id_family_madel.setImageResource(it.levelIcon)
        }
        mViewModel.liveData.observe(this) {
            if (it == -1) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs on every user-detail emission, creating a fresh role popup and rebinding every click
     * listener to this userInfo.
     */
    private fun handleUserInfo(userInfo: UserInfoDetail) {
        val context = requireContext()
        mRolePopup = SetupRolePopup(context)
        initListener(userInfo)

        tv_dialog_user_card_account?.text =
            requireActivity().getString(R.string.user_account2).format(userInfo.showAccount)

        iv_dialog_user_card_account?.isVisible =
            userInfo.userProfile?.isHaveSpecialId ?: false

        context?.getColor(userInfo.userProfile?.getSpecialIdColor(R.color.color_text_black)!!)
            ?.let {
                tv_dialog_user_card_account?.setTextColor(it)
            }

        tv_dialog_user_card_name.isSelected = userInfo.userProfile?.userSex == 1

        // 财富等级
        tv_user_detail_level2.text = requireContext().getString(R.string.lv_).format(userInfo.wealthLvl)
        // 魅力等级
        tv_user_detail_charm_level2.text = requireContext().getString(R.string.lv_).format(userInfo.charmLvl)
        userInfo.extValues?.roomRole.apply {
            mRoomRole = this
        }
        // The badge list is replaced only when wearBadge is non-null; otherwise it keeps its
        // current content.
        userInfo.extValues?.wearBadge?.let { wearBadge ->
            medalList.apply {
                clear()
                addAll(wearBadge)
            }
            mMedalAdapter.notifyDataSetChanged()
        }

        // The add-friend button is hidden for existing friends and for the viewer's own card.
        tv_dialog_user_card_add_friend?.isGone = userInfo.isFriend || InfoUtils.isMe(userInfo.userProfile?.userId())

        // 头像
        id_image_view.loadCircleFrame(link = userInfo.avatar, borderColor = -1)
        // 用户名
        tv_dialog_user_card_name.text = userInfo.userProfile?.userNickname
        // 靓号图标与角色图标
        tv_dialog_user_card_account.drawable(if (userInfo.prettyAccount == true) R.mipmap.ic_nice_num else 0, right = userInfo.roleIcon)
        changeRoleIcon()
        // Branches on the viewer's role. HOMEOWNER gets the role, mic and kick buttons for any
        // target, while ADMIN gets mic and kick only for targets who are neither ADMIN nor
        // HOMEOWNER. mySelf later hides all of these again when the target is the viewer.
        when (mRoomEntity.roles) {
            UserType.HOMEOWNER -> {
                iv_dialog_user_card_action.isVisible = true
                iv_dialog_user_card_action_mic.isVisible = true
                iv_dialog_user_card_kick.isVisible = true
            }
            UserType.ADMIN -> {
                if (userInfo.extValues?.roomRole != UserType.ADMIN &&
                        userInfo.extValues?.roomRole != UserType.HOMEOWNER) {
                    iv_dialog_user_card_action_mic.isVisible = true
                    iv_dialog_user_card_kick.isVisible = true
                }
            }
            else -> {

            }
        }

        // For another user, the level and badge click handlers are set to null, clearing the
        // self-only navigation that mySelf may have attached on an earlier render.
        if (!InfoUtils.isMe(userInfo.userProfile?.id ?: "")) {
            // 送礼
            tv_dialog_user_card_send_gift.isVisible = true
            // 举报
            iv_dialog_user_card_report.isVisible = true
            // @Ta
            iv_dialog_user_card_at.isVisible = true
            // 财富等级
            layout_user_detail_wealth_level.setOnClickListener(null)
            // 魅力等级
            layout_user_detail_charm_level.setOnClickListener(null)
            // 勋章
            mMedalAdapter.setOnItemClickListener(null)

            // The mute toggle is shown only when the target holds a seat, matched by profile id.
            val seat = (VoiceRoom.get().mSeatList.find { it.userId == userInfo.userProfile?.id })
            if (seat != null) {
                setupMuteState(seat.isMute)
            }
        } else {
            mySelf()
        }
        handleProp(userInfo)
    }

    /**
     * With no props, or no prop that is both NOBLE_VIP and in use, the card keeps the plain white
     * background and no animation. Otherwise the first matching prop supplies the cover badge, the
     * VIP type and the animation assets.
     */
    private fun handleProp(userInfo: UserInfoDetail) {
        if (userInfo.useProps.isEmpty()) {
            id_tool_4.setBackgroundResource(R.drawable.shape_top14_white)
            return
        }
        val find = userInfo.useProps.find {
            it.propsResources.type == "NOBLE_VIP" && it.useProps
        } ?: run {
            id_tool_4.setBackgroundResource(R.drawable.shape_top14_white)
            return
        }
        medalList.apply {
            add(BadgeConfig("", find.propsResources.cover, ""))
            mMedalAdapter.notifyDataSetChanged()
        }
        // The prop name is matched here against VipType constant names, while getNoBleSource
        // compares it against each constant's type value.
        mVIPType = VipType.valueOf(find.propsResources.name)
        val noBleSource = getNoBleSource(find.propsResources.name)
        //NOBLE_VIP 贵族

        // top
        svga_dialog_user_card_top.apply {
            noBleSource.first?.let {
                val completion = RoomUserCardDialogClosure(this)
                runCatching {
                    // A loop count of 0 makes the SVGA animation repeat without end; runCatching
                    // drops any exception thrown while starting the asset decode.
                    loops = 0
                    SVGAParser(context).decodeFromAssets("$it.svga", completion)
                }
            }
        }
        // vip
        id_svg_view.apply {
            noBleSource.second?.let {
                // Same decode as the top view, but for the second asset of the pair, with its own
                // completion object bound to this view.
                val completion = RoomUserCardDialogClosure3(this)
                runCatching {
                    loops = 0
                    SVGAParser(context).decodeFromAssets("$it.svga", completion)
                }
            }
        }
    }

    /**
     * Sets the background of id_tool_4 as a side effect and returns a pair of asset names: top
     * card first, mic frame second. For example, a name equal to VipType.EARL.type gives
     * shape_noble_card_2 with "vip_minicard_2" and "vip_micframe_2". Any name matching none of the
     * four types falls to set 5, so both values are never null.
     */
    private fun getNoBleSource(vipType: String): Pair<String?, String?> {
        when {
            vipType == VipType.VISCOUNT.type -> {
                id_tool_4.setBackgroundResource(R.drawable.shape_noble_card_1)
                return "vip_minicard_1" to "vip_micframe_1"
            }
            vipType == VipType.EARL.type -> {
                id_tool_4.setBackgroundResource(R.drawable.shape_noble_card_2)
                return "vip_minicard_2" to "vip_micframe_2"
            }
            vipType == VipType.MARQUIS.type -> {
                id_tool_4.setBackgroundResource(R.drawable.shape_noble_card_3)
                return "vip_minicard_3" to "vip_micframe_3"
            }
            vipType == VipType.DUKE.type -> {
                id_tool_4.setBackgroundResource(R.drawable.shape_noble_card_4)
                return "vip_minicard_4" to "vip_micframe_4"
            }
            else -> {
                id_tool_4.setBackgroundResource(R.drawable.shape_noble_card_5)
                return "vip_minicard_5" to "vip_micframe_5"
            }
        }
    }

    internal fun changeRoleIcon() {
        // Called on each render, so a popup left open from a previous user is closed before the
        // new one is used.
        mRolePopup?.dismiss()
    }

    private fun setupMuteState(isMute: Boolean) {
        tv_dialog_user_card_mute?.isVisible = true
        // Selected means the seated target is currently muted.
        tv_dialog_user_card_mute.isSelected = isMute
    }

    /**
     * Viewer's own card: only the gift button stays, and the level and badge entries open the
     * viewer's own pages instead.
     */
    private fun mySelf() {
        // 送礼
        tv_dialog_user_card_send_gift.isVisible = true
        // 举报
        iv_dialog_user_card_report.isVisible = false
        // @Ta
        iv_dialog_user_card_at.isVisible = false
        // action
        iv_dialog_user_card_action.isVisible = false
        // mic
        iv_dialog_user_card_action_mic.isVisible = false
        // remove
        iv_dialog_user_card_kick.isVisible = false
        // 财富等级
        layout_user_detail_wealth_level.setOnClickListener {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, LevelActivity::class.java).apply {
                // Position 0 opens the wealth tab; the charm handler below passes 1.
                putExtra("position", 0)
            })
        }
        // 魅力等级
        layout_user_detail_charm_level.setOnClickListener {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, LevelActivity::class.java).apply {
                putExtra("position", 1)
            })
        }
        // 勋章
        mMedalAdapter.setOnItemClickListener { _, _, _ ->
            val activity = requireActivity()
            activity.startActivity(Intent(activity, MedalActivity::class.java))
        }
    }

    private fun initListener(userInfo: UserInfoDetail) {
        id_image_view.setOnClickListener {
            // 用户头像
            val activity = requireActivity()
            activity.startActivity(Intent(activity, UserDetailActivity2::class.java).apply {
                putExtra("user:id", userInfo.userProfile?.id)
                putExtra("room:id", mRoomEntity.roomProfile.id)
            })
        }
        // The role popup's callback is built from this userInfo and this dialog.
        mRolePopup?.addRoleCallback(RoomUserCardDialogInitListenerClosure2(userInfo, this))
        iv_dialog_user_card_action_mic.setOnClickListener {
            // An unselected button means the target is not seated, so it sends an invitation. A
            // selected one kicks from the seat unless the target is KING, which shows a toast and
            // keeps the card open.
            if (!it.isSelected) {
                simpleProfile1Listener?.onSendInvitation(userInfo.userProfile?.id ?: "")
                dismiss()
                return@setOnClickListener
            }
            if (mVIPType == VipType.KING) {
                SmartToast.showInCenter(R.string.kick_remind_room_card)
                return@setOnClickListener
            }
            simpleProfile1Listener?.onkickSeat(userInfo.userProfile?.id ?: "")
            dismiss()
        }

        // 举报
        iv_dialog_user_card_report.setOnClickListener {
            showReportDialog(userInfo.userProfile?.id.toString())
        }

        // 踢出房间
        iv_dialog_user_card_kick.setOnClickListener {
            // The checks run in order. An admin viewer cannot kick an admin target, and no one can
            // kick a KING target, unless isAPPManager is set. Only then does the duration choice
            // open, with the first option preselected and the pick handled by the closure.
            if (userInfo.extValues?.roomRole == UserType.ADMIN &&
                    mRoomEntity.roles == UserType.ADMIN &&
                    !isAPPManager) {
                SmartToast.showInCenter(R.string.handel_this_operation)
                return@setOnClickListener
            }
            if (mVIPType == VipType.KING && !isAPPManager) {
                SmartToast.showInCenter(R.string.kick_remind_room_card)
                return@setOnClickListener
            }
            MaterialDialog(requireActivity()).title(text = requireContext().getString(R.string.kick_prompt)
                    .format(userInfo.userProfile?.userNickname))
                    .listItemsSingleChoice(items = arrayListOf(
                            requireContext().getString(R.string.minutes_10),
                            requireContext().getString(R.string.hour_1),
                            requireContext().getString(R.string.days_7),
                            requireContext().getString(R.string.a_month)
                    ), initialSelection = 0, selection = RoomUserCardDialogInitListenerClosure5x1(userInfo, this))
                    .positiveButton(text = requireContext().getText(R.string.ok))
                    .negativeButton(text = requireContext().getText(R.string.canel))
                    .show()
        }

        // 设置身份
        iv_dialog_user_card_action.setOnClickListener { v ->
            val ints = IntArray(2)
            // The popup is centered horizontally above the button. For a button at screen x 100
            // and width 40 with a popup 200 wide, x = 100 + 20 - 100 = 20, and y is the button's
            // top minus the popup height.
            v.getLocationOnScreen(ints)
            mRolePopup?.showAtLocation(v, Gravity.NO_GRAVITY,
                    ints[0] + v.width / 2 - (mRolePopup?.windowWidth ?: 0) / 2,
                    ints[1] - (mRolePopup?.windowHeight ?: 0))
        }
        // @Ta
        iv_dialog_user_card_at.setOnClickListener {
            simpleProfile1Listener?.onContact(userInfo.userProfile?.userNickname ?: "")
            dismiss()
        }
        // 送礼
        tv_dialog_user_card_send_gift.setOnClickListener {
            simpleProfile1Listener?.onSendGift(userInfo.userProfile?.id ?: "")
            dismiss()
        }

        // 禁言
        tv_dialog_user_card_mute.setOnClickListener {
            // The selected state is flipped before the listener call, so the listener gets the
            // state after the click. With no listener set, only the view toggles.
            tv_dialog_user_card_mute?.isSelected = tv_dialog_user_card_mute?.isSelected != true
            simpleProfile1Listener?.onSetMute(userInfo.userProfile?.userId() ?: "", tv_dialog_user_card_mute?.isSelected == true)
        }

        // 加好友
        tv_dialog_user_card_add_friend?.setOnClickListener {
            MaterialDialog(requireContext()).apply {
                title(text = getString(R.string.say_hi))
                // The request text is prefilled and capped at 24 characters; the closure holding
                // this fragment and this dialog handles the send.
                input(prefill = getString(R.string.be_friend_apply),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        maxLength = 24)
                positiveButton(text = getString(R.string.gift_send), click = RoomUserCardDialogInitListenerClosure10x1x1(this@RoomUserCardDialog, this))
                negativeButton(text = getString(R.string.canel))
            }.show()
        }
    }

    /**
     * Opens the role-change dialog with three entries: type 1, changeUserId when not null, and the
     * user type's string value. Each entry goes into a new bundle when there are no arguments yet,
     * or into the existing bundle otherwise.
     */
    internal fun showInviteJoinRoomDialog(userType: UserType, changeUserId: String?) {
        val dialog = RoomRoleChangeDialog()
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("type" to 1)
        } else {
            dialog.arguments?.putInt("type", 1)
        }
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("changeUserId" to changeUserId)
        } else if (changeUserId != null) {
            dialog.arguments?.putString("changeUserId", changeUserId)
        }
        val type = userType.type
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("userType" to type)
        } else {
            dialog.arguments?.putString("userType", type)
        }
        dialog.show(parentFragmentManager, "invite")
    }

    /**
     * Clears per-user state and cancels the fetch before the base dismissal, so a late result from
     * the fetch job is not applied. The animation views use safe calls because they may no longer
     * exist.
     */
    override fun dismiss() {
        mRolePopup = null
        mRoomRole = null
        mVIPType = null
        mGetUserJob?.cancel()
        medalList.clear()
        svga_dialog_user_card_top?.clearAnimation()
        id_svg_view?.clearAnimation()
        super.dismiss()
    }

    fun setSimpleProfile1Listener(simpleProfile1Listener: SimpleProfile1Listener) {
        this.simpleProfile1Listener = simpleProfile1Listener
    }

    //// Companion
    companion object {
        /**
         * Argument keys; the host must put the target id under KEY_USER_ID and may put the seated
         * flag under KEY_IN_SEAT.
         */
        const val KEY_USER_ID: String = "userId"
        const val KEY_IN_SEAT: String = "is_in_seat"

    }

    //// Override
    override fun show(manager: FragmentManager, tag: String?) {
        // If this fragment is already added or the tag is taken, this instance is removed and
        // re-added in the same transaction. commitNowAllowingStateLoss runs it synchronously and
        // still works after the host's state was saved.
        manager.beginTransaction().apply {
            if (isAdded || manager.findFragmentByTag(tag) != null) {
                remove(this@RoomUserCardDialog)
            }
            add(this@RoomUserCardDialog, tag)
            commitNowAllowingStateLoss()
        }
    }

    //// Inner
    interface SimpleProfile1Listener {
        fun onFollow(userId: String)
        fun onSendInvitation(inviteId: String)
        fun onkickSeat(inviteId: String)
        fun onSetRole(inviteId: String, userName: String, role: UserType)
        fun onInvitationJoinRoom(inviteId: String, role: UserType)
        /**
         * The empty default lets a host request the gift flow with no user chosen in advance.
         */
        fun onSendGift(userId: String = "")
        fun onSetMute(userId: String, isMute: Boolean)
        fun onContact(name: String)
    }

    private fun showReportDialog(userId: String) {
        // Position 0 opens ReportActivity for this user; position 1 asks the view model to add the
        // user to the blacklist.
        MaterialDialog(requireContext()).listItems(items = listOf(getString(R.string.report), getString(R.string.add_to_black_list)), selection = { _, position, _ ->
            when (position) {
                0 -> {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, ReportActivity::class.java).apply {
                        putExtra("reportedUserId", userId)
                    })
                }
                1 -> mViewModel.addBlacklist(userId)
            }
        }).show()
    }
}
