/*
 * Runs the room owner's side of a voice room. On start it marks the shared Pan instance as owner
 * and announces the HOMEOWNER role, then uses the room's event to decide whether to ask before
 * re-creating, create the IM room, or join directly. A successful create leads into joinRoom and
 * enterRoom, and an enter failure with code -1 sends the owner back into createImRoom. Seat taps
 * open dialogs to leave one's own seat, view a profile, lock or unlock. Locking waits for the
 * presenter to confirm through checkLockUnlock before the seat is locked.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.os.Bundle
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.UserType
import com.calverex.pan.Pan
import com.calverex.pan.SettingTicketsDialog

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RoomChangeSeatEvent
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef

import org.greenrobot.eventbus.Subscribe

class VoiceRoomAnchorActivity : VoiceRoomBaseActivity() {




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pan.instance.isOwner = true
    }

    // ---------- init ----------

    override fun initRoom() {
        super.initRoom()
        VoiceRoom.get().notifyRole(UserType.HOMEOWNER)
        joinRestCreateRoom()
    }

    private fun joinRestCreateRoom() {
        // "ID_CHANGE" asks the owner before creating, "WAITING_CONFIRMED" creates right away, and
        // any other event joins the room as it is.
        when (mRoomEntity.event) {
            "ID_CHANGE" -> showReCreate()
            "WAITING_CONFIRMED" -> createImRoom()
            else -> joinRoom()
        }

    }

    private fun showReCreate() {
        // Back and outside taps are turned off, so the only way forward is OK, which always leads
        // to createImRoom.
        MaterialDialog(this@VoiceRoomAnchorActivity)
                .message(text = getString(R.string.id_change_click))
                .cancelOnTouchOutside(false)
                .cancelable(false)
                .positiveButton(text = getText(R.string.ok)) {
                    createImRoom()
                }
                .show()
    }

    // ---------- im room ----------

    private fun createImRoom() {

        // Only the owner may create the room; for anyone else this returns without any message.
        if (!mRoomEntity.isOwner)return
        val roomParam = TRTCVoiceRoomDef.RoomParam()
        roomParam.roomName = mRoomEntity.roomGroupNumber
        roomParam.needRequest = false
        roomParam.seatCount = 10
        roomParam.coverUrl = mRoomEntity.roomProfile.roomCover
        //创建房间
        VoiceRoom.get().createRoom(mRoomEntity.roomGroupNumber, roomParam, {
            // Once creation succeeds, the owner joins through joinRoom and enterRoom, and the
            // presenter is told that the room is "AVAILABLE".
            joinRoom()
            //通照后台改变房间是否是的空闲状态
            mPresenter?.setRoomNone(mRoomEntity.roomProfile.id, "AVAILABLE")
        }, fail = { s ->
            val toast = if (mRoomEntity.event == "ID_CHANGE")
                getString(R.string.id_change_tips)
            else
                getString(R.string.room_creation_failed)

            if (!isFinishing) {
                // Skipped when the activity is finishing, so no dialog is shown on a closing
                // screen; the only button closes this screen.
                MaterialDialog(this@VoiceRoomAnchorActivity)
                        .message(text = toast)
                        .cancelOnTouchOutside(false)
                        .cancelable(false)
                        .positiveButton(text = getText(R.string.ok)) {
                            it.dismiss()
                            finish()
                        }
                        .show()
            }

        })

    }

    override fun enterRoomFail(code: Int, message: String) {
        // This check reads the owner flag from VoiceRoom's own roomEntity, not from mRoomEntity,
        // and an owner who gets -1 goes back into room creation.
        if (code == -1 && VoiceRoom.get().roomEntity.isOwner) {
            createImRoom()
            return
        }

        // The prefix match ignores case, so "You Have Been In Room..." also only shows a toast and
        // keeps the user in the room.
        if (message.startsWith("you have been in room", true)) {
            SmartToast.info(message)
            return
        }

        when (code) {
            -1 -> {
                if (mRoomEntity.isOwner && code == -1) {
                    createImRoom()
                    return
                }
                // For a -1 not handled above, the text reads like "-1 - message", and confirming
                // leaves the room; other codes get no reaction here.
                MaterialDialog(this@VoiceRoomAnchorActivity)
                        .cancelable(false).cancelOnTouchOutside(false)
                        .message(text = "$code - $message")
                        .positiveButton(R.string.understand) {
                            leaveRoom()
                        }.show()
            }
        }
    }

    // ---------- rtc  im ----------

    override fun joinRoom() {
        super.joinRoom()
        enterRoom()
    }

    //进入房间
    private fun enterRoom() {
        // On success the first message is sent before the audio quality is set; on failure only
        // code -1 leads to room creation, and other codes are dropped.
        VoiceRoom.get().enterRoom(mRoomEntity.roomGroupNumber, {
            sendFirsMsg()
            VoiceRoom.get().mVoiceRoom.setAudioQuality(2)
        }, { code ->
            if (code == -1) {
                //房主创建房间
                createImRoom()
            }
        })
    }


    // ------ anchor 操作 -------

    override fun onSeatItemClick(position: Int) {
        // Quick repeat taps and taps made while a seat action is still loading are ignored.
        if (AppOptionUtils.isFastClick()) return
        if (isLoading()) {//操作麦位中
            return
        }
        val seatView = VoiceRoom.get().mSeatList[position]
        // An occupied seat is checked first, so its lock state does not matter; an empty open seat
        // offers lock options, and an empty closed seat offers unlock.
        if (seatView.isUsed) {
            if (seatView.userId == mUserId) {
                showActionMeDialog(position, seatView.userId)
            } else {
                showProfile(seatView.userId)
            }
        } else if (!seatView.isClose) {
            showLockDialog(position)
        } else {
            showUnlockDialog(position)
        }
    }

    private fun showActionMeDialog(position: Int, userId: String) {
        MaterialDialog(this)
                .listItems(
                        items = arrayListOf(
                                getString(R.string.leave_the_mic),//下麦
                                getString(R.string.open_my_profile_card)
                        )
                ) { _, index, _ ->
                    //打开个人主页名片
                    when (index) {
                        // These indexes follow the order of the items above: 0 leaves the mic, 1
                        // opens the profile.
                        0 -> {
                            leaveSeat(position)
                        }
                        1 -> {
                            showProfile(userId)
                        }
                    }
                }.show()
    }


    private fun showLockDialog(position: Int) {
        // This flag stops a second seat dialog from stacking on the first; only the onDismiss
        // handler below clears it.
        if (isShowEnterSeatDialog) {
            SmartToast.showInCenter("waiting...")
            return
        }
        val materialDialog = MaterialDialog(this)
        isShowEnterSeatDialog = true
        materialDialog.listItems(
                items = arrayListOf(
                        getString(R.string.take_the_mic),//上麦
                        getString(R.string.lock_the_mic)//锁麦
                )
        ) { _, index, _ ->
            when (index) {
                0 -> enterSeat(position)
                1 -> lockSeat(position)
            }
        }
        materialDialog.onDismiss { isShowEnterSeatDialog = false }
        materialDialog.show()
    }

    private fun showUnlockDialog(position: Int) {
        MaterialDialog(this@VoiceRoomAnchorActivity)
                .message(text = getString(R.string.unlock_the_mic))
                .positiveButton(text = this@VoiceRoomAnchorActivity.getText(R.string.ok)) {
                    // Unlocking takes effect at once with no presenter check, unlike lockSeat.
                    VoiceRoom.get().isLockSeat(position, false)
                }
                .negativeButton(R.string.canel)
                .show()
    }

    override fun lockUnlockFail(postion: Int) {
        super.lockUnlockFail(postion)
        // Clears the seat's loading indicator that lockSeat turned on, so the seat does not stay
        // in the loading state.
        findViewById<VoiceSeatLayout2>(R.id.layout_room_seat).notifyLoadingState(postion, false)
    }

    private fun lockSeat(position: Int) {
        val entity = mRoomEntity
        // The seat shows loading until the presenter answers with checkLockUnlock on success or
        // lockUnlockFail on failure.
        findViewById<VoiceSeatLayout2>(R.id.layout_room_seat).notifyLoadingState(position, true)
        mPresenter?.checkLockUnlock(position, entity.roomProfile.id)
    }

    override fun checkLockUnlock(postion: Int) {
        super.checkLockUnlock(postion)
        // Runs after the presenter confirms: the spinner is cleared and only then is the seat
        // locked.
        findViewById<VoiceSeatLayout2>(R.id.layout_room_seat).notifyLoadingState(postion, false)
        VoiceRoom.get().isLockSeat(postion, true)
    }

    override fun leaveSeat(position: Int) {
        super.leaveSeat(position)
        // Leaving a seat also hides the mic control, kicks the owner from that seat (the callback
        // does nothing), stops music and hides the music icon.
        findViewById<InputBarLayout>(R.id.mInputBar).inVisibleMic(false)
        VoiceRoom.get().kickSeat(position) { }
        stopCurrentMusic()
        findViewById<ImageView>(R.id.iv_music).gone()
    }


    override fun showSettingTicketDialog() {
        SettingTicketsDialog(this, true).show()
    }

    override fun getCreatRoom(room: RoomDetailResponse) {
    }

    /**
     * This EventBus subscriber has an empty body, so seat-change events cause no action on this
     * screen.
     */
    @Subscribe
    fun roomChangeSeatEvent(roomChangeSeatEvent: RoomChangeSeatEvent) {
    }

}
