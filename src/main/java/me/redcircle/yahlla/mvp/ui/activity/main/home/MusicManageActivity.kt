/*
 * Shows the room's song list with playback controls. initData wires the toolbar, list, buttons and
 * seek bar, registers a broadcast receiver and fills the list. loadList copies CacheUtil.musicList
 * into the adapter's list, and it runs again each time an ACTION_ADD_MUSIC broadcast arrives. Taps
 * on songs and the play box are posted as MusicEvent objects rather than acted on here.
 * MusicObserverEvent progress events update the title, play box, seek bar and time labels. The
 * receiver registered in initData is unregistered in onDestroy.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.MusicEvent
import me.redcircle.yahlla.app.event.MusicObserverEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.SendBroadcastUtils
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyMusicCallBack
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.Music
import me.redcircle.yahlla.mvp.model.entity.enums.MusicObserverType
import me.redcircle.yahlla.mvp.model.entity.enums.PlayMusicStatus
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.adapter.MusicAdpter
import me.redcircle.yahlla.mvp.ui.dialogs.VoiceControlPopWind
import org.greenrobot.eventbus.Subscribe

/**
 * The room's play list (CacheUtil.musicList): tap a song to play it in the room; play/pause, seek, volume;
 * the toolbar's right button adds songs from the device (LocalMusicActivity).
 */
class MusicManageActivity : BaseActivity<IPresenter>() {

    /**
     * This is the only list the adapter shows; loadList refills this same object rather than
     * replacing it.
     */
    private val mMusicList = ArrayList<Music>()
    /**
     * Built on first access in initData, with the same mMusicList the activity refills.
     */
    private val mAdapter by lazy { MusicAdpter(mMusicList) }
    private lateinit var mLoadService: LoadService<Any>

    /**
     * Calls loadList, which reads mLoadService, so it may only be registered after mLoadService is
     * set, as initData does.
     */
    private val mAddReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadList()
        }
    }

    /**
     * Left empty, and nothing in this class reads a presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_music_manage

    override fun initData(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.mTitle).text = getString(R.string.music)
        findViewById<View>(R.id.mRightView).setOnClickListener {
            startActivity(Intent(this, LocalMusicActivity::class.java))
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_music)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Registering wraps the RecyclerView so that loadList can switch between the empty-list
        // view and the list itself.
        mLoadService = LoadSir.getDefault().register(recyclerView, MusicManageActivityInitDataClosure4)
        // getOrNull drops a click whose position is no longer inside the list.
        mAdapter.setOnItemClickListener { _, _, position ->
            val music = mMusicList.getOrNull(position) ?: return@setOnItemClickListener
            MusicEvent(PlayMusicStatus.STARTPLAY, music).post()
        }

        // A CheckBox has already toggled when its click listener runs, so isChecked is the new
        // state: checked asks to resume, unchecked asks to pause. With no current room song the
        // first entry is started instead, and nothing is posted if the list is empty.
        findViewById<CheckBox>(R.id.ib_paly).setOnClickListener {
            if (VoiceRoom.get().mMusic == null) {
                mMusicList.firstOrNull()?.let { MusicEvent(PlayMusicStatus.STARTPLAY, it).post() }
            } else if ((it as CheckBox).isChecked) {
                MusicEvent(PlayMusicStatus.RESUMEPLAY, null).post()
                VoiceRoomBaseActivity.manual = false
            } else {
                MusicEvent(PlayMusicStatus.PAUSEPLAY, null).post()
                VoiceRoomBaseActivity.manual = true
            }
        }
        findViewById<SeekBar>(R.id.sb_music_pross).setOnSeekBarChangeListener(MusicManageActivityInitDataClosure11())
        findViewById<ImageButton>(R.id.ib_voice).setOnClickListener {
            VoiceControlPopWind(this).showAsDropDown(it)
        }
        // Shows the current room song straight away, or an empty label when there is none, until
        // the first progress event.
        findViewById<TextView>(R.id.tv_name).text = VoiceRoom.get().mMusic?.fileName.orEmpty()

        // Registered before the first loadList so later additions trigger a refresh; onDestroy
        // undoes this.
        registerReceiver(mAddReceiver, IntentFilter(SendBroadcastUtils.ACTION_ADD_MUSIC))
        loadList()
    }

    private fun loadList() {
        // Clear and refill instead of reassigning, so mAdapter, which holds mMusicList, sees the
        // new content.
        mMusicList.clear()
        mMusicList.addAll(CacheUtil.musicList)
        mAdapter.notifyDataSetChanged()
        // An empty list shows EmptyMusicCallBack; any other size shows the list.
        if (mMusicList.isEmpty()) mLoadService.showCallback(EmptyMusicCallBack::class.java) else mLoadService.showSuccess()
    }

    @Subscribe
    fun musicObserverEvent(event: MusicObserverEvent) {
        // Only progress updates are handled; every other status returns here.
        if (event.status != MusicObserverType.ONPLAYPROGRESS) return
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so views
        // are only touched on the main thread, whatever thread delivered the event.
        runOnUiThread {
            findViewById<TextView>(R.id.tv_name).text = event.curMusic.fileName
            // Any progress event marks the play box checked, whatever it showed before.
            findViewById<CheckBox>(R.id.ib_paly).isChecked = true
            // The max is set before progress so the new position is not clamped to an older,
            // shorter maximum.
            findViewById<SeekBar>(R.id.sb_music_pross).max = event.durationMS.toInt()
            findViewById<SeekBar>(R.id.sb_music_pross).progress = event.curPtsMS.toInt()
            findViewById<TextView>(R.id.tv_cur_time).text = formatTime(event.curPtsMS)
            findViewById<TextView>(R.id.tv_total_time).text = formatTime(event.durationMS)
        }
    }

    /**
     * Minutes are not wrapped at 60. For example, 125000 ms gives 2 minutes and 125 % 60 = 5
     * seconds, so "02:05"; 3600000 ms gives "60:00".
     */
    private fun formatTime(ms: Long): String = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60)

    /**
     * Unregisters the receiver from initData before the base class tears down.
     */
    override fun onDestroy() {
        unregisterReceiver(mAddReceiver)
        super.onDestroy()
    }
}
