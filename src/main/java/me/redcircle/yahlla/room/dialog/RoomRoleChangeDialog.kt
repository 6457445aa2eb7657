/*
 * Shows a confirmation dialog that changes another room user's role. It reads the userType,
 * changeUserId, operatorUserId and type arguments. Submitting with type 1 calls
 * inviteMemberJoinCheck, and type 2 calls changeRole. Either way, the dialog closes as soon as the
 * view model's load status leaves LOADING.
 */
package me.redcircle.yahlla.room.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.common.UserType
import com.calverex.common.base.BaseVMViewBindingDialogFragment
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.vm.RoomUserCardVM
import me.redcircle.yahlla.databinding.DialogSetRoleBinding

// 设置与移除管理员
class RoomRoleChangeDialog :
    BaseVMViewBindingDialogFragment<RoomUserCardVM, DialogSetRoleBinding>() {

    override fun getViewBinding(inflater: LayoutInflater) = DialogSetRoleBinding.inflate(inflater)

    override fun getViewModelClass() = RoomUserCardVM::class.java
    override fun getDialogTheme() = R.style.BottomDialogStyle

    /**
     * valueOf throws on names it does not recognize. runCatching turns that into the TOURIST
     * fallback. The getter re-reads the argument on every access.
     */
    private val vip
        get() = runCatching { UserType.valueOf(stringExtra("userType")) }.getOrDefault(
            UserType.TOURIST
        )
    private val changeUserId
        get() = stringExtra("changeUserId")
    private val operatorUserId
        get() = stringExtra("operatorUserId")

    override fun observe() {
        // Any status other than LOADING closes the dialog, whether the request succeeded or
        // failed.
        mViewModel.loadStatusLiveData.observe(this) {
            if (it != LoadStatus.LOADING) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        // When the argument is missing, type defaults to 1, the invite flow.
        val type = intExtra("type", 1)

        if (type == 1) {
            mBinding.idSure.text = getString(R.string.invite)
            // Only MEMBER and ADMIN get invite text. Any other user type leaves the message empty.
            mBinding.idTextView.text = when (vip) {
                UserType.MEMBER -> getString(R.string.invite_member_free) // 邀请成员
                UserType.ADMIN -> getString(R.string.invite_admin_free) // 邀请管理员
                else -> ""
            }
        }

        mBinding.run {
            idCancel.setOnClickListener { dismissAllowingStateLoss() }
            idSubmit.run {
                setOnClickListener {
                    // A type other than 1 or 2 makes the submit button do nothing.
                    when (type) {
                        // 接口入麦
                        1 -> mViewModel.inviteMemberJoinCheck(vip, changeUserId)
                        // 设置或撤销 管理员
                        2 -> mViewModel.changeRole(vip, changeUserId, operatorUserId)
                    }
                }
            }
        }
    }

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity() = Gravity.CENTER
}
