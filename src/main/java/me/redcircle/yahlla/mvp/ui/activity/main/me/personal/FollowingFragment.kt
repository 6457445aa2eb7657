/*
 * Shows a paged list of followed users: it asks FollowersVM for a page keyed by the last item's
 * id, and the observer either replaces or extends the list depending on the isRefresh counter.
 * initView wires the LoadSir state views, swipe refresh, the adapter and the load-more footer,
 * then requests the first page. Item clicks pass the user's profile id to the listener given to
 * newInstance.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.entity.FollowInfo
import kotlinx.android.synthetic.main.fragment_following.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyFansCallBack
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.vm.FollowersVM
import me.redcircle.yahlla.mvp.ui.adapter.FansAdapter

class FollowingFragment : BaseVMFragment<FollowersVM>() {
    override fun getLayoutId() = R.layout.fragment_following
    override fun getViewModelClass() = FollowersVM::class.java

    companion object {
        /**
         * The listener is stored on the new instance; when it is null, item clicks do nothing.
         */
        fun newInstance(adapterClickListener: ((userId: String) -> Unit)? = null) =
            FollowingFragment().apply { mAdapterClickListener = adapterClickListener }
    }

    /**
     * Zero means the next result replaces the list, and any positive value means it is appended;
     * loadMore increments it and refresh resets it.
     */
    private var isRefresh = 0
    lateinit var adapter1: FansAdapter
    private lateinit var footView: DefineLoadMoreView
    lateinit var emptyView: com.kingja.loadsir.core.LoadService<Any>
    private var mAdapterClickListener: ((userId: String) -> Unit)? = null

    private val fansList = arrayListOf<FollowInfo>()

    override fun initView() {
        // Reloading from a LoadSir state view shows loading and requests the first page with an
        // empty lastId.
        val loadBuilder = LoadSir.getDefault().register(swipeRefreshLayout) { // reload
            emptyView.showCallback((LoadingCallback::class.java))
            getData("")
        }
        SettingUtil.setLoadingColor(requireContext(), loadBuilder)
        emptyView = loadBuilder
        swipeRefreshLayout.apply {
            setColorSchemeColors(SettingUtil.getColor(requireContext()))
            setOnRefreshListener {
                refresh()
            }
        }

        adapter1 = FansAdapter(fansList).apply {
            //动画开关
            if (SettingUtil.getListMode(requireContext()) != 0) {
                openLoadAnimation(SettingUtil.getListMode(requireContext()))
            } else {
                closeLoadAnimation()
            }
            // The position indexes fansList directly, so the adapter must stay backed by this same
            // list instance.
            setOnItemClickListener { _, _, position ->
                mAdapterClickListener?.invoke(fansList[position].userProfile.id)
            }
        }
        swiperecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)

            // The second argument is the "more pages" flag; it starts true and the observer sets
            // it false once a short or empty page arrives.
            loadMoreFinish(false, true)
            adapter = adapter1
            footView = RecyclerViewUtils().initRecyclerView(requireContext(), swiperecyclerview) {
                loadMore()
            }.apply {
                setLoadViewColor(SettingUtil.getOneColorStateList(requireContext()))
            }
        }
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")


    }

    private fun getData(lastId: String) {
        mViewModel.getFollowing(lastId)
    }

    private fun loadMore() {
        isRefresh++
        if (fansList.size > 1) fansList[fansList.size - 1].let { getData(it.id) }

    }

    private fun refresh() {
        isRefresh = 0
        getData("")
    }


    override fun observe() {
        mViewModel.mFollowingLive.observe(this, Observer {
            swipeRefreshLayout.isRefreshing = false
            swiperecyclerview.loadMoreFinish(false, true)
            // An empty first page shows the empty-fans state without clearing the old items.
            if (it.isEmpty() && isRefresh == 0) {
                emptyView.showCallback(EmptyFansCallBack::class.java)
            } else {
                if (isRefresh == 0) {  // 刷新
                    emptyView.showSuccess()
                    fansList.clear()
                    fansList.addAll(it)
                } else {  // 加载更多
                    // An empty extra page stops further loading and returns before the adapter is
                    // notified.
                    if (it.isEmpty()) {
                        swiperecyclerview.loadMoreFinish(false, false)
                        return@Observer
                    } else {
                        // For example, a page of 12 items is appended and loading stops, while a
                        // page of 20 keeps it enabled.
                        if (it.size < 20) {  // 每页个数不足20   禁止加载更多
                            swiperecyclerview.loadMoreFinish(false, false)
                        }
                        emptyView.showSuccess()
                        fansList.addAll(it)
                    }
                }
            }
            // A full redraw follows every replace or append, since the observer never tracks which
            // rows changed.
            adapter1.notifyDataSetChanged()
        })

    }


}
