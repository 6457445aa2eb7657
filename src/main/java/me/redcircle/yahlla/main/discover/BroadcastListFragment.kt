/*
 * Shows the discover tab's broadcast rooms as a pull-to-refresh list backed by DiscoverViewModel.
 * lazyLoad shows the spinner and asks the view model for the list; broadCastLive then replaces the
 * adapter's rows, and loadStatusLiveData hides the spinner. Tapping a row hands its room id to
 * VoiceRoom and opens LoadingRoomActivity from the callback passed with it. Tapping a child view
 * inside a row opens UserDetailActivity2 for that row's user.
 */
package me.redcircle.yahlla.main.discover

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.common.base.BaseVMViewBindingFragment
import com.calverex.common.databinding.LayoutRecyclerViewRefreshBinding
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.dp
import com.calverex.common.view.LinearLayoutItemDecoration
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.main.discover.adapter.BroadCastAdapter
import me.redcircle.yahlla.main.discover.vm.DiscoverViewModel

/**
 * desc:广播房间
 */
class BroadcastListFragment :
    BaseVMViewBindingFragment<DiscoverViewModel, LayoutRecyclerViewRefreshBinding>() {
    /**
     * Created on first access with an empty mutable list, so the adapter exists before any data
     * arrives.
     */
    private val mAdapter by lazy {
        BroadCastAdapter(mutableListOf())
    }

    override fun getViewModelClass(): Class<DiscoverViewModel> {
        return DiscoverViewModel::class.java
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): LayoutRecyclerViewRefreshBinding {
        return LayoutRecyclerViewRefreshBinding.inflate(layoutInflater)
    }

    override fun observe() {
        mViewModel.broadCastLive.observe(this) {
            // replaceData swaps in the whole list, so each refresh replaces the rows rather than
            // appending to them.
            mAdapter.replaceData(it)
        }

        mViewModel.loadStatusLiveData.observe(this) {
            // Any status other than LOADING stops the spinner, whether the request ended well or
            // not.
            if (it != LoadStatus.LOADING) {
                mBinding.idSwipeRefresh.isRefreshing = false
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Setting isRefreshing in code does not fire the refresh listener, so the first fetch is
        // started explicitly on the next line.
        mBinding.idSwipeRefresh.isRefreshing = true
        mViewModel.getBroadCastList()
    }

    override fun initView() {
        mBinding.idSwipeRefresh.setOnRefreshListener {
            mViewModel.getBroadCastList()
        }
        mBinding.recyclerView.setHasFixedSize(true)
        // Left, top and right get 14dp; the bottom keeps whatever padding the layout already had.
        mBinding.recyclerView.setPadding(
            14.dp().toInt(),
            14.dp().toInt(),
            14.dp().toInt(),
            mBinding.recyclerView.paddingBottom
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(LinearLayoutItemDecoration(11f))
        // Pull-to-refresh is only allowed while the list is scrolled to the top
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With no visible children, such as an empty list, refresh stays enabled so the
                // user can still pull to reload.
                if (recyclerView.childCount == 0) {
                    mBinding.idSwipeRefresh.isEnabled = true
                    return
                }
                // For example, a first child at top = -40 after scrolling down disables refresh,
                // and scrolling back to top = 0 enables it again.
                mBinding.idSwipeRefresh.isEnabled = recyclerView.getChildAt(0).top >= 0
            }
        })
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val adapter = this.mAdapter.data[position]
            // The local `adapter` above holds the tapped row's entity, not the adapter;
            // LoadingRoomActivity is started only inside the callback given to VoiceRoom.
            VoiceRoom.get().setupEnterRoomId(adapter.roomProfile.id) {
                activity?.let {
                    it.startActivity(Intent(it, LoadingRoomActivity::class.java))
                }
            }
        }
        mAdapter.setEmptyView(R.layout.layout_empty_common, mBinding.recyclerView)
        // Fires for child views the adapter has registered for clicks, and opens the profile of
        // the row's userProfile under the "user:id" extra.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            activity?.let {intent->
                intent.startActivity(Intent(intent, UserDetailActivity2::class.java).apply {
                    putExtra("user:id", this@BroadcastListFragment.mAdapter.data[position].userProfile.id)
                })
            }
        }
    }
}
