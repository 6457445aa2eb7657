/*
 * Shows the user's chat blacklist as a paged list where each row can open that user's profile or
 * remove them from the list. Pages come back through mBlacklistLive as a pair whose flag separates
 * a refresh, which replaces the rows, from a load-more page, which is appended. The userId of the
 * last row is the cursor for the next page. Removals go through the view model, and
 * mRemoveBlacklistLive reports the removed userId so that the matching row can be dropped.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.UserProfile
import com.calverex.common.ext.dp
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.ChatBlackListAdapter
import me.redcircle.yahlla.attach.me.vm.ChatBlacklistVM

class ChatBlacklistActivity: BaseVMActivity<ChatBlacklistVM>() {

    private val mAdapter: ChatBlackListAdapter by lazy {
        ChatBlackListAdapter(arrayListOf())
    }

    override fun observe() {
        mViewModel.mBlacklistLive.observe(this) {
            // true marks a load-more page, and false marks the first load, which clears any
            // existing rows before adding the new ones.
            if (it.first) {
                loadMore(it.second.orEmpty())
            } else {
                mAdapter.data.clear()
                mAdapter.addData(it.second)
            }
            addEmptyLayout()
        }
        mViewModel.mRemoveBlacklistLive.observe(this) {
            // "-1" is the failure value, and any other value is taken as the userId that was
            // removed.
            if (it == "-1") {
                mAdapter.loadMoreFail()
            } else {
                val index = mAdapter.data.indexOfFirst { data -> data.userId == it }
               // indexOfFirst gives -1 when that user is no longer shown, so nothing is removed
               // and no toast appears.
               if (index in 0..mAdapter.data.lastIndex) {
                   mAdapter.remove(index)
                   //移除成功
                   SmartToast.show(R.string.successful)
               }
            }
        }
    }

    private fun loadMore(second: List<UserProfile>) {
        mAdapter.addData(second)

        // The current load is always closed first. For example, 12 items calls loadMoreComplete
        // and then loadMoreEnd, while 20 items leaves load-more armed.
        mAdapter.loadMoreComplete()
        if (second.isEmpty()) {
            mAdapter.loadMoreEnd()
            return
        }

        //当加载数量不足完整页时不会再触发加载
        if (second.size < 20) {
            mAdapter.loadMoreEnd()
        }
    }

    override fun initViews() {
        findViewById<AppBarLayout?>(R.id.id_appbar_layout)?.diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar)?.diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar)?.setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.id_title_view)?.text = getString(R.string.blacklist)
        lightStatusBarTheme()

        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@ChatBlacklistActivity)
            setHasFixedSize(true)
            adapter = mAdapter

            // Bottom padding equal to the navigation bar height keeps the last row above the
            // navigation bar.
            setPadding(
                14.dp.toInt(), 0, 14.dp.toInt(), getNavigationBarHeight()
            )

            mAdapter.setPreLoadNumber(2)
            mAdapter.setEnableLoadMore(true)
            mAdapter.setOnLoadMoreListener({
                //加载更多
                mViewModel.getList(mAdapter.data.lastOrNull()?.userId ?: "", true)
            }, this@apply)
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.id_avatar -> {
                    val intent = Intent(this@ChatBlacklistActivity, UserDetailActivity2::class.java)
                    // Passes the row's userId under the user:id key.
                    intent.putExtra("user:id", mAdapter.data[position].userId)
                    startActivity(intent)
                }
                R.id.id_submit -> {
                    mViewModel.remove(mAdapter.data[position].userId)
                }
            }
        }

        // Initial refresh with an empty cursor.
        mViewModel.getList("", false)
    }

    private fun addEmptyLayout() {
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_common, null))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recycler_view
    }

    override fun getViewModelClass(): Class<ChatBlacklistVM> {
        return ChatBlacklistVM::class.java
    }
}
