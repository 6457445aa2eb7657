/*
 * Shows the discover tab's gift wall as a pull-to-refresh list fed by DiscoverViewModel. It
 * follows the same load path as the broadcast list: lazyLoad starts the fetch, giftWallLive
 * replaces the rows, and loadStatusLiveData hides the spinner. Clicking a child view in a row
 * chooses a user by the view's id: the image gives the receiving user and the avatar gives the
 * sender. That user's profile then opens in UserDetailActivity2.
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
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.main.discover.adapter.GiftWallAdapter
import me.redcircle.yahlla.main.discover.vm.DiscoverViewModel

/**
 * desc:礼物墙
 */
class GiftWallFragment :
    BaseVMViewBindingFragment<DiscoverViewModel, LayoutRecyclerViewRefreshBinding>() {
    private val mAdapter by lazy {
        GiftWallAdapter(mutableListOf())
    }

    override fun getViewModelClass(): Class<DiscoverViewModel> {
        return DiscoverViewModel::class.java
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): LayoutRecyclerViewRefreshBinding {
        return LayoutRecyclerViewRefreshBinding.inflate(layoutInflater)
    }

    override fun observe() {
        mViewModel.giftWallLive.observe(this) {
            mAdapter.replaceData(it)
        }

        mViewModel.loadStatusLiveData.observe(this) {
            if (it != LoadStatus.LOADING) {
                mBinding.idSwipeRefresh.isRefreshing = false
            }
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        mBinding.idSwipeRefresh.isRefreshing = true
        mViewModel.getGiftWall()
    }

    override fun initView() {
        mBinding.idSwipeRefresh.setOnRefreshListener {
            mViewModel.getGiftWall()
        }
        mBinding.recyclerView.setHasFixedSize(true)
        // Padding goes on the root rather than the list, and because it is relative, start and end
        // swap in right-to-left layouts.
        mBinding.root.setPaddingRelative(
            10.dp().toInt(),
            14.dp().toInt(),
            10.dp().toInt(),
            mBinding.root.paddingBottom
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(LinearLayoutItemDecoration(12f))
        // Pull-to-refresh is only allowed while the list is scrolled to the top
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.childCount == 0) {
                    mBinding.idSwipeRefresh.isEnabled = true
                    return
                }
                // A first child at top = -25 means the list is scrolled down, so pull-to-refresh
                // turns off until it returns to top ≥ 0.
                mBinding.idSwipeRefresh.isEnabled = recyclerView.getChildAt(0).top >= 0
            }
        })
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_common, mBinding.recyclerView)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val giftWallEntity = mAdapter.data.getOrNull(position)
            if (giftWallEntity == null) {
                return@setOnItemChildClickListener
            }
            // For example, a click on id_avatar gives sendUserId, a click on id_image_view gives
            // acceptUserId, and any other child view gives null.
            val id = when(view.id) {
                R.id.id_image_view -> {
                    giftWallEntity.acceptUserId
                }
                R.id.id_avatar -> {
                    giftWallEntity.sendUserId
                }
                else -> {
                    null
                }
            }
            // A null id, from an unmatched view, opens nothing.
            id?.let {
                activity?.let {intent->
                    intent.startActivity(Intent(intent, UserDetailActivity2::class.java).apply {
                        // The chosen id is converted to a String before it is put under the
                        // "user:id" extra.
                        putExtra("user:id", id.toString())
                    })
                }
            }
        }
    }
}
