/*
 * Receives the fee chosen in SetFeedDialog. It dismisses the dialog, shows the fee in tv_fee and
 * stores it as joinGolds, posts NotifyJoinPrice, and sends the room id with the fee text to the
 * presenter's roomSetting.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.widget.TextView
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.event.NotifyJoinPrice
import me.redcircle.yahlla.mvp.ui.dialogs.SetFeedDialog

internal class VoiceRoomSettingActivityInitEventClosure8x1(private val dialog: SetFeedDialog, private val activity: VoiceRoomSettingActivity) :
        (Int) -> Unit {
    override fun invoke(fee: Int) {
        dialog.dismissAllowingStateLoss()
        activity.findViewById<TextView>(R.id.tv_fee).text = fee.toString()
        // The value is parsed back from the text just set, so it equals fee. Nothing is stored
        // when roomSetting is null.
        activity.mRoomEntity.roomSetting?.joinGolds =  activity.findViewById<TextView>(R.id.tv_fee).text.toString().toInt()
        NotifyJoinPrice().post()

        activity.mPresenter?.roomSetting(
            activity.mRoomEntity.roomProfile.id,
            "",
            "",
            "",
            "",
            activity.findViewById<TextView>(R.id.tv_fee).text.toString()
        )
    }

}
