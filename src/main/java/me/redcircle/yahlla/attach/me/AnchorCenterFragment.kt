/*
 * Shows a paged list of anchor-center records and asks the view model for more as the user
 * scrolls. initView sets up the list and requests the first page. observe appends each returned
 * page to mList, which the adapter holds by reference, so notifyDataSetChanged is enough to show
 * the new rows. The id of the last item in mList is the cursor for the next request, and a page
 * shorter than 20 ends paging.
 */
package me.redcircle.yahlla.attach.me

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.calverex.common.entity.AnchorCenter
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.loadAssetsSVGA
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.BroadCastRoomAdapter
import me.redcircle.yahlla.attach.me.vm.AnchorCenterVM

class AnchorCenterFragment :BaseVMFragment<AnchorCenterVM>() {

    private val mList = arrayListOf<AnchorCenter>()

    private val mAdapter: BroadCastRoomAdapter by lazy {
        // The DAILY flag is read only once, when the adapter is first touched in initView, so a
        // later change to the date_type extra does not reach it.
        BroadCastRoomAdapter(mList, mPageType == "DAILY")
    }

    private val mPageType: String
        get() = stringExtra("date_type")

    private val mAnchorId: String
        get() = stringExtra("anchor_id")


    override fun observe() {
        mViewModel.dataLive.observe(this) {
            mList.addAll(it)
            //加载完成数据
            if (it.size >= 20) {
                mAdapter.loadMoreComplete()
            } else {
                mAdapter.loadMoreEnd()
            }
            mAdapter.notifyDataSetChanged()
            view?.findViewById<View>(R.id.id_loading_list).gone()
            addEmptyLayout()
        }

    }

    private fun addEmptyLayout() {
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_common, null))
        }
    }

    override fun initView() {
        requireView().findViewById<SVGAImageView>(R.id.id_loading_list).loadAssetsSVGA("svga_loading")

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // The list is emptied before the first request so that the cursor sent is the empty
        // string.
        mList.clear()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setPreLoadNumber(2)
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener({
            mViewModel.getAnchorCenterData(mPageType, mList.lastOrNull()?.id ?: "", mAnchorId)
        }, requireView().findViewById<RecyclerView>(R.id.recycler_view))

        mViewModel.getAnchorCenterData(mPageType, mList.lastOrNull()?.id ?: "", mAnchorId)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview3
    }

    override fun getViewModelClass(): Class<AnchorCenterVM> {
        return AnchorCenterVM::class.java
    }
}
