/*
 * Shows a centered dialog that controls room background music: a play/pause checkbox, previous and
 * next buttons, a volume slider and a button that opens the music list screen. None of the
 * controls plays audio itself. Each posts a MusicEvent or MusicVolumeEvent on the EventBus, and
 * the dialog listens for MusicObserverEvent to refresh the track name and play state. The current
 * track comes from VoiceRoom.get().mMusic and the playlist from CacheUtil.musicList. Volume and
 * the manual-pause flag live in VoiceRoomBaseActivity's shared fields, so they outlive the dialog.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.coder.zzq.smartshow.snackbar.SmartSnackbar
import com.tbruyelle.rxpermissions2.RxPermissions
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.MusicEvent
import me.redcircle.yahlla.app.event.MusicObserverEvent
import me.redcircle.yahlla.app.event.MusicVolumeEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.enums.MusicObserverType
import me.redcircle.yahlla.mvp.model.entity.enums.PlayMusicStatus
import me.redcircle.yahlla.mvp.ui.activity.main.home.MusicManageActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.VoiceRoomBaseActivity
import org.dync.giftlibrary.util.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicControlDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the window settings in
        // onActivityCreated and the layout decide the look.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle)

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                // Width is 90% of the screen width, e.g. 972 px on a 1080 px screen, and height
                // wraps the content; the transparent background lets the layout's own shape show.
                window.setLayout((ScreenUtil.getScreenWidth(window.context) * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_music_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets musicObserverEvent update this view; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        (view?.findViewById(R.id.ib_close) as ImageButton).setOnClickListener {
            dismissAllowingStateLoss()
        }
        //音乐点击
        (view?.findViewById(R.id.iv_option_musice) as ImageView).setOnClickListener {
            // Storage read permission is requested before the music list opens, and the dialog
            // closes whether or not it is granted.
            RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe({ isGranted ->
                if (isGranted) {
                    activity?.let {
                        val intent = Intent(it, MusicManageActivity::class.java)
                        it.startActivity(intent)
                    }
                } else {
                    SmartSnackbar.get(requireActivity()).show(R.string.no_permission)
                }
                dismissAllowingStateLoss()
            }).isDisposed
        }
        (view?.findViewById(R.id.ib_paly) as CheckBox).setOnClickListener {
            // The checkbox has already toggled when this listener runs, so unchecked means the
            // user asked to pause and checked means the user asked to play.
            if (!(view?.findViewById(R.id.ib_paly) as CheckBox).isChecked) {
                if (VoiceRoom.get().mMusic != null) {
                    MusicEvent(PlayMusicStatus.PAUSEPLAY, null).post()
                    // manual marks the pause as the user's own choice and is cleared whenever the
                    // user plays again.
                    VoiceRoomBaseActivity.manual = true
                }
            } else {
                if (VoiceRoom.get().mMusic != null) {
                    MusicEvent(PlayMusicStatus.RESUMEPLAY, null).post()
                } else {
                    // With no current track, playback starts from the first cached song instead of
                    // resuming.
                    startMusic()
                }
                VoiceRoomBaseActivity.manual = false
            }
        }
        (view?.findViewById(R.id.sb_music_pross) as SeekBar).progress = VoiceRoomBaseActivity.volume
        (view?.findViewById(R.id.tv_volume) as TextView).text = String.format("%d%%", VoiceRoomBaseActivity.volume)
        (view?.findViewById(R.id.sb_music_pross) as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each progress change, including programmatic ones, stores the value, updates the
                // percent label (35 shows "35%") and posts the new volume.
                VoiceRoomBaseActivity.volume = progress
                (view?.findViewById(R.id.tv_volume) as TextView).text = String.format("%d%%", progress)
                MusicVolumeEvent(progress).post()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        (view?.findViewById(R.id.ib_next) as ImageButton).setOnClickListener {
            next()
        }
        (view?.findViewById(R.id.ib_top) as ImageButton).setOnClickListener {
            top()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val mMusic = VoiceRoom.get().mMusic
        if (mMusic != null) {
            (view?.findViewById(R.id.tv_music_name) as? TextView)?.text = mMusic.fileName
        }
    }

    /**
     * Posts STARTPLAY for the song after the current one and wraps to the first song after the
     * last. It does nothing if no track is current or the list is empty. With 5 songs and pos 4,
     * pos >= 4 wraps to index 0. A current id missing from the list gives -1, so pos + 1 picks
     * index 0.
     */
    private fun next() {
        val mMusic = VoiceRoom.get().mMusic ?: return
        val musicList = CacheUtil.musicList
        if (musicList.isNullOrEmpty()) {
            return
        }
        val pos = musicList.indexOfFirst { it.id == mMusic.id }
        if (pos >= musicList.size - 1) {
            MusicEvent(PlayMusicStatus.STARTPLAY, musicList[0]).post()
        } else {
            MusicEvent(PlayMusicStatus.STARTPLAY, musicList[pos + 1]).post()
        }
    }

    /**
     * Posts STARTPLAY for the song before the current one and wraps from the first song to the
     * last. A current id missing from the list (pos -1) also takes the pos <= 0 branch, so with 5
     * songs it starts index 4.
     */
    private fun top() {
        val mMusic = VoiceRoom.get().mMusic ?: return
        val musicList = CacheUtil.musicList
        if (musicList.isNullOrEmpty()) {
            return
        }
        val pos = musicList.indexOfFirst { it.id == mMusic.id }
        if (pos <= 0) {
            MusicEvent(PlayMusicStatus.STARTPLAY, musicList[musicList.size - 1]).post()
        } else {
            MusicEvent(PlayMusicStatus.STARTPLAY, musicList[pos - 1]).post()
        }
    }

    /**
     * Only ONPLAYPROGRESS is handled. It shows the playing track's name and forces the play
     * checkbox on, and the code ignores all other statuses.
     */
    @Subscribe
    fun musicObserverEvent(event: MusicObserverEvent) {
        when (event.status) {
            MusicObserverType.ONPLAYPROGRESS -> {
                (view?.findViewById(R.id.tv_music_name) as TextView).text = event.curMusic.fileName
                (view?.findViewById(R.id.ib_paly) as CheckBox).isChecked = true

            }
            else -> {}
        }
    }

    /**
     * Sets play on the first cached song before posting STARTPLAY with it; a null or empty list
     * posts nothing.
     */
    private fun startMusic() {
        val musicList = CacheUtil.musicList
        if (!musicList.isNullOrEmpty()) {
            val music = musicList.firstOrNull()

            if (music != null) {
                music.play = true
                MusicEvent(PlayMusicStatus.STARTPLAY, music).post()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
