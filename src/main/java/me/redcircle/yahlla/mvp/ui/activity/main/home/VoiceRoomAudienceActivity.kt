/*
 * Runs the audience side of a voice room. After the base setup, initRoom calls joinRoom, which
 * enters the room through the shared VoiceRoom instance. When the base class reports an entry
 * failure through enterRoomFail, this class creates the room and then joins again. Seat taps
 * choose between a profile, a leave-mic menu and a take-mic menu, based on who holds the seat and
 * whether it is closed. The Pan singleton is marked as non-owner first, so later code that checks
 * ownership sees an audience member.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.os.Bundle
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItems
import com.calverex.pan.Pan
import com.calverex.pan.SettingTicketsDialog
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.AppOptionUtils
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef

class VoiceRoomAudienceActivity : VoiceRoomBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pan.instance.isOwner = false
    }

    override fun initRoom() {
        super.initRoom()
        joinRoom()
    }

    override fun joinRoom() {
        super.joinRoom()
        enterRoom()
    }

    private fun enterRoom() {
        val create = VoiceRoom.get()
        // On success this only changes the audio quality. On failure it leaves the room and does
        // not try again.
        create.enterRoom(mRoomEntity.roomGroupNumber, success = {
            create.mVoiceRoom.setAudioQuality(2)
        }, fail = {
            leaveRoom()
        })
    }

    // The room could not be entered, so create it and join again
    override fun enterRoomFail(code: Int, message: String) {
        createImRoom()
    }

    private fun createImRoom() {
        val roomParam: TRTCVoiceRoomDef.RoomParam = TRTCVoiceRoomDef.RoomParam()
        // The group number is used both as the room id and as the room name, so a later enterRoom
        // with the same number finds this room.
        roomParam.roomName = mRoomEntity.roomGroupNumber
        roomParam.needRequest = false
        roomParam.seatCount = 10
        roomParam.coverUrl = mRoomEntity.roomProfile.roomCover
        // If creation succeeds, joinRoom runs again and the room is reported as AVAILABLE. If it
        // fails, the user sees a tip instead.
        VoiceRoom.get().createRoom(mRoomEntity.roomGroupNumber, roomParam,
            success = {
                joinRoom()
                mPresenter?.setRoomNone(mRoomEntity.roomProfile.id, "AVAILABLE")
            }, fail = {
                val tips: String = if (mRoomEntity.event == "ID_CHANGE") {
                    // An ID_CHANGE event gets its own message. Every other failure gets the
                    // generic creation-failed text.
                    getString(R.string.id_change_tips)
                } else {
                    getString(R.string.room_creation_failed)
                }
                if (!isFinishing) {
                    // The dialog cannot be cancelled, so the only way out is OK, which also
                    // finishes the activity.
                    val dialog: MaterialDialog = MaterialDialog(this)
                    dialog.message(text = tips)
                    dialog.cancelOnTouchOutside(false)
                    dialog.cancelable(false)
                    dialog.positiveButton(text = getText(R.string.ok)) {
                        dialog.dismiss()
                        finish()
                    }
                    dialog.show()
                }
            })
    }

    override fun onSeatItemClick(position: Int) {
        // Rapid repeat taps and taps made while loading are dropped before the seat is read.
        if (AppOptionUtils.isFastClick()) {
            return
        }
        if (isLoading()) return
        // The cast expects every seat entry to be a VoiceRoomSeatEntity. A position outside
        // mSeatList throws.
        val seatInfo: VoiceRoomSeatEntity =
            VoiceRoom.get().mSeatList[position] as VoiceRoomSeatEntity
        if (seatInfo.isUsed) {
            if (seatInfo.userId == mUserId) {
                val dialog: MaterialDialog = MaterialDialog(this)
                // Indexes 0 and 1 in the when block match the order of these two items. Reordering
                // the items changes what each choice does.
                dialog.listItems(
                    items = arrayListOf(
                        getString(R.string.leave_the_mic),
                        getString(R.string.open_my_profile_card)
                    )
                ) { _, i, _ ->
                    when (i) {
                        0 -> {
                            leaveSeat(position)
                        }
                        1 -> {
                            showProfile(seatInfo.userId)
                        }
                    }
                }
                dialog.show()
                return
            }
            // A seat held by someone else opens that user's profile with no menu.
            showProfile(seatInfo.userId)

        } else if (!seatInfo.isClose) {
            if (canUpSeat()) {
                return
            }
            val dialog: MaterialDialog = MaterialDialog(this)
            // The flag stays true while the take-mic menu is open and is cleared by the onDismiss
            // at the end. A closed, empty seat does nothing.
            isShowEnterSeatDialog = true
            val items: ArrayList<String> = ArrayList()
            items.add(getString(R.string.take_the_mic))
            dialog.listItems(
                items = items
            ) { _, i, _ ->
                when (i) {
                    0 -> enterSeat(position)
                }
            }
            dialog.onDismiss { isShowEnterSeatDialog = false }
            dialog.show()
        }
    }

    override fun leaveSeat(position: Int) {
        super.leaveSeat(position)
        // Leaving hides the input bar's mic, kicks this position with an empty callback, stops
        // current music and hides the music icon.
        findViewById<InputBarLayout>(R.id.mInputBar).inVisibleMic(false)
        VoiceRoom.get().kickSeat(position) {

        }
        stopCurrentMusic()
        findViewById<ImageView>(R.id.iv_music).gone()
    }

    override fun showSettingTicketDialog() {
        val dialog = SettingTicketsDialog(this, false)
        dialog.show()
    }
}
