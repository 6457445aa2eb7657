/*
 * Runs a voice room for the room manager and routes seat taps to dialogs. On creation it joins the
 * room and marks Pan.instance as manager. Entering the room goes through the VoiceRoom singleton:
 * on success it sends the first message and sets the audio quality, and on failure it leaves the
 * room. A tapped seat is handled by whether it is used, whose it is and whether it is closed. The
 * isShowEnterSeatDialog flag stops a second take-or-lock dialog from opening while one is showing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.os.Bundle
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.pan.Pan
import com.calverex.pan.SettingTicketsDialog
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom

class VoiceRoomManagerActivity:VoiceRoomBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        joinRoom()
        // The manager flag is set only after joinRoom has started entering the room.
        Pan.instance.isManager = true
    }


    override fun joinRoom() {
        super.joinRoom()

        enterRoom()
    }
    private fun enterRoom(){
        VoiceRoom.get().enterRoom(mRoomEntity.roomGroupNumber,{
            sendFirsMsg()
            VoiceRoom.get().mVoiceRoom.setAudioQuality(2)
        },{
            leaveRoom()
        })
    }

    /**
     * The position must be a valid index into VoiceRoom's seat list. Fast repeat taps and taps
     * made while loading are dropped before the list is read.
     */
    override fun onSeatItemClick(position: Int) {
        if (AppOptionUtils.isFastClick()) {
            return
        }

        if (isLoading()) return
        val entity = VoiceRoom.get().mSeatList[position]
        if (entity.isUsed) {
            if (entity.userId == mUserId) {
                // On your own seat you can leave the mic or open your profile. The tapped item is
                // matched by comparing its text with the string resources, not by its index.
                MaterialDialog(this).apply {
                    listItems(
                        items = listOf(
                            getString(R.string.leave_the_mic),getString(R.string.open_my_profile_card)
                        )
                    ){dialog, index, text ->
                        if (text==getString(R.string.leave_the_mic)){
                            leaveSeat(position)
                        }else if (text==getString(R.string.open_my_profile_card)){
                            showProfile(entity.userId)
                        }
                    }
                }.show()
            } else {
                showProfile(entity.userId)
            }
        } else {
            // For an empty seat, an open one offers take or lock and a closed one asks to unlock.
            // Each branch returns, so only one dialog is shown.
            if (!entity.isClose){
                showLockDialog(position)
                return
            }
            if (entity.isClose) {
                showUnlockDialog(position)
                return
            }

        }
    }

    private fun showLockDialog(position: Int) {
        // While a take-or-lock dialog is open, another tap shows a toast instead of a second
        // dialog.
        if (isShowEnterSeatDialog) {
            SmartToast.showInCenter("waiting...")
            return
        }
        val dialogStyle = MaterialDialog(this)
        isShowEnterSeatDialog = true
        dialogStyle.listItems(
            items = arrayListOf(getString(R.string.take_the_mic), getString(R.string.lock_the_mic))
        ) { dialog, index, text ->
            when (index) {
                0 -> {
                    enterSeat(position)
                }
                1 -> {
                    lockSeat(position)
                }
            }
        }
            // The flag is cleared when the dialog is dismissed, so the next tap can open it again.
            dialogStyle.onDismiss {
                isShowEnterSeatDialog = false
            }
            dialogStyle.show()
    }


    private fun lockSeat(position: Int) {
        val layout = findViewById<VoiceSeatLayout2>(R.id.layout_room_seat)
        // The seat shows its loading state before the presenter is asked to lock it.
        layout.notifyLoadingState(position, true)
        mPresenter?.checkLockUnlock(position,mRoomEntity.roomProfile.id)
    }

    private fun showUnlockDialog(position: Int) {
        MaterialDialog(this)
            .message(null, getString(R.string.unlock_the_mic))
            .positiveButton(text = getText(R.string.ok)) {
                // Unlocking calls VoiceRoom directly with false. It does not go through the
                // presenter.
                VoiceRoom.get().isLockSeat(position,false)
            }
            .negativeButton(R.string.canel)
            .show()
    }

    override fun leaveSeat(position: Int) {
        super.leaveSeat(position)
        // After the base leave, this hides the mic control and kicks the seat with an empty
        // callback. It then stops the current music and hides the music icon.
        findViewById<InputBarLayout>(R.id.mInputBar).inVisibleMic(false)
        VoiceRoom.get().kickSeat(position) {  }

        stopCurrentMusic()

        findViewById<ImageView>(R.id.iv_music).gone()
    }

    override fun showSettingTicketDialog() {
        SettingTicketsDialog(this, true).show()
    }
}
