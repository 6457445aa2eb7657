/*
 * Shows a paged list of users blocked from the current room and lets the user unblock them.
 * initViews sets up the status layer, pull-to-refresh, row clicks and the load-more footer, then
 * asks for the first page. getData fetches one page after a given last id and hands it to
 * setBlackList. setBlackList uses isRefresh to decide whether to show the empty state, replace the
 * list or append to it. refresh resets that counter, while loadMore raises it and passes the last
 * loaded id.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent

import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.base.BaseActivity
import com.calverex.common.utils.InfoUtils

import kotlinx.android.synthetic.main.activity_black_list.*

import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.BlackResponse
import me.redcircle.yahlla.mvp.ui.adapter.BlackListAdapter

class BlackListActivity : BaseActivity() {
    private val mAdapter: BlackListAdapter by lazy { BlackListAdapter(arrayListOf()) }
    // 0 while showing the first page, counts loaded extra pages otherwise
    private var isRefresh = 0
    private var footView: DefineLoadMoreView? = null
    /**
     * Recomputed on every read: the live room's profile id once its detail is initialized,
     * otherwise InfoUtils.mRoomId.
     */
    private val mRoomId: String
        get() = if (VoiceRoom.get().roomDetailInitialized()) VoiceRoom.get().roomEntity.roomProfile.id else InfoUtils.mRoomId

    lateinit var emptyView: LoadService<Any?>

    override fun getLayoutId(): Int = R.layout.activity_black_list

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
        // The reload callback refers to emptyView itself; this works because it only runs after
        // this assignment has finished.
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout, Callback.OnReloadListener {
            emptyView.showCallback(LoadingCallback::class.java)
            getData("")
        })
        SettingUtil.setLoadingColor(this, emptyView)
        swipeRefreshLayout.setColorSchemeColors(SettingUtil.getColor(this))
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, UserDetailActivity2::class.java).also { intent ->
                intent.putExtra("user:id", mAdapter.data[position].userId)
            })
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Only the submit child view reacts; getOrNull skips a position that no longer has
                // a row.
                com.calverex.pan.R.id.id_submit -> {
                    mAdapter.data.getOrNull(position)?.userId?.let { id ->
                        removeBlackUser(id, position)
                    }
                }
            }
        }
        swiperecyclerview.apply {
            layoutManager = LinearLayoutManager(this@BlackListActivity)
            setHasFixedSize(true)
            // The same flags are set again after every page arrives in setBlackList.
            loadMoreFinish(false, true)
            adapter = mAdapter
        }
        // The returned footer calls loadMore when the list scrolls to its end.
        footView = RecyclerViewUtils().initRecyclerView(this, swiperecyclerview) { loadMore() }
            .apply {
                setLoadViewColor(SettingUtil.getOneColorStateList(this@BlackListActivity))
            }
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")
    }

    private fun getData(lastId: String) {
        // Each call builds a new LiveData tied to this activity's lifecycle; its block runs once
        // it is observed.
        liveData<ArrayList<BlackResponse>> {
            try {
                emit(HttpManager.get().create(APIService::class.java).getBlackList(mRoomId, lastId).apiData)
            } catch (e: Exception) {
                e.handleException()
                // A failed request is treated as an empty page, so the loading state still ends;
                // on the first page this shows the empty callback.
                emit(arrayListOf())
            }
        }.observe(this) { setBlackList(it) }
    }

    private fun setBlackList(users: ArrayList<BlackResponse>) {
        swiperecyclerview.loadMoreFinish(false, true)
        swipeRefreshLayout.isRefreshing = false
        // With isRefresh 0 and five users, the list is replaced. With isRefresh 2 and no users,
        // the footer is finished with its second flag false and nothing is appended.
        when {
            users.isEmpty() && isRefresh == 0 -> emptyView.showCallback(EmptyExtCallback::class.java)
            isRefresh == 0 -> {
                emptyView.showSuccess()
                mAdapter.data.apply {
                    clear()
                    addAll(users)
                }
                mAdapter.notifyDataSetChanged()
            }
            else -> {
                if (users.isEmpty()) {
                    swiperecyclerview.loadMoreFinish(false, false)
                    return
                }
                mAdapter.addData(users)
            }
        }
    }

    private fun removeBlackUser(userId: String, position: Int) {
        liveData<Boolean> {
            try {
                val json = HttpUtils.paramToJson("roomId:$mRoomId", "userId:$userId")
                val signJson = HttpUtils.paramToJsonMD5(json.toString())
                HttpManager.get().create(APIService::class.java).removeBlack(signJson).isSuccess()
                // If the request throws, nothing is emitted, so the observer never removes the
                // row.
                emit(true)
            } catch (e: Exception) {
                e.handleException()
            }
        }.observe(this) {
            // Removes by the position captured at click time, not by user id.
            mAdapter.remove(position)
        }
    }

    private fun loadMore() {
        // The counter rises before the empty-list check, so it stays raised even when no request
        // is sent.
        isRefresh++
        val lastId = mAdapter.data.lastOrNull()?.id ?: return
        getData(lastId)
    }

    private fun refresh() {
        // Setting the counter to 0 makes the next page replace the list instead of being appended.
        isRefresh = 0
        getData("")
    }
}
