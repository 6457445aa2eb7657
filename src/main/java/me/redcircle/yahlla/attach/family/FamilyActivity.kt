/*
 * Shows one family's profile page: its info, level progress, members, rooms and role-based
 * actions, all driven by a FamilyVM view model. initViews sets up views and click targets and
 * starts the first info load; observe binds each of the view model's live values to the views it
 * fills. onResume reloads the info each time the screen returns. An event-bus subscriber patches
 * the avatar, name and notice in place when another screen reports a change. The current user's
 * role, found in the member list, decides which header actions show and where the settings icon
 * leads.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.event.NotifyFamilyInfoEvent
import com.calverex.common.ext.dp
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.longExtra
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import java.net.URL
import kotlinx.android.synthetic.main.activity_family.*
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.checkDestroy
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.HomePopularAdapter
import me.redcircle.yahlla.attach.family.adapter.FamilyMemberAdapter
import me.redcircle.yahlla.attach.family.vm.FamilyVM
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyActivity : BaseVMActivity<FamilyVM>() {

    private var isNeedRefresh = false

    companion object {
        const val KEY_FAMILY_ID = "family_id"
        const val KEY_FAMILY_ROLE = "member_role"

        /**
         * ADMIN and MANAGE both show the message icon and fetch the unread count, but only ADMIN
         * opens family settings from the settings icon.
         */
        const val FLAG_ROLE_ADMIN = "ADMIN"
        const val FLAG_ROLE_MEMBER = "MEMBER"
        const val FLAG_ROLE_MANAGE = "MANAGE"

        const val FLAG_MEMBER_PAGE_SIZE = 20
        const val KEY_USER_ID = "user_id"
    }

    /**
     * Read lazily, so the intent extra is only read once the activity has its intent; every load,
     * join and child screen uses this id.
     */
    private val mFamilyId: Long by lazy { longExtra(KEY_FAMILY_ID) }
    /**
     * Stays empty until a member list containing the current user arrives, so an early tap on the
     * settings icon goes to the exit dialog.
     */
    private var mMemberRole = ""
    private val mMemberAdapter: FamilyMemberAdapter by lazy(FamilyActivityMMemberAdapterClosure2)
    private val mRoomAdapter: HomePopularAdapter by lazy(FamilyActivityMRoomAdapterClosure2)

    override fun getLayoutId(): Int = R.layout.activity_family

    override fun getViewModelClass(): Class<FamilyVM> = FamilyVM::class.java

    override fun observe() = mViewModel.run {
        mMemberLive.observe(this@FamilyActivity) {
            // Clears and refills the adapter's list; the adapter is attached on the first emission
            // and only notified on later ones.
            mMemberAdapter.data.clear()
            mMemberAdapter.addData(it.second)
            if (rv_family_member.adapter == null) {
                rv_family_member.adapter = mMemberAdapter
            } else {
                mMemberAdapter.notifyDataSetChanged()
            }

            // Only the current user's own entry sets the role and the message icon. If the user is
            // not in the list, both keep their earlier values.
            it.second.firstOrNull { InfoUtils.isMe(it.memberUserId.toString()) }
                ?.also {
                    mMemberRole = it.memberRole
                    iv_family_title_msg.isVisible = it.memberRole in listOf(
                        FLAG_ROLE_ADMIN, FLAG_ROLE_MANAGE
                    )
                }
        }

        mMessageNumber.observe(this@FamilyActivity) {
            // Safe call because the badge view may be absent; the badge shows only for a count of
            // at least one.
            tv_family_title_msg_unread?.run {
                isVisible = it > 0
            }
        }

        mInfoLive.observe(this@FamilyActivity) {
            id_avatar?.loadAvatar(it.familyAvatar)

            id_avatar_frame?.let { frame ->
                it.avatarFrameSvg?.also { svg ->
                    val callback = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The frame is set and animated only when checkDestroy returns true;
                            // otherwise the parsed result is dropped.
                            if (frame.context.checkDestroy().not()) return

                            frame.setVideoItem(videoItem)
                            frame.startAnimation()
                        }

                        override fun onError() {
                        }
                    }

                    frame.loops = 0
                    frame.isVisible = true
                    // A malformed URL throws inside the try and is only printed, which leaves the
                    // frame visible but with no animation.
                    try {
                        val parser = SVGAParser(frame.context)
                        parser.decodeFromURL(URL(svg), callback)
                    } catch (ex: Throwable) {
                        println("TAG_Debug -> showLinkSVGA error ${svg}")
                    }
                }
            }

            id_user_name?.text = it.familyName
            id_user_account?.text =
                String.format(getString(R.string.user_account2), it.familyAccount)
            tv_family_notice?.text = it.familyNotice
            tv_family_member_number.text = String.format(
                getString(R.string.family_member_number),
                it.currentMember, it.maxMember
            )

            id_svg_view.let { svga ->
                it.badgeSvg?.also { svg ->
                    val callback = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (svga.context.checkDestroy().not()) return

                            svga.setVideoItem(videoItem)
                            svga.startAnimation()
                        }

                        override fun onError() {
                        }
                    }

                    svga.loops = 0
                    svga.isVisible = true
                    try {
                        val parser = SVGAParser(svga.context)
                        parser.decodeFromURL(URL(svg), callback)
                    } catch (ex: Throwable) {
                        println("TAG_Debug -> showLinkSVGA error ${svg}")
                    }
                }
            }

            // The shown current value is capped at the level target, e.g. 1200 of 1000 shows as
            // 1000/1000.
            tv_family_exp.text = String.format(
                getString(R.string.family_exp_process),
                minOf(it.levelExp, it.currentExp), it.levelExp
            )

            // Uses the role from the info object, not mMemberRole, so the unread count is
            // requested again on each info emission for these roles.
            if (it.familyRole in listOf(FLAG_ROLE_ADMIN, FLAG_ROLE_MANAGE)) {
                mViewModel.getMessageNumber()
            }

            // Posted so the layout params are changed after the view is laid out. The percent is
            // current over target, capped at 1, e.g. 300/1000 gives 0.3 of the parent's width.
            id_image_view?.post {
                (id_image_view.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentWidth = minOf(1F, it.currentExp / it.levelExp.toFloat())
                }.also {
                    id_image_view.layoutParams = it
                }
            }

            iv_family_madel_start.setImageResource(it.levelIcon)
            iv_family_madel_end.setImageResource(it.nextLevelIcon)

            id_tool_6.setBackgroundResource(it.backgroundByRole2)
        }

        // replaceData swaps the whole room list; the adapter is attached only on the first
        // emission.
        mRoomLive.observe(this@FamilyActivity) {
            mRoomAdapter.replaceData(it)

            if (recycler_view.adapter == null) {
                recycler_view.adapter = mRoomAdapter
            }
        }

        mJoinLive.observe(this@FamilyActivity) {
            dismissLoading()
            SmartToast.show(R.string.successful)
        }

        // Leaving the family returns to the main screen on pager position 2 and finishes this
        // page, so back does not return here.
        exitFamilyLive.observe(this@FamilyActivity) {
            val intent = Intent(this@FamilyActivity, MainActivity::class.java)
            intent.putExtra("view_pager_position", 2)
            startActivity(intent)
            finish()
        }

    }

    override fun initViews() {

        // Pads the bottom of the root view by the navigation bar height so the content clears it.
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
        // Needed for familyEvent to receive NotifyFamilyInfoEvent.
        registerEventBus()
        id_root_view.let {
            val pb = getNavigationBarHeight()
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, pb)
        }

        // Shown only when the cached family of the user is this family, so it never appears on
        // other families' pages.
        iv_family_title_setting.isVisible =
            MainInstance.get().familyInfo?.familyId == mFamilyId

        // The join card shows only while the user belongs to no family; a tap shows loading, which
        // mJoinLive dismisses on success.
        id_card_view.isVisible = MainInstance.get().familyInfo == null
        id_card_view.setOnClickListener {
            showLoading()
            mViewModel.joinFamily(mFamilyId)
        }

        // 仅加入家族能看到周荣
        tv_family_to_reward.isVisible = MainInstance.get()
            .familyInfo?.familyId == mFamilyId
        // Bottom padding is the navigation bar height plus 23dp, keeping the button's content
        // above the bar.
        id_button.setPadding(0, 0, 0, getNavigationBarHeight() + 23.dp().toInt())
        id_button?.setOnClickListener {
            val intent = Intent(this, FamilyRankActivity::class.java)
            intent.putExtra(KEY_FAMILY_ID, mFamilyId)
            startActivity(intent)
        }

        tv_family_to_reward.setOnClickListener {
            val intent = Intent(this, ExploreWebActivity::class.java)
            intent.putExtra(
                "key_link",
                "https://web.familyapp.example/#/family_week_reward"
            )
            startActivity(intent)
        }


        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
        iv_family_title_msg.setOnClickListener {
            val intent = Intent(this, FamilyMsgActivity::class.java)
            intent.putExtra(KEY_FAMILY_ROLE, mMemberRole)
            startActivity(intent)
        }
        iv_family_title_setting.setOnClickListener {
            // Only ADMIN gets the settings screen; every other role, including an empty one, is
            // offered the exit dialog.
            if (mMemberRole == FLAG_ROLE_ADMIN) {
                val intent = Intent(this, FamilySettingActivity::class.java)
                intent.putExtra("family_id", mFamilyId)
                startActivity(intent)
            } else {
                showExitFamilyDialog()
            }
        }
        id_question.setOnClickListener {
            val intent = Intent(this, ExploreWebActivity::class.java)
            intent.putExtra(
                "key_link",
                "https://web.familyapp.example/#/family_rule"
            )
            startActivity(intent)
        }

        tv_family_member_number.setOnClickListener {
            val intent = Intent(this, FamilyMemberActivity::class.java)
            intent.putExtra(KEY_FAMILY_ID, mFamilyId)
            intent.putExtra(KEY_FAMILY_ROLE, mMemberRole)
            startActivity(intent)
        }
        id_svg_view.setOnClickListener {
            val intent = Intent(this, FamilyLevelActivity::class.java)
            intent.putExtra(KEY_FAMILY_ID, mFamilyId)
            startActivity(intent)
        }

        rv_family_member.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL,
            false
        )
        rv_family_member.setHasFixedSize(true)

        recycler_view.layoutManager = GridLayoutManager(this, 2)
        recycler_view.setHasFixedSize(true)
        recycler_view.setNestedScrollingEnabled(false)

        // The first load asks for 50 members; onResume then calls getFamilyInfo again without
        // pageSize, so a first launch loads twice.
        mViewModel.getFamilyInfo(mFamilyId, pageSize = 50)

        mMemberAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, UserDetailActivity2::class.java)
            // The member id is passed as a String under "user:id".
            intent.putExtra("user:id", mMemberAdapter.data[position].memberUserId.toString())
            startActivity(intent)
        }

        // The cast assumes every room item is a RoomDetailResponse; any other item type would
        // throw here.
        mRoomAdapter.setOnItemClickListener { adapter, view, position ->
            VoiceRoom.get().setupEnterRoomId(
                (mRoomAdapter.data[position] as RoomDetailResponse).id,
                FamilyActivityInitViewsClosure12x1(this)
            )
        }
    }

    /**
     * Confirming calls exitFamily, whose result reaches exitFamilyLive and navigates away.
     */
    private fun showExitFamilyDialog() {
        MaterialDialog(this).show {
            title(R.string.leave_family)
            positiveButton(R.string.level) { mViewModel.exitFamily() }
            negativeButton(R.string.cancel)
        }
    }

    /**
     * Reloads the family each time the page becomes visible again, so changes made on child
     * screens are picked up.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getFamilyInfo(mFamilyId)
        isNeedRefresh = false
    }

    /**
     * Runs on the main thread and only patches fields the event carries: a blank avatar, a null
     * name or a null notice leaves the current value in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyEvent(event: NotifyFamilyInfoEvent) {
        isNeedRefresh = true
        // Posted onto the avatar view and null-checked, so the update does nothing once the view
        // is gone.
        id_avatar?.post {
            if (event.avatar.isNullOrBlank().not()) {
                id_avatar?.loadAvatar(event.avatar)
            }

            event.name?.also {
                id_user_name?.text = it
            }

            event.notice?.also {
                tv_family_notice?.text = it
            }
        }
    }

}
