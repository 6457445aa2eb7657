/*
 * Shows a list of user profiles loaded by AnchorAgentVM and opens AnchorCenterActivity for the
 * tapped entry. initViews sets up the bars, the recycler view and its empty view, then requests
 * the list with an empty string argument. observe copies each emitted list into mList and
 * refreshes the adapter. The click handler reads mList by position.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.widget.Toolbar
import com.calverex.common.entity.UserProfile
import com.calverex.common.ext.lightStatusBarTheme
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.AnchorAgentAdapter
import me.redcircle.yahlla.attach.me.vm.AnchorAgentVM

class AnchorAgentActivity : BaseVMActivity<AnchorAgentVM>() {

    /**
     * The same list object is given to mAdapter, so it is changed in place and never reassigned; a
     * new list would not reach the adapter.
     */
    private val mList = ArrayList<UserProfile>()
    private val mAdapter = AnchorAgentAdapter(mList)
    override fun observe() {
        getMViewModel().anchorListLive.observe(this){
            mList.clear()
            mList.addAll(it)
            // The whole list is replaced, so a full refresh is used rather than item-level
            // notifications.
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun getViewModelClass(): Class<AnchorAgentVM> = AnchorAgentVM::class.java

    override fun initViews() {
        lightStatusBarTheme()
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        if (mAdapter.emptyView == null) {
            // The check avoids replacing an empty view the adapter already has.
            mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_common, null))
        }
        getMViewModel().getAnchorList("")
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, AnchorCenterActivity::class.java)
                .apply {
                    // The position comes from the adapter, whose data is mList, so the index
                    // matches the row that was tapped.
                    putExtra(AnchorCenterActivity.KEY_ANCHOR_ID, mList[position].userId)
                })
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_agent
}
