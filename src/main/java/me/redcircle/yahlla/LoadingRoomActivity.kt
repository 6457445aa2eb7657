/*
 * Loading screen that joins a voice room and then hands off to an activity chosen by the user's
 * role. initViews resets the shared VoiceRoom state and calls joinRoom, which leaves any current
 * room before asking the view model to enter. observe receives the result and leads to success
 * routing, a password prompt or the failure path. VoiceRoom.joinState blocks overlapping joins. It
 * is cleared by joinRoomFail and when the activity finishes.
 */
package me.redcircle.yahlla

import android.app.Activity
import android.content.Intent
import android.text.InputType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.coder.zzq.smartshow.toast.SmartToast
import com.imuxuan.floatingview.FloatingView
import com.calverex.common.UserType
import com.calverex.common.event.ExitRoomEvent
import com.calverex.common.ext.setMargin
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.activity_voice_room_base.*
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.VoiceRoomTitleLayout
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.vm.LoadingRoomVM
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomAnchorActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomAudienceActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomManagerActivity
import kotlin.system.exitProcess

/**
 *
 * 房间加载页
 */
class LoadingRoomActivity : BaseVMActivity<LoadingRoomVM>() {

    override fun observe() {
        mViewModel.joinRoomLive.observe(this) {
            // Code 0 routes into the room, 9005 opens the password prompt, and every other code
            // fails. Code 9003 gets a fixed blacklist toast instead of the server message.
            when (it.errorCode) {
                0 -> {
                    // Routing happens inside leaveRoom's callback, so the exit event and
                    // navigation run only after the leave completes.
                    VoiceRoom.get().leaveRoom {
                        //----跳转房间页----
                        ExitRoomEvent().post()
                        joinRoomSuccess()
                    }
                }
                9005 -> {
                    showInputPwdDialog();
                }
                else -> {
                    VoiceRoom.get().leaveRoom {
                        if (it.errorCode == 9003){
                            SmartToast.fail("User is blacklist")
                        } else{
                            SmartToast.fail(it.errorMsg)
                        }
                        ExitRoomEvent().post()
                        joinRoomFail()
                    }

                }
            }

        }
    }

    override fun initViews() {

        // An account of "0" closes this screen and ends the whole process.
        if (InfoUtils.getUser().account =="0"){
            finish()
            exitProcess(0)
        }

        view_room_title?.setMargin(MainConst.Common.statusBarHeight)
        mInputBar?.setMargin(bottom = MainConst.Common.navigationBarHeight)

        // In mini-window mode, a room detail that was never initialized just closes the screen. If
        // the floating window's room, the room being entered and the loaded profile all match,
        // joining is skipped and routing starts straight away.
        if (VoiceRoom.get().isMiniWindow) {
            //小窗状态，判断前后台
            if (!VoiceRoom.get().roomDetailInitialized()) {
                finish()
                return
            }

            if (VoiceRoom.get().minWindowRoomId == VoiceRoom.get().enterRoomId && VoiceRoom.get().roomEntity.roomProfile.id == VoiceRoom.get().enterRoomId) {
                joinRoomSuccess()
                return
            }
        }

        // Before a fresh join, the seat, messages and seat list are reset and a placeholder title
        // is shown, so no data from a previous room is displayed.
        VoiceRoom.get().apply {
            kickSeat {}
            msgList.clear()
        }
        showLoading()
        view_room_title.setRoomInfo("Yahlla","0000000","http://images.cdn.example/aswat_defalut_avatar.webp")
        mInputBar.setMuteClickable()
        VoiceRoom.get().resetSeatList()
        view_room_seat.initData()

        joinRoom()
    }

    private fun joinRoom() {
        // A second call while a join is in flight returns at once. The flag is set before the
        // asynchronous leave/enter sequence begins.
        if (VoiceRoom.get().joinState) return
        VoiceRoom.get().joinState = true

        showLoading(false)

        VoiceRoom.get().leaveRoom {
            ExitRoomEvent().post()
            mViewModel.enterRoom()
        }

    }

    /**
     * 加入房间失败
     */
    fun joinRoomFail() {
        VoiceRoom.get().joinState = false
        VoiceRoom.get().leaveRoom {
            ExitRoomEvent().post()
        }
        finish()
    }

    fun joinRoomSuccess() {
        FloatingView.get().remove()

        val roomEntity = VoiceRoom.get().roomEntity
        // When the room id equals the user's own room id but the role is not HOMEOWNER, a toast is
        // shown. The screen stays open and no room activity starts.
        if (roomEntity.roomProfile.id == InfoUtils.mRoomId && roomEntity.roles != UserType.HOMEOWNER) {
            SmartToast.showInCenter("Illegal parameter")
            return
        }

        // The user's own room opens the anchor screen. Otherwise ADMIN opens the manager screen
        // and any other role opens the audience screen.
        if (roomEntity.roomProfile.id == InfoUtils.mRoomId) {
            enterRoom(VoiceRoomAnchorActivity::class.java)

            return
        }

        when (roomEntity.roles) {
            UserType.ADMIN -> {
                enterRoom(VoiceRoomManagerActivity::class.java)
            }
            else -> {
                enterRoom(VoiceRoomAudienceActivity::class.java)
            }
        }
    }

    private fun enterRoom(cls: Class<out android.app.Activity>) {
        try {
            // A finishing activity starts nothing and runs the failure cleanup instead.
            if (isFinishing) {
                joinRoomFail()
                return
            }

            val bundle = Intent(this, cls)

            // The red-wallet extra is forwarded only when it is not blank.
            if (stringExtra("KEY_RED_WALLET").isNotBlank()){
                bundle.putExtra("KEY_RED_WALLET", stringExtra("KEY_RED_WALLET"))
            }

            startActivity(bundle)
            finish()
            // Called after finish, so neither the close nor the open shows a transition animation.
            overridePendingTransition(0, 0)
        } catch (e: Throwable) {
            SmartToast.show(HttpUtils.getErrorText(e))
            joinRoomFail()
        }
    }

    private fun showInputPwdDialog() {
        dismissLoading()
        // The dialog cannot be dismissed by touch or back. The input callback retries the join
        // with the typed password, and cancel runs the failure path.
        MaterialDialog(this).show {
            title(text = getString(R.string.enter_password))
            cancelOnTouchOutside(false)
            cancelable(false)
            input(hint = getString(R.string.password), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) { _, text ->
                showLoading()
                mViewModel.enterRoom(text.toString())
            }
            positiveButton(text = getString(R.string.ok))
            negativeButton(text = getString(R.string.cancel), click = {
                joinRoomFail()
            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs only when finishing, not when the app is merely backgrounded. It releases joinState
        // so a later visit can join again.
        if (isFinishing) {
            dismissLoading()
            VoiceRoom.get().joinState = false
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_voice_room_base

    override fun getViewModelClass(): Class<LoadingRoomVM> = LoadingRoomVM::class.java
}
