/*
 * Shows a small non-focusable popup with a vertical seek bar for music volume. The bar starts from
 * the static VoiceRoomBaseActivity.volume, and each progress change writes back to it and posts a
 * MusicVolumeEvent. The level therefore carries over to later popups, and other components can
 * react to the event.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.MusicVolumeEvent
import me.redcircle.yahlla.app.weight.VerticalSeekBar
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivity

/**
 * 声音管理
 */
class VoiceControlPopWind(ctx: Context) : PopupWindow(ctx) {
    private var recordingView: View? = null

    init {
        init(ctx)

    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        recordingView = inflater!!.inflate(R.layout.dialog_voice_control, null)
        contentView = recordingView
        width = ScreenUtil.dip2px(60f)
        height = ScreenUtil.dip2px(150f)
        isTouchable = true
        // Not taking focus leaves input focus with the window underneath, while outside touches
        // still reach the popup.
        isFocusable = false
        isOutsideTouchable = true
        setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))
        (recordingView?.findViewById<VerticalSeekBar>(R.id.vs_bar))!!.progress = VoiceRoomBaseActivity.volume
        (recordingView?.findViewById<VerticalSeekBar>(R.id.vs_bar))!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for programmatic changes as well as user drags, since fromUser is ignored; the
            // initial progress is set before this listener is attached, so it posts no event.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                VoiceRoomBaseActivity.volume = progress
                MusicVolumeEvent(progress).post()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

}
