/*
 * Lists audio found on the device and lets a song be added to the app's own music, marking songs
 * that were added before. initData sets up the toolbar, swipe-to-refresh, a rescan button and the
 * list, then calls loadData; refresh and rescan call it again. loadData reads songs through
 * SongUtils, shows a loading state and, after a fixed delay, fills musics, flagging each song
 * whose path also appears in CacheUtil's music list. addSongs broadcasts a song's path and sets
 * its isAdd flag so the row redraws as added.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.ext.copyMusic2
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.SendBroadcastUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.utils.SongUtils
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.mvp.model.entity.Song
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.adapter.SongAdapter

class LocalMusicActivity : BaseActivity<IPresenter>() {

    /**
     * This same list instance is handed to SongAdapter, so loadData and addSongs change it in
     * place and then notify the adapter instead of replacing it.
     */
    private var musics = ArrayList<Song>()
    lateinit var adapter1: SongAdapter
    lateinit var emptyView: LoadService<Any>

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_local_music
    }

    override fun initData(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        findViewById<TextView>(R.id.mTitle).text = getString(R.string.add_locally)
        findViewById<TextView>(R.id.mTitle).setTextColor(Color.parseColor("#ffffff"))
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            findViewById<Toolbar>(R.id.toolbar).getColor(R.color.colorPrimary)
        )
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_white)
        toolbar.setNavigationOnClickListener { finish() }

        findViewById<TextView>(R.id.mRightView).text = getString(R.string.rescan)
        findViewById<TextView>(R.id.mRightView).setTextColor(Color.parseColor("#ffffff"))

        val swipe_refresh_layout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipe_refresh_layout.setColorSchemeColors(SettingUtil.getColor(this))
        swipe_refresh_layout.setOnRefreshListener { loadData() }
        findViewById<TextView>(R.id.mRightView).setOnClickListener { loadData() }
        // Wraps the refresh layout so the loading, empty and success states can be swapped over
        // it. The reload callback is empty, so a new scan only comes from refresh or rescan.
        emptyView = LoadSir.getDefault().register(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {

        }
        adapter1 = SongAdapter(musics).apply {
            // A list mode of 0 turns item load animation off; any other value is passed on as the
            // animation to use.
            if (SettingUtil.getListMode(this@LocalMusicActivity) != 0)
                openLoadAnimation(SettingUtil.getListMode(this@LocalMusicActivity))
            else
                closeLoadAnimation()
        }

        findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).apply {
            layoutManager = LinearLayoutManager(this@LocalMusicActivity)
            setHasFixedSize(true)
            loadMoreFinish(false, true)
            adapter = adapter1

        }

        loadData()

    }

    fun addSongs(song: Song) {
        // Songs already flagged as added are skipped, so repeat taps do nothing.
        if (song.isAdd) return

        // On Android 10 and later the song is first copied through its content URI and the copy's
        // path is broadcast. If the copy returns null or the file does not exist, nothing is
        // broadcast and isAdd stays false. Older versions broadcast the original path directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.copyMusic2(song.songUri)?.let { file ->
                if (file.exists()) {
                    SendBroadcastUtils.sendPath(file.path, this)
                    song.isAdd = true
                    adapter1.notifyDataSetChanged()
                }
            }
        } else {
            SendBroadcastUtils.sendPath(song.path, this)
            song.isAdd = true
            adapter1.notifyDataSetChanged()
        }

    }

    private fun loadData() {
        // The list is emptied at once, but the adapter is only notified inside the delayed block.
        musics.clear()
        emptyView.showCallback(LoadingCallback::class.java) // LoadingCallback

        // Songs are read right away on the calling thread; only showing them waits for the delay.
        var list = SongUtils.getmusic(this)

        // After 1500 ms the refresh spinner stops and the result is shown.
        Handler().postDelayed({

            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            val isEmpty = list.isNullOrEmpty()
            if (!isEmpty) {
                val musicList = CacheUtil.getMusicList()
                // With a saved list, each song's flag follows a path match: a song whose path is
                // also in the cache gets isAdd true, and every other song gets false. With no
                // saved list, the songs keep the isAdd they came with.
                if (musicList != null && musicList.size > 0) {
                    for (music in list) {
                        music.isAdd = musicList.any {
                            it.path == music.path
                        }
                        musics.add(music)
                    }
                } else{
                    musics.addAll(list)
                }
                adapter1.notifyDataSetChanged()
                emptyView.showSuccess()
            } else {
                // An empty or null scan shows the empty state and leaves musics cleared.
                emptyView.showCallback(EmptyCallback::class.java)

            }
        }, 1500)

    }

}
