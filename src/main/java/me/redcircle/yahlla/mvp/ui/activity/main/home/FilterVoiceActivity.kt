/*
 * Shows voice rooms that match a word passed in the launching intent, searched as either a room
 * tag or a country code depending on the intent's type value. initViews wires the toolbar, a
 * LoadSir status layer around the refresh layout and the list, then starts the first load. Every
 * load (first, pull-to-refresh or retry) goes through loadData to searchRoom, whose observer
 * refills the shared roomList that the adapter draws. A tapped room opens only when its owner's
 * account is normal.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.base.BaseActivity
import com.calverex.common.entity.AccountStatus
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.ui.adapter.ExploreAdapter

class FilterVoiceActivity : BaseActivity() {
    private val mWords: String by lazy {
        stringExtra(KEY_WORD)
    }
    private val mType: Int by lazy {
        intExtra(KEY_TYPE, KEY_TAG)
    }
    /**
     * The adapter holds this same list, so results are applied by clearing and refilling it, never
     * by replacing it.
     */
    private val roomList = ArrayList<RoomDetailResponse>()
    private val mAdapter: ExploreAdapter by lazy { ExploreAdapter(roomList) }
    /**
     * Assigned in initViews before any retry callback or load can use it.
     */
    lateinit var emptyView: LoadService<Any>

    override fun getLayoutId(): Int = R.layout.activity_filter_voice

    override fun initViews() {
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.id_title_view).text = stringExtra(KEY_TITLE)

        // The retry callback runs when the status view is tapped: it shows loading again and
        // repeats the same query.
        emptyView = LoadSir.getDefault().register(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) {
            emptyView.showCallback(LoadingCallback::class.java)
            loadData()
        }.also {
            SettingUtil.setLoadingColor(this, it)
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(SettingUtil.getColor(this))
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            loadData()
        }

        findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).apply {
            layoutManager = LinearLayoutManager(this@FilterVoiceActivity)
            setHasFixedSize(true)
            loadMoreFinish(false, true)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = roomList[position]
            // A null profile also fails this check, so such rooms are blocked as well.
            if (model.userProfile?.accountStatus != AccountStatus.NORMAL) {
                VoiceRoom.get().showToast(getString(R.string.inaccessible))
                return@setOnItemClickListener
            }
            // The loading screen starts only from the callback, after the room id has been set.
            VoiceRoom.get().setupEnterRoomId(model.id) {
                startActivity(Intent(this, LoadingRoomActivity::class.java))
            }
        }

        // Comes after all wiring so the observer finds the status layer and adapter ready.
        emptyView.showCallback(LoadingCallback::class.java)
        loadData()
    }

    private fun loadData() {
        // Type 1 (KEY_TAG) searches by tag and 2 by country code; any other type sends no request
        // and the loading view stays up.
        when (mType) {
            KEY_TAG -> {
                searchRoom(roomTag = mWords)
            }
            2 -> {
                searchRoom(countryCode = mWords)
            }
        }
    }

    /**
     *搜索房间
     * */
    private fun searchRoom(countryCode: String = "", roomTag: String = "") = liveData<ArrayList<RoomDetailResponse>> {
        // Each call builds and observes a new LiveData. A failed request goes through
        // handleException and is emitted as an empty list, so the empty view still replaces the
        // loading state.
        try {
            val apiData = HttpManager.get().create(APIService::class.java).getRoomByTag(
                countryCode, roomTag,
            ).apiData
            emit(apiData)
        } catch (e: Exception) {
            e.handleException()
            emit(arrayListOf())
        }
    }.observe(this) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        emptyView.showSuccess()
        // Clearing first means an empty result leaves no stale rooms behind the empty view.
        roomList.clear()
        if (it.isNullOrEmpty()) {
            emptyView.showCallback(EmptyExtCallback::class.java)
        } else {
            roomList.addAll(it)
        }
        mAdapter.notifyDataSetChanged()
    }


    companion object {
        const val KEY_TITLE = "title"
        /**
         * Also serves as the type value for tag search.
         */
        const val KEY_TAG = 1
        const val KEY_WORD = "words"
        const val KEY_TYPE = "type"
    }
}
