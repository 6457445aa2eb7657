/*
 * Shows a paged list of visitors with pull-to-refresh and load-more. initView wraps the swipe
 * layout in a loading/empty overlay, binds the adapter to fansList and requests the first page
 * with an empty cursor. Each page arrives through the view model's LiveData. There, isRefresh
 * decides whether the page replaces the list or is appended to it. Refresh resets isRefresh and
 * the cursor, while load-more sends the last item's id as the cursor. The observer relies on
 * emptyView and adapter1, which are lateinit fields that initView assigns.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.entity.FollowInfo
import kotlinx.android.synthetic.main.fragment_visitors.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyFansCallBack
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.vm.FollowersVM
import me.redcircle.yahlla.mvp.ui.adapter.FansAdapter

class VisitorsFragment :
    BaseVMFragment<FollowersVM>() {
    companion object {
        /**
         * The listener receives the userProfile.id of the tapped item, and taps are ignored when
         * it is null.
         */
        fun newInstance(adapterClickListener: ((userId:String)->Unit)? = null): VisitorsFragment =
            VisitorsFragment().apply { mAdapterClickListener = adapterClickListener }
    }

    lateinit var emptyView: LoadService<Any>
    lateinit var adapter1: FansAdapter
    private var footView: DefineLoadMoreView? = null
    /**
     * A value of 0 means the next page replaces the list. loadMore increments it, so any positive
     * value means the page is appended.
     */
    private var isRefresh = 0
    private var mAdapterClickListener: ((userId:String)->Unit)? = null
    private val fansList = ArrayList<FollowInfo>()

    override fun observe() {
        mViewModel.mFansListLive.observe(this) {
            swipeRefreshLayout.isRefreshing = false
            // Resets the footer to allow further loading. The branches below pass false instead
            // when no more pages should be requested.
            swiperecyclerview.loadMoreFinish(false, true)
            when {
                // An empty first page shows the empty-state callback and leaves the old fansList
                // contents in place.
                it.isEmpty() && isRefresh == 0 -> emptyView.showCallback(
                    EmptyFansCallBack::class.java
                )
                isRefresh == 0 -> {
                    emptyView.showSuccess()
                    fansList.clear()
                    fansList.addAll(it)
                }
                else -> {
                    if (it.isEmpty()) {
                        // An empty appended page stops load-more and returns before notifying the
                        // adapter, since nothing changed.
                        swiperecyclerview.loadMoreFinish(false, false)
                        return@observe
                    }
                    // A short page means there is nothing more to load
                    if (it.size < 20)
                        swiperecyclerview.loadMoreFinish(false, false)
                    emptyView.showSuccess()
                    fansList.addAll(it)
                }
            }
            // A full rebind is used because the adapter holds the same fansList instance that was
            // just modified.
            adapter1.notifyDataSetChanged()
        }

    }

    override fun initView() {
        emptyView =
            LoadSir.getDefault()
                .register(swipeRefreshLayout, Callback.OnReloadListener {
                    emptyView.showCallback(
                        LoadingCallback::class.java
                    )
                    getData("")
                })
        SettingUtil.setLoadingColor(requireContext(), emptyView)
        swipeRefreshLayout.setColorSchemeColors(SettingUtil.getColor(
            requireContext()))
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        adapter1 = FansAdapter(fansList)
        // A list mode of 0 disables item animation, and any other value is passed through as the
        // animation type.
        if (SettingUtil.getListMode(requireContext()) != 0) {
            adapter1.openLoadAnimation(SettingUtil.getListMode(requireContext()))
        } else {
            adapter1.closeLoadAnimation()
        }
        // position indexes fansList directly, because the adapter was built on that same list.
        adapter1.setOnItemClickListener { _, _, position ->
            mAdapterClickListener?.invoke(fansList[position].userProfile.id)
        }
        swiperecyclerview.layoutManager = LinearLayoutManager(requireContext())
        swiperecyclerview.setHasFixedSize(true)
        swiperecyclerview.loadMoreFinish(false, true)
        swiperecyclerview.adapter = adapter1
        val recyclerViewUtils = RecyclerViewUtils()
        // Scrolling to the end through the footer set up here triggers loadMore.
        footView = recyclerViewUtils.initRecyclerView(requireContext(), swiperecyclerview) { loadMore() }
        footView?.setLoadViewColor(SettingUtil.getOneColorStateList(requireContext()))
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")
    }

    private fun getData(lastId: String){
        mViewModel.getVisitors(lastId)
    }

    /**
     * isRefresh is raised before the size check, so a list of one item or none sends no request
     * but still switches later pages to append. With 20 items, the cursor is fansList[19].id.
     */
    private fun loadMore() {
        isRefresh++
        if (fansList.size > 1) {
            val lastData : FollowInfo = fansList.elementAtOrNull(fansList.lastIndex) ?: return
            getData(lastData.id)
        }
    }

    /**
     * An empty lastId asks for the first page again, and isRefresh = 0 makes its result replace
     * the list.
     */
    private fun refresh() {
        isRefresh = 0
        getData("")
    }

    override fun getViewModelClass()= FollowersVM::class.java

    override fun getLayoutId() = R.layout.fragment_visitors
}
