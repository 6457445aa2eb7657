/*
 * Renders one user's profile page: header, follow counts, gifts, badges, props, CP partner,
 * family, and room entry points, plus moderation actions for viewers who hold roles. initViews
 * attaches the adapters and click handlers, then asks the view model for user info, relationship,
 * current room and own room. observe() subscribes to the view model's live data; each observer
 * either refills a backing list and notifies its adapter, or updates views and cached fields that
 * later click handlers read. Whether mUserId is the signed-in user (InfoUtils.isMe) decides
 * whether the page offers edit, level and CP pages or follow, chat and report.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGAParser
import com.calverex.common.entity.BadgeTables
import com.calverex.common.entity.CPInfo
import com.calverex.common.entity.PropsItem
import com.calverex.common.entity.UserProfile
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.launchActivity
import com.calverex.common.ext.stringExtra
import com.calverex.common.ext.toEmojiFlag
import com.calverex.common.utils.InfoUtils

import java.net.URL
import java.util.Locale

import kotlinx.android.synthetic.main.activity_user_details_v2.*

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.entity.MultiItemText
import me.redcircle.utils.enum_.Gender
import me.redcircle.utils.ext.drawable
import me.redcircle.utils.ext.getString
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.isGone
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.utils.ext.loadCircle
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.utils.ext.showLinkRide
import me.redcircle.utils.ext.visible
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.attach.adapter.UserDetailBadgeAdapter
import me.redcircle.yahlla.attach.adapter.UserDetailGiftAdapter2
import me.redcircle.yahlla.attach.adapter.UserPropertyAdapter2
import me.redcircle.yahlla.attach.family.FamilyActivity
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.vm.UserDetailVM
import me.redcircle.yahlla.attach.store.CommodityActivity
import me.redcircle.yahlla.mvp.model.entity.MyGift
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.ui.activity.main.home.ReportActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.EditProfileActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.LevelActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.MedalActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

import org.greenrobot.eventbus.Subscribe

class UserDetailActivity2 : BaseVMActivity<UserDetailVM>() {
    companion object {
        /**
         * KEY_ROOM_ID is the room the caller came from; the room click handlers compare it with
         * mRoomId and mCurrRoomId so tapping that same room goes back instead of entering it
         * again.
         */
        const val KEY_USER_ID = "user:id"
        const val KEY_ROOM_ID = "room:id"
    }

    override fun getLayoutId(): Int = R.layout.activity_user_details_v2
    override fun getViewModelClass() = UserDetailVM::class.java

    /**
     * Null until userInfoLive delivers a profile; only roles() reads it, for the avatar moderation
     * content.
     */
    private var mUserInfo: UserProfile? = null
    /**
     * Roles the viewer holds over this user; while null or empty, the title menu does nothing on
     * another user's profile.
     */
    private var mUserRoles: ArrayList<Role.Resources.RoleType>? = null
    /**
     * Read from the launching intent on first use; every request and every isMe check in this
     * class uses it.
     */
    internal val mUserId: String by lazy {
        stringExtra(KEY_USER_ID)
    }

    /**
     * The adapter is built on this same list, so observers clear and refill it in place and then
     * call notifyDataSetChanged instead of handing over a new list.
     */
    private val propertyList = arrayListOf<MultiItemEntity>()
    private val mPropertyAdapter by lazy {
        UserPropertyAdapter2(propertyList)
    }

    private val gifts = arrayListOf<MyGift>()
    private val mGiftAdapter by lazy { UserDetailGiftAdapter2(gifts) }

    private val mBadgeList = ArrayList<BadgeTables>()
    private val mBadgeAdapter by lazy { UserDetailBadgeAdapter(mBadgeList) }

    /**
     * mAvatar and mUserName feed the ride preview and the nickname moderation content; both stay
     * empty until a profile arrives.
     */
    private var mAvatar: String = ""
    private var mUserName: String = ""
    /**
     * mRoomId is the user's own room and stays empty if none arrives; mCurrRoomId is the room the
     * user is in now.
     */
    private var mRoomId = ""
    private var mCurrRoomId = ""

    override fun observe() {

        // After the props, a MultiItemText of type 1003 is appended; the props click handler
        // treats every type except 1005 as a store tap, so this last item opens the store.
        mViewModel.propsListLive.observe(this) {
            propertyList.clear()
            propertyList.addAll(it)
            propertyList.add(MultiItemText("to store", 1003))
            mPropertyAdapter.notifyDataSetChanged()
        }

        mViewModel.userInfoLive.observe(this) {
            initUserInfo(it)
        }

        mViewModel.followEntityLive.observe(this) {
            tv_user_detail_visitor.text = it.visitor.toString()
            tv_user_detail_following.text = it.following.toString()
            tv_user_detail_followers.text = it.followers.toString()
        }
        mViewModel.giftListLive.observe(this) {
            gifts.clear()
            gifts.addAll(it)
            mGiftAdapter.notifyDataSetChanged()
        }

        mViewModel.badgeLive.observe(this) {
            mBadgeList.clear()
            mBadgeList.addAll(it)
            mBadgeAdapter.notifyDataSetChanged()
        }

        // A null result hides the block but leaves mCurrRoomId at its previous value; the hidden
        // block cannot be tapped.
        mViewModel.currentRoomInfoLive.observe(this) {
            if (it == null) {
                layout_user_detail_in_room.gone()
            } else {
                iv_user_detail_avatar_in_room.loadCircle(it.roomCover)
                mCurrRoomId = it.id
                layout_user_detail_in_room.visible()
            }
        }

        // A null result leaves mRoomId unchanged, so a user whose room never arrives gets the
        // room_not_created toast on tap.
        mViewModel.roomInfoLive.observe(this) {
            if (it == null) return@observe
            mRoomId = it.id
        }

        // The list is stored even when empty so the menu click sees the latest value; the icon
        // switches to the roles option only for another user with at least one role, and the own
        // profile keeps the edit icon.
        mViewModel.roleLive.observe(this) {
            mUserRoles = it
            if (it.isNullOrEmpty()) return@observe
            if (InfoUtils.isMe(mUserId)) return@observe
            id_title_menu.setImageResource(R.mipmap.ic_roles_option)
        }

        mViewModel.mCPLive.observe(this) {
            initCP(it)
        }

        // The click listener is replaced on each emission so it carries the newest familyId; a
        // familyId of 0 hides the family group, and the count reads like "12/50".
        mViewModel.mFamilyInfo.observe(this) {
            if (it == null) return@observe
            iv_user_detail_family_avatar?.loadAvatar(it.familyAvatar)
            tv_user_detail_family_name?.text = it.familyName
            tv_user_detail_family_number.text = "%d/%d".format(it.currentMember, it.maxMember)
            layout_user_detail_family?.setBackgroundResource(it.backgroundByRole)
            group_user_detail_family.isVisible = it.familyId != 0L
            layout_user_detail_family.setOnClickListener { _ ->
                val intent = Intent(this, FamilyActivity::class.java)
                intent.putExtra("family_id", it.familyId)
                startActivity(intent)
            }
        }

        // The label set here also drives the chat button: its click handler compares this text to
        // tell adding a friend from opening chat.
        mViewModel.isFriendLive.observe(this) {
            if (it) {
                tv_user_detail_to_chat.drawable(R.mipmap.ic_user_detail_chat)
                tv_user_detail_to_chat.setText(R.string.chat)
            } else {
                tv_user_detail_to_chat.drawable(R.mipmap.ic_user_detail_add_friend)
                tv_user_detail_to_chat.setText(R.string.add_friend)
            }
        }

        // Any emission closes the screen, whatever its value.
        mViewModel.liveData.observe(this) {
            finish()
        }
    }

    /**
     * Fills the header from userProfile when present, plays the props the user has in use, sets
     * both level texts, then shows or hides the social actions depending on whose profile this is.
     */
    private fun initUserInfo(it: UserInfoDetail) {
        it.userProfile?.let { user ->
            mUserInfo = user
            iv_user_detail_avatar_cp_start.loadCircleFrame(user.avatar, 1, -1)
            tv_user_detail_name.text = user.userNickname
            id_image_view.loadCircleFrame(user.avatar, 2, -1)
            tv_user_detail_account.text = String.format(Locale.getDefault(), getString(R.string.user_account2), it.showAccount)
            // A missing profile or flag counts as false, so the special-id mark is hidden.
            iv_user_detail_flag_1.isVisible = (it.userProfile?.isHaveSpecialId ?: false)
            tv_user_detail_country_flag.text = user.countryCode.toEmojiFlag()
            // The gender view is selected for men and shows the age as its text.
            tv_user_detail_gender.isSelected = (user.userSex == Gender.MAN.gender)
            tv_user_detail_gender.text = user.age.toString()

            mAvatar = user.avatar
            mUserName = user.userNickname

            // Profiles whose originSys differs from this value lose chat, follow and the own-room
            // entry.
            if (user.originSys != "YAHLLA") {
                tv_user_detail_to_chat.gone()
                tv_user_detail_follow.gone()
                layout_user_detail_room.isClickable = false
                layout_user_detail_room.isEnabled = false
            }
        }

        // Only props flagged useProps are played: a RIDE plays through showLinkRide, and an
        // AVATAR_FRAME is decoded into the frame view.
        it.useProps.filter { i ->
            i.useProps
        }.forEach { item ->
            if (item.propsResources.type == "RIDE") {
                id_svg_view.showLinkRide(item.propsResources.sourceUrl, avatar = it.avatar, userName = it.userProfile?.userNickname)
            }
            if (item.propsResources.type == "AVATAR_FRAME") {
                // A frame with no source URL skips only that item; the remaining props still play.
                val sourceUrl = item.propsResources.sourceUrl ?: return@forEach
                // play the avatar frame animation in a loop
                val callback = UserDetailActivity2Closure2(view_user_detail_frame, view_user_detail_frame)
                view_user_detail_frame.loops = 0
                view_user_detail_frame.visibility = View.VISIBLE
                try {
                    // The URL constructor and the decode can both throw; the Throwable catch logs
                    // the source so the other props still play.
                    SVGAParser(view_user_detail_frame.context).decodeFromURL(URL(sourceUrl), callback)
                } catch (e: Throwable) {
                    println("TAG_Debug -> showLinkSVGA error $sourceUrl")
                }
            }
        }

        tv_user_detail_level2.text = String.format(getString(R.string.lv_), it.wealthLvl)
        tv_user_detail_charm_level2.text = String.format(getString(R.string.lv_), it.charmLvl)



        // On the own profile, follow, chat and report are hidden; otherwise the follow button
        // follows it.follow through isGone, and report opens the dialog with the profile id.
        if (InfoUtils.isMe(mUserId)) {
            tv_user_detail_follow.gone()
            tv_user_detail_to_chat.gone()
            ibn_user_detail_report.gone()
        } else {
            tv_user_detail_follow.isGone(it.follow)
            ibn_user_detail_report.setOnClickListener { _ ->
                showReportDialog(it.userProfile?.id.toString())
            }
        }
    }

    /**
     * Attaches insets, menu icon, listeners and the three recyclers before issuing the four view
     * model requests.
     */
    override fun initViews() {
        registerEventBus()
        // Bottom padding equals the navigation bar height so the content clears it; the toolbar's
        // top margin clears the status bar the same way.
        id_root_view.setPadding(0, 0, 0, getNavigationBarHeight())
        recycler_view_user_detail_gift.setPadding(0, 0, 0, getNavigationBarHeight())
        (id_tool_bar.layoutParams as ConstraintLayout.LayoutParams).topMargin = getStatusBarHeight()

        // The own profile shows the edit icon here; for others, roleLive may later set the roles
        // icon.
        if (InfoUtils.isMe(mUserId)) id_title_menu.setImageResource(R.mipmap.ic_edit)
        initEvent()

        recycler_view_badge.layoutManager = GridLayoutManager(this, 4)
        recycler_view_badge.setHasFixedSize(true)
        recycler_view_badge.adapter = mBadgeAdapter
        // The empty view is built once; its text fills badges_activated with 0 to show that no
        // badges are active.
        if (mBadgeAdapter.emptyView == null) {
            val emptyView = layoutInflater.inflate(R.layout.layout_empty_user_detail_badge, null)
            emptyView?.apply {
                findViewById<TextView>(com.calverex.game.R.id.id_text_view).text = String.format(getString(R.string.badges_activated), 0)
            }
            mBadgeAdapter.emptyView = emptyView
        }

        initPropsView()

        recycler_view_user_detail_gift.layoutManager = GridLayoutManager(this, 5)
        recycler_view_user_detail_gift.setHasFixedSize(true)
        recycler_view_user_detail_gift.adapter = mGiftAdapter

        // User info, relationship, current room and own room are loaded in parallel; their results
        // come back through the observers in observe().
        mViewModel.getUserInfo(mUserId, true)
        mViewModel.getRelationship(mUserId)
        mViewModel.getCurrentRoomInfoById(mUserId)
        mViewModel.getRoomInfo(mUserId)
    }

    private fun initEvent() {
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        // On the own profile the menu opens profile editing; on another profile it opens the roles
        // dialog only once roles have loaded and are non-empty.
        id_title_menu.setOnClickListener {
            if (InfoUtils.isMe(mUserId)) {
                startActivity(Intent(this, EditProfileActivity::class.java))
                return@setOnClickListener
            }
            if (mUserRoles.isNullOrEmpty()) return@setOnClickListener
            roles()
        }

        tv_user_detail_follow.setOnClickListener {
            // The button is hidden before the follow request so it cannot be tapped twice.
            it.gone()
            mViewModel.follow(mUserId)
        }

        // Badge taps open the medal page only on the own profile.
        mBadgeAdapter.setOnItemClickListener { _, _, _ ->
            if (InfoUtils.isMe(mUserId))
                startActivity(Intent(this, MedalActivity::class.java))
        }

        tv_user_detail_to_chat.setOnClickListener {
            // If the label is the add_friend text, the greeting dialog opens; any other text
            // launches chat.
            if (tv_user_detail_to_chat?.text == getString(R.string.add_friend)) {
                showAddFriendDialog()
            } else {
                launchActivity(
                    "com.calverex.yahlla.app.chat",
                    UserDetailActivity2InitEventClosure5x1(this)
                )
            }
        }

        layout_user_detail_room.setOnClickListener {
            // Example: the caller passes room "A". If mRoomId is "", the toast shows; if mRoomId
            // is "A", the screen goes back; if mRoomId is "B", room B is entered.
            val roomId = stringExtra(KEY_ROOM_ID)
            if (mRoomId.isEmpty()) {
                SmartToast.showInCenter(R.string.room_not_created)
                return@setOnClickListener
            }
            if (roomId == mRoomId) {
                onBackPressed()
                return@setOnClickListener
            }
            VoiceRoom.get().setupEnterRoomId(mRoomId, UserDetailActivity2InitEventClosure6x1(this))
        }

        layout_user_detail_in_room.setOnClickListener {
            // Here the same-room check comes before the empty check; a matching id goes back, and
            // an empty current room does nothing.
            if (stringExtra(KEY_ROOM_ID) == mCurrRoomId) {
                onBackPressed()
                return@setOnClickListener
            }
            if (mCurrRoomId.isEmpty()) return@setOnClickListener
            VoiceRoom.get().setupEnterRoomId(mCurrRoomId, UserDetailActivity2InitEventClosure7x1(this))
        }

        // The level pages are wired only for the own profile, with position 0 for wealth and 1 for
        // charm.
        if (!InfoUtils.isMe(mUserId)) {
            return
        }

        layout_user_detail_wealth_level.setOnClickListener {
            val intent = Intent(this, LevelActivity::class.java)
            intent.putExtra("position", 0)
            startActivity(intent)
        }

        layout_user_detail_charm_level.setOnClickListener {
            val intent = Intent(this, LevelActivity::class.java)
            intent.putExtra("position", 1)
            startActivity(intent)
        }
    }

    /**
     * Props scroll horizontally. A type-1005 item previews its ride using the cached avatar and
     * name; if the cast fails or there is no URL, nothing happens. Every other type, including the
     * 1003 tail, opens the store titled RIDE.
     */
    private fun initPropsView() {
        recycler_view_user_detail_props.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_view_user_detail_props.setHasFixedSize(true)
        recycler_view_user_detail_props.adapter = mPropertyAdapter
        mPropertyAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItemViewType(position) == 1005) {
                (propertyList[position] as? PropsItem)?.propsResources?.sourceUrl?.let {
                    id_svg_view.showLinkRide(it, 1, avatar = mAvatar, userName = mUserName)
                }
            } else {
                startActivity(Intent(this, CommodityActivity::class.java).apply {
                    putExtra("title", "RIDE")
                })
            }
        }
    }

    /**
     * The own profile always shows the CP zone, group and date and can be tapped. For others the
     * zone is INVISIBLE, so it keeps its space, and the group shows only when a partner profile
     * exists.
     */
    private fun initCP(it: CPInfo?) {
        if (InfoUtils.isMe(mUserId)) {
            tv_user_detail_cp_zone.visibility = View.VISIBLE
            group_user_detail_cp.visibility = View.VISIBLE
            layout_user_detail_cp.isClickable = true
            tv_user_detail_cp_date.visibility = View.VISIBLE
        } else {
            tv_user_detail_cp_zone.visibility = View.INVISIBLE
            layout_user_detail_cp.isClickable = false
            group_user_detail_cp.visibility = if (it?.userProfile == null) View.GONE else View.VISIBLE
        }

        // Without a partner avatar, the end slot shows the unknown-avatar image.
        it?.userProfile?.userAvatar?.let { avatar ->
            iv_user_detail_avatar_cp_end.loadCircleFrame(avatar, 1)
        } ?: iv_user_detail_avatar_cp_end.loadCircleFrame(R.mipmap.ic_unkonwn_avatar, 1)
        // The day count is at least 1 when a partner avatar exists. Examples: partner with 0 days
        // gives "1 days", no partner gives "0 days", and 5 days gives "5 days".
        tv_user_detail_cp_date.text = String.format("%d days", maxOf(if (it?.userProfile?.userAvatar == null) 0 else 1, it?.days?.toInt() ?: 0))

        // The CP zone page is reachable only from the own profile; a tap on the CP layout is
        // forwarded to the zone view.
        if (!InfoUtils.isMe(mUserId)) {
            return
        }

        //to cp zone
        tv_user_detail_cp_zone.setOnClickListener {
            startActivity(Intent(this, ExploreWebActivity::class.java).apply {
                putExtra("key_link", "https://web.example/#/cp_space")
            })
        }
        layout_user_detail_cp.setOnClickListener {
            tv_user_detail_cp_zone.performClick()
        }
    }

    /**
     * The event reloads user info only when this page shows the signed-in user.
     */
    @Subscribe
    fun refreshUserEvent(event: RefreshUserInfoEvent) {
        if (InfoUtils.isMe(mUserId)) {
            mViewModel.getUserInfo(mUserId, true)
        }
    }

    /**
     * Builds dialog labels from the roles' auth codes, skipping unknown codes. The chosen label is
     * mapped back to its code by comparing strings, and the approval is sent only if a role with
     * that code exists.
     */
    private fun roles() {
        val items = arrayListOf<String>()
        mUserRoles?.forEach {
            when (it.auth) {
                "USER_ACCOUNT_FREEZE" -> {
                    items.add(getString(R.string.account_freeze_1))
                }
                "USER_ACCOUNT_ARCHIVE" -> {
                    items.add(getString(R.string.account_storage))
                }
                "USER_AVATAR" -> {
                    items.add(getString(R.string.user_avatar_violation))
                }
                "UNBLOCK_ACCOUNT" -> {
                    items.add(getString(R.string.unblock_account))
                }
                "USER_NICKNAME" -> {
                    items.add(getString(R.string.user_nickname_violation))
                }
            }
        }

        // The label-to-code mapping must match the code-to-label mapping above; a label matching
        // none gives an empty action, which finds no role and ends the callback.
        MaterialDialog(this).listItems(items = items) { _, _, text ->
            val action = when (text) {
                getString(R.string.user_avatar_violation) -> {
                    "USER_AVATAR"
                }
                getString(R.string.user_nickname_violation) -> {
                    "USER_NICKNAME"
                }
                getString(R.string.account_freeze_1) -> {
                    "USER_ACCOUNT_FREEZE"
                }
                getString(R.string.account_storage) -> {
                    "USER_ACCOUNT_ARCHIVE"
                }
                getString(R.string.unblock_account) -> {
                    "UNBLOCK_ACCOUNT"
                }
                else -> {
                    ""
                }
            }

            val resourceId: String?
            val resource: String?

            val role = mUserRoles?.find {
                it.auth == action
            } ?: return@listItems

            // Avatar and nickname actions send the user id with the current avatar or nickname as
            // content; freeze, archive and unblock send nulls.
            when (action) {
                "USER_AVATAR" -> {
                    resourceId = mUserId
                    resource = mUserInfo?.avatar
                }
                "USER_NICKNAME" -> {
                    resourceId = mUserId
                    resource = mUserName
                }
                else -> {
                    resourceId = null
                    resource = null
                }
            }

            mViewModel.approval(type = action, beApprovalUserId = mUserId, contentId = resourceId, content = resource)
        }.show()
    }

    /**
     * The greeting dialog is prefilled and capped at 24 characters; send passes the typed text
     * with mUserId to sendApplyFriend.
     */
    private fun showAddFriendDialog() {
        MaterialDialog(this).show {
            title(text = getString(R.string.say_hi))
            input(
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                prefill = getString(R.string.be_friend_apply),
                maxLength = 24
            )
            positiveButton(text = getString(R.string.gift_send)) {
                mViewModel.sendApplyFriend(mUserId, getInputField().text.toString())
            }
            negativeButton(text = getString(R.string.canel))
        }
    }

    /**
     * Index 0 opens the report page for userId; index 1 adds userId to the blacklist through the
     * view model.
     */
    private fun showReportDialog(userId: String) {

        MaterialDialog(this).listItems(items = listOf(getString(R.string.report), getString(R.string.add_to_black_list))) { _, index, _ ->
            when (index) {
                0 -> {
                    startActivity(Intent(this, ReportActivity::class.java).apply {
                        putExtra("reportedUserId", userId)
                    })
                }

                1 -> {
                    mViewModel.addBlacklist(userId)
                }
            }
        }.show()
    }
}
