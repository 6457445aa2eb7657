/*
 * When the user releases the seek bar, its progress is posted as a SeekMusicToPosInMSEvent, but
 * only if VoiceRoom has a current mMusic; changes during dragging are ignored.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.widget.SeekBar
import me.redcircle.yahlla.app.event.SeekMusicToPosInMSEvent
import me.redcircle.yahlla.attach.instance.VoiceRoom

class MusicManageActivityInitDataClosure11 internal constructor() : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}


    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (VoiceRoom.get().mMusic != null) {
            SeekMusicToPosInMSEvent(seekBar?.progress!!).post()
        }
    }
}
