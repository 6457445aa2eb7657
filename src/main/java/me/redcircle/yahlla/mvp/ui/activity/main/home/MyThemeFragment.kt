/*
 * Shows the user's themes in a two-column grid and lets them apply one to the current voice room.
 * initView sets up the LoadSir state view over the swipe-refresh layout, the adapter and the click
 * dialog, then starts the first fetch. Both fetches run in liveData blocks that this fragment
 * observes. themeList is the list the adapter renders; a non-empty response replaces its contents,
 * and a switch only changes its useTheme flags.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.view.View
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RoomThemeEvent
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Theme
import me.redcircle.yahlla.mvp.ui.adapter.ThemeAdpater

/**
 * Open so that a subclass can override loadThemes and reuse the screen for another theme list.
 */
open class MyThemeFragment : BaseFragment() {

    val themeList = ArrayList<Theme>()
    lateinit var mAdapter:ThemeAdpater

    lateinit var emptyView: LoadService<Any>
    override fun getLayoutId(): Int = R.layout.fragment_my_theme
    override fun initView() {
        val sir = LoadSir.getDefault()
        // The reload listener fires when the state view is tapped; it shows loading again before
        // fetching.
        emptyView = sir.register(view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout),object :
                Callback.OnReloadListener{
            override fun onReload(v: View?) {
                emptyView.showCallback(LoadingCallback::class.java)
                getSystemTheme()
            }
        })
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener { getSystemTheme() }

        mAdapter =  ThemeAdpater(themeList)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            MaterialDialog(requireContext()).show {
                message(text = getString(R.string.sure_to_user))
                positiveButton(text = getText(R.string.ok)) {
                    // The adapter was built on themeList, so the clicked position indexes the same
                    // item.
                    val item = themeList[position]
                    themeSwitch(item.id,VoiceRoom.get().roomEntity.roomProfile.id)
                }
                negativeButton(R.string.canel)
            }
        }

        val rv = view?.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)!!

        rv.layoutManager = GridLayoutManager(requireContext(),2)


        rv.setHasFixedSize(true);
        rv.loadMoreFinish(false, true)

        rv.adapter = mAdapter




        emptyView.showCallback(LoadingCallback::class.java)
        getSystemTheme()
    }

    /**
     * Subclasses override this to change where the list comes from. The default requests
     * mySysTheme.
     */
    protected open suspend fun loadThemes() = HttpManager.get().create(APIService::class.java).mySysTheme().getAPIData()

    private fun getSystemTheme() {
        liveData {
            try {
                // A failure emits an empty list, so the observer swaps the loading view for the
                // empty view instead of leaving it spinning.
                val emit = loadThemes()
                emit(emit)
            } catch (e: Throwable) {
                // 请求失败时发送空列表，显示空页面
                emit(ArrayList<Theme>());
            }
        }.observe(this) {
            it?.let {

                // In this branch themeList and the refresh spinner are left as they were.
                if (it.isNullOrEmpty()) {
                    emptyView.showCallback(EmptyExtCallback::class.java)
                } else {
                    emptyView.showSuccess()
                    // Clearing before addAll makes a refresh replace the items rather than append
                    // to them.
                    themeList.clear()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
                    themeList.addAll(it)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun themeSwitch(themeId:String,roomId:String) {
        liveData {
            try {
                val emit = HttpManager.get().create(APIService::class.java).themeSwitch(themeId,roomId).getAPIData()
                emit(emit)
            } catch (e: Throwable) {
            }
        }.observe(this) {
            // The observer runs only after a successful emit. A failed request shows no toast and
            // changes no flags.
            val item = themeList.find { t -> t.id == themeId }
            if (item != null) {
                // Every flag is reset first, so only the chosen theme ends up marked as in use.
                themeList.forEach { t ->
                    t.useTheme = false
                }
                item.useTheme = true
                // themeBack must be non-null here, or the !! throws before the adapter is
                // refreshed.
                RoomThemeEvent(item.themeBack!!).post()
                mAdapter.notifyDataSetChanged()
            }
           SmartToast.showInCenter(R.string.set_up_succ)
        }
    }
}
