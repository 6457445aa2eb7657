/*
 * Shows a centered dialog for joining the room currently held by VoiceRoom.get(), filled with that
 * room's cover, name, account and join price. Pressing submit calls joinOrQuitRoom on
 * RoomProfileVM. The dialog closes itself once the view model's load status turns to anything
 * other than LOADING, or when the user taps close or outside.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.common.base.BaseVMViewBindingDialogFragment
import com.calverex.common.entity.LoadStatus
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.RoomProfileVM
import me.redcircle.yahlla.databinding.DialogJoinRoomBinding

class JoinRoomDialog : BaseVMViewBindingDialogFragment<RoomProfileVM, DialogJoinRoomBinding>() {
    override fun getViewBinding(inflater: LayoutInflater) = DialogJoinRoomBinding.inflate(inflater)

    override fun getGravity() = Gravity.CENTER

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getViewModelClass() = RoomProfileVM::class.java

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            // Every non-LOADING status closes the dialog, whatever the outcome of the request.
            if (it != LoadStatus.LOADING) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        val roomEntity = VoiceRoom.get().roomEntity
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.idAvatar.setImageUrl(roomEntity.roomProfile.roomCover)
        mBinding.idUserName.text = roomEntity.roomProfile.roomName
        mBinding.idUserAccount.text = getString(R.string.user_account2, roomEntity.showAccount)
        // A null roomSetting fails the == true check, so the golds label is used, with an empty
        // amount when joinGolds is also missing.
        mBinding.idSubmit.text = if (roomEntity.roomSetting?.isFree() == true) {
            getString(R.string.join_free)
        } else getString(R.string.join_golds, roomEntity.roomSetting?.joinGolds ?: "")

        mBinding.idSubmit.setOnClickListener {
            mViewModel.joinOrQuitRoom()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the window to full screen width with wrapped height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
