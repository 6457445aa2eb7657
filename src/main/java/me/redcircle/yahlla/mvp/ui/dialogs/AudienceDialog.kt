/*
 * Bottom sheet that lists the room's online members, leaving out users on the configured
 * stealth-browse list. Rows are read from the VoiceRoom singleton when the adapter is first built
 * and again on every load-status change from VoiceRoomVM. getOnlineUserList is called on open and
 * on pull-to-refresh. Role events from the event bus update or remove single rows. Tapping a row
 * offers a mic invite or shows the user's card, and the row's buttons ask the view model to change
 * that member's role.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.base.BaseVMViewBindingDialogFragment
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.intExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import kotlin.math.roundToInt
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.databinding.DialogAudienceBinding
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.mvp.ui.adapter.MemberAdapter
import me.redcircle.yahlla.room.vm.VoiceRoomVM

/**
 * Description: 观众列表
 */
class AudienceDialog : BaseVMViewBindingDialogFragment<VoiceRoomVM, DialogAudienceBinding>() {

    /**
     * Read once on first use, so later config changes are not seen by this dialog.
     */
    private val stealthUsers by lazy {
        InfoUtils.getConfig().stealthBrowseUserList
    }

    /**
     * Built on first access from a filtered copy of the singleton list. In initView, the observers
     * are registered before the adapter is attached.
     */
    private val mAdapter by lazy {
        MemberAdapter(ArrayList<MemberEntity>().apply {
            addAll(VoiceRoom.get().mOnlineMemberList.filter {
                !stealthUsers.contains(it.userId)
            })
        })
    }

    override fun getViewModelClass() = VoiceRoomVM::class.java

    override fun getViewBinding(inflater: LayoutInflater): DialogAudienceBinding =
        DialogAudienceBinding.inflate(inflater)

    override fun getDialogHeight(): Int {
        // For example, a screen height of 1920 gives 1536.
        return (MainConst.Common.screenHeight * 0.8).roundToInt()
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun observe() {

        mViewModel.loadStatusLiveData.observe(this) {
            // Every status change reloads the whole list, so the rows always match the singleton
            // after a load.
            mAdapter.replaceData(VoiceRoom.get().mOnlineMemberList.filter {
                !stealthUsers.contains(it.userId)
            })
            mBinding.idSwipeRefresh.isRefreshing = it == LoadStatus.LOADING
        }

        LiveEventBus.get<Any>("notify_seat_role").observe(this) {
            // The cast throws if any other payload type is posted on this key.
            val changeUserRole = it as ChangeUserRole
            val position = mAdapter.data.indexOfFirst { member ->
                member.userId == changeUserRole.userId
            }
            // Events for users who are not in the list are ignored.
            if (position < 0) return@observe
            mAdapter.data[position].roles = changeUserRole.userType
            // A member turned into a tourist loses their row. Any other role only redraws the row.
            if (changeUserRole.userType == UserType.TOURIST) {
                mAdapter.remove(position)
            } else {
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun initView() {
        observe()

        mBinding.apply {
            idTitleText.setText(R.string.online_users)
            idImageView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            idSwipeRefresh.setOnRefreshListener {
                mViewModel.getOnlineUserList()
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->

            mAdapter.data.getOrNull(position)?.let {
                // The tapped user must not be the current user. Any seat value outside 0..9, or
                // tapping yourself, opens the user card instead.
                if (intExtra("seat") in 0..9 // 麦位必须0~9
                    && !InfoUtils.isMe(it.userId)
                ) {
                    showInviteToMicDialog(it.userNickname, intExtra("seat"), it.userId)
                } else {
                    LiveEventBus.get<Any>("room_show_user_card").post(it.userId)
                }
            }

        }
        // Unlike the item click, this uses direct indexing, which throws if the position is out of
        // range.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val changeUserRole = mAdapter.data[position]
            val userType = when (view.id) {
                R.id.iv_del -> UserType.TOURIST
                R.id.iv_member -> UserType.MEMBER
                R.id.iv_admin -> UserType.ADMIN
                else -> null
            }
            userType?.let {
                // The adapter is not changed here. Rows change only in observe, when a
                // notify_seat_role event arrives.
                mViewModel.changeRole(it, changeUserRole.userId, changeUserRole.userName)
            }
        }

        mBinding.recyclerView.run {
            setHasFixedSize(true)
            adapter = mAdapter
        }

        mViewModel.getOnlineUserList()
    }

    /**
     * 显示邀请用户上麦对话框
     */
    private fun showInviteToMicDialog(targetName: String?, seatIndex: Int, userId: String) {
        if (targetName.isNullOrEmpty()) {
            SmartToast.show("target user name is empty")
            return
        }
        // The prompt shows the seat as one-based, so seat 0 reads as 1.
        val message = getString(R.string.remind_invite_to_mic, targetName, seatIndex + 1)
        MaterialDialog(requireContext())
            .message(text = message)
            .negativeButton(R.string.cancel)
            .positiveButton(R.string.confirm) {
                VoiceRoom.get().run {
                    // The payload keeps the zero-based seat, so inviting to seat 3 sends
                    // "<userId>&3".
                    sendCustomMsg(
                        "32",
                        "${userId}&${seatIndex}"
                    )
                }
                dismissAllowingStateLoss()
            }.show()
    }
}
