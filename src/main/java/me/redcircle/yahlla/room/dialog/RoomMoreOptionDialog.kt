/*
 * Shows a bottom-sheet grid of voice-room actions built from the current room entity, and runs the
 * action the user taps. initView sets up the RecyclerView first, then initData fills the adapter
 * and wires the click handler. Which entries appear depends on owner status, the room password and
 * lock eligibility. Taps open activities or other dialogs, post on the event bus, or call the view
 * model's lockRoom. Lock results come back through lockRoomLive, which dismisses the sheet and
 * shows a toast.
 */
package me.redcircle.yahlla.room.dialog

import android.content.Intent
import android.content.res.Resources
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.VipType
import com.calverex.common.base.BaseVMViewBindingDialogFragment
import com.calverex.common.entity.GridButtonEntity
import com.calverex.common.ext.boolExtra
import com.calverex.common.instance.MainConst
import kotlin.math.roundToInt
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.RoomMoreActionAdapter
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.databinding.FragmentAristocracyBinding
import me.redcircle.yahlla.mvp.ui.activity.main.home.ThemeManageActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomSettingActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.dialogs.IMDialog
import me.redcircle.yahlla.room.vm.VoiceRoomVM

class RoomMoreOptionDialog :
    BaseVMViewBindingDialogFragment<VoiceRoomVM, FragmentAristocracyBinding>() {

    override fun getViewBinding(inflater: LayoutInflater) =
        FragmentAristocracyBinding.inflate(inflater)

    /**
     * Starts empty and is filled by initData. Being lazy, initView and initData share the same
     * instance.
     */
    private val mMoreActionAdapter by lazy { RoomMoreActionAdapter(ArrayList()) }
    /**
     * The getter re-reads the VoiceRoom singleton on every access, so each check sees the room's
     * current state rather than a snapshot.
     */
    private val mRoomEntity get() = VoiceRoom.get().roomEntity

    override fun getViewModelClass() = VoiceRoomVM::class.java

    /**
     * Only owners qualify. They also need either the "existsRoomLockServer" extra to be true or a
     * cached noble VIP named KING. A null nobleVIP makes the comparison false.
     */
    private val canLockRoom
        get() = mRoomEntity.isOwner && (boolExtra(
            "existsRoomLockServer",
            false
        ) || MainConst.Props.Cache.nobleVIP?.name == VipType.KING.type)

    override fun observe() {
        // The dialog is dismissed before either toast. A true value shows the locked message and
        // false shows the unlock message.
        mViewModel.lockRoomLive.observe(this) { isLock ->
            dismissAllowingStateLoss()
            if (isLock) {
                SmartToast.success(R.string.locked)
            } else {
                SmartToast.success(R.string.unlock)
            }
        }
    }

    override fun initView() {
        mBinding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setHasFixedSize(true)
            adapter = mMoreActionAdapter
            // Padding is converted from dp using system display metrics. For example, at density
            // 2.0, 14dp becomes 28px and 28dp becomes 56px.
            val bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics
            ).roundToInt()
            val top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
            ).roundToInt()
            val left = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
            ).roundToInt()
            val right = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics
            ).roundToInt()
            setPadding(left, top, right, bottom)
            setBackgroundResource(R.drawable.gift_background_panel)
        }
        initData()
    }

    /**
     * The order of addData calls sets the grid order across 4 columns. An owner whose room has no
     * password and who can lock gets 7 entries: message, theme, store, lock, clear_message, music
     * and setting, which fill rows of 4 and 3. A non-owner gets only message, store and
     * clear_message.
     */
    private fun initData() {
        mMoreActionAdapter.addData(GridButtonEntity(R.string.message, R.mipmap.ic_room_more_msg))
        if (mRoomEntity.isOwner) {
            mMoreActionAdapter.addData(GridButtonEntity(R.string.theme, R.mipmap.ic_room_more_theme))
        }
        mMoreActionAdapter.addData(GridButtonEntity(R.string.store, R.mipmap.ic_room_more_store))

        // The room password decides which lock entry appears, so these two entries never show
        // together. A non-blank password gives the owner "locked", which calls lockRoom with an
        // empty string.
        if (!mRoomEntity.roomSetting?.password.isNullOrBlank() && mRoomEntity.isOwner) {
            mMoreActionAdapter.addData(GridButtonEntity(R.string.locked, R.mipmap.ic_room_more_lock))
        }

        // canLockRoom already requires ownership, so only owners of a room with a blank password
        // can see "lock".
        if (canLockRoom && mRoomEntity.roomSetting?.password.isNullOrBlank()) {
            mMoreActionAdapter.addData(GridButtonEntity(R.string.lock, R.mipmap.ic_room_more_lock))
        }
        mMoreActionAdapter.addData(
            GridButtonEntity(R.string.clear_message, R.mipmap.ic_room_more_clear_msg)
        )
        if (mRoomEntity.isOwner) {
            mMoreActionAdapter.addData(GridButtonEntity(R.string.music, R.mipmap.ic_room_more_music))

            mMoreActionAdapter.addData(
                GridButtonEntity(
                    R.string.setting,
                    R.mipmap.ic_room_more_setting
                )
            )
        }

        mBinding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setHasFixedSize(true)
            visibility = View.VISIBLE
            adapter = mMoreActionAdapter
        }

        // Entries are told apart by their text resource id. A missing item at that position makes
        // the handler return without doing anything.
        mMoreActionAdapter.setOnItemClickListener { _, _, position ->
            val item = mMoreActionAdapter.getItem(position) ?: return@setOnItemClickListener
            when (item.text) {
                R.string.message -> {
                    val dialog = IMDialog()
                    dialog.show(parentFragmentManager, "")
                }
                R.string.clear_message -> {
                    LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG")
                        .post("room_event_clear_message")
                    // Every user's own chat is cleared through the event bus. Only homeowner and
                    // admin roles also send the custom room message.
                    if (VoiceRoom.get().roomEntity.roles in arrayOf(
                            UserType.HOMEOWNER,
                            UserType.ADMIN
                        )
                    ) {
                        VoiceRoom.get().sendCustomMsg(
                            "33",
                            ""
                        )
                    }
                }
                R.string.theme -> {
                    activity?.run { startActivity(Intent(this, ThemeManageActivity::class.java)) }
                }
                R.string.locked -> {
                    mViewModel.lockRoom("")
                }
                R.string.lock -> {
                    setPwdPop()
                }
                R.string.store -> {
                    activity?.run { startActivity(Intent(this, WalletActivity::class.java)) }
                }
                R.string.setting -> {
                    activity?.run {
                        startActivity(Intent(this, VoiceRoomSettingActivity::class.java))
                    }
                }
                R.string.music -> {
                    LiveEventBus.get<Any>("EVENT_ROOM_SHOW_DIALOG").post("show_dialog_im")
                }
            }
            // Both lock entries share this icon, so the sheet stays open for them. "locked" waits
            // for lockRoomLive to dismiss it, and "lock" stays behind the password dialog.
            if (R.mipmap.ic_room_more_lock != item.icon) {
                dismissAllowingStateLoss()
            }
        }
        // The whole list is refreshed once, after all entries are added.
        mMoreActionAdapter.notifyDataSetChanged()
    }

    // 设置房间密码弹窗
    private fun setPwdPop() {
        // This repeats the ownership check, because the "lock" entry that leads here already
        // requires canLockRoom.
        if (!mRoomEntity.isOwner) {
            return
        }
        // This check runs before requireActivity, which throws when the fragment is not attached.
        if (activity?.isFinishing == true || context == null) {
            return
        }
        // The input callback receives the typed text when the positive button is pressed. That
        // text goes to lockRoom as the new password, and the outcome arrives through lockRoomLive.
        MaterialDialog(requireActivity()).show {
            title(text = getString(R.string.set_the_password))
            input(
                hint = getString(R.string.password),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            ) { _, text ->
                mViewModel.lockRoom(text.toString())
            }
            positiveButton(R.string.ok)
            negativeButton(R.string.canel)
        }
    }

    /**
     * Together with the BOTTOM gravity and theme below, this makes the sheet sit at the bottom
     * with its height wrapping the grid.
     */
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity() = Gravity.BOTTOM

    override fun getTheme() = R.style.BottomDialogStyle
}
