/*
 * Shows invite records in a vertical RecyclerView with pull-to-refresh turned off and a shared
 * empty view. The list given at creation seeds the lazily built adapter, and update later swaps
 * its contents.
 */
package me.redcircle.yahlla.attach.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.calverex.common.InviteRecord

import me.redcircle.utils.base.BaseFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.InviteRecordBillAdapter

class InviteRecordBillFragment(private val mList: ArrayList<InviteRecord> = ArrayList()) : BaseFragment() {

    companion object {
        fun getInstance(list: ArrayList<InviteRecord>) = InviteRecordBillFragment(list)
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    /**
     * Built on first access, from initView or update, starting from the constructor's list.
     */
    private val mAdapter by lazy { InviteRecordBillAdapter(mList) }

    override fun initView() {
        // Data arrives through the constructor or update, not by a refresh gesture.
        requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh).isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = mAdapter
            mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_common,null))
        }
    }

    fun update(newList: ArrayList<InviteRecord>) {
        mAdapter.replaceData(newList)
    }

}
