/*
 * Shows a family's members in a paged list and lets the user open a member's profile, change a
 * member's role or remove a member. initViews sets up the RecyclerView and adapter listeners, then
 * asks the view model for page 0. Results arrive through mMemberLive, whose boolean flag tells a
 * fresh load, which replaces the list, from a load-more page, which is appended. Role edits update
 * the list at once after calling notifyRole, and mRoleLive applies the same kind of edit when the
 * view model reports one.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.entity.FamilyMember
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.longExtra
import com.calverex.common.ext.navigationBarHeight
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.adapter.FamilyMemberListAdapter
import me.redcircle.yahlla.attach.family.vm.FamilyVM
import me.redcircle.yahlla.attach.me.UserDetailActivity2

class FamilyMemberActivity : BaseVMActivity<FamilyVM>() {

    /**
     * Next page number to request: set to 1 after the first page (page 0), then raised by one for
     * each appended page.
     */
    private var mPageNo = 0
    /**
     * Used only for the first request; later pages use the familyId of the last loaded member.
     */
    private val mFamilyId: Long by lazy { longExtra("family_id") }
    private val mAdapter: FamilyMemberListAdapter = FamilyMemberListAdapter(arrayListOf())

    override fun observe() {
        mViewModel.mMemberLive.observe(this) {
            if (it.first) {
                // Example: after page 0, mPageNo is 1, so the listener requests page 1, and when
                // that page arrives mPageNo becomes 2.
                mPageNo++
                loadMore(it.second)
            } else {
                mPageNo = 1
                mAdapter.data.clear()
                // Only the exact role "ADMIN" puts the adapter in admin mode.
                val isAdmin = stringExtra("member_role") == "ADMIN"
                mAdapter.isAdmin(isAdmin)
                mAdapter.addData(it.second)
                // A first page with fewer than 20 entries is taken as the whole list, so load-more
                // is closed straight away.
                if (it.second.size < 20) {
                    mAdapter.loadMoreEnd()
                }
            }
        }
        mViewModel.mRoleLive.observe(this) {
            // The id in the pair is converted to Long and matched against memberId; if no row
            // matches, the update is dropped.
            val index = mAdapter.data.indexOfFirst { m ->
                m.memberId == it.first.toLong()
            }
            if (index == -1) return@observe
            // "MANAGE" and "MEMBER" rewrite the row's role in place, "REMOVE" deletes the row, and
            // any other value is ignored.
            when (it.second) {
                "MANAGE", "MEMBER" -> {
                    mAdapter.data.getOrNull(index)?.memberRole = it.second
                    mAdapter.notifyItemChanged(index)
                }
                "REMOVE" -> {
                    mAdapter.remove(index)
                }
                else -> return@observe
            }
        }
    }

    private fun loadMore(result: ArrayList<FamilyMember>) {
        mAdapter.addData(result)
        // The finished request is marked complete first; then an empty page, or one with fewer
        // than 20 entries (say 7), ends paging.
        mAdapter.loadMoreComplete()
        if (result.isEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            if (result.size < 20) {
                mAdapter.loadMoreEnd()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_family_member

    override fun initViews() {
        lightStatusBarTheme()

        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }

        val cardViewLp =
            findViewById<CardView>(R.id.id_card_view).layoutParams as CoordinatorLayout.LayoutParams
        // Lifts the card above the navigation bar by its height.
        cardViewLp.bottomMargin = navigationBarHeight

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // Reading the lazy decoration here builds it only after the layout, and so recycler_view,
        // is in place.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(mRcvDecoration)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        mAdapter.setEnableLoadMore(true)
        mAdapter.setPreLoadNumber(2)
        mAdapter.setOnLoadMoreListener({
            // An empty list sends no request, and the family id comes from the last member already
            // shown.
            mAdapter.data.lastOrNull()?.let {
                mViewModel.getMemberList(it.familyId, mPageNo, isMore = true)
            }
        }, findViewById(R.id.recycler_view))

        // Inflates the shared empty layout only once, even if initViews runs again.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_common, null, false)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            Intent(
                this,
                UserDetailActivity2::class.java
            ).apply {
                // The profile screen gets memberUserId, not memberId, as a string under "user:id".
                putExtra("user:id", mAdapter.data[position].memberUserId.toString())
                startActivity(this)
            }
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            showSettingDialog(mAdapter.data[position].memberId)
        }
        mViewModel.getMemberList(mFamilyId, 0, isMore = false)
    }

    /**
     * Vertical divider that uses the shape_line_horizontal drawable when it can be loaded and
     * keeps the default divider otherwise.
     */
    private val mRcvDecoration: DividerItemDecoration by lazy {
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        findViewById<RecyclerView>(R.id.recycler_view).getDrawable(R.drawable.shape_line_horizontal)?.let {
            decoration.setDrawable(it)
        }
        decoration
    }

    private fun showSettingDialog(userId: Long) {
        val dialog = MaterialDialog(this)
        // The three entries map to indexes 0, 1 and 2, which go unchanged to notifyRole.
        dialog.listItems(
            items = arrayListOf(
                getString(R.string.set_as_admin),
                getString(R.string.set_as_member),
                getString(R.string.remove_member),
            )
        ) { _, index, _ ->
            mViewModel.notifyRole(userId, index)
            // The parameter holds a memberId, so the row is found by memberId.
            val changeIndex = mAdapter.data.indexOfFirst {
                it.memberId == userId
            }
            // If the member is no longer listed, only the view model call takes effect.
            if (changeIndex == -1) return@listItems
            when (index) {
                0, 1 -> {
                    // Index 0 (set as admin) stores "MANAGE" and index 1 stores "MEMBER".
                    mAdapter.data[changeIndex].memberRole = arrayOf("MANAGE", "MEMBER")[index]
                    mAdapter.notifyItemChanged(changeIndex)
                }
                2 -> {
                    mAdapter.remove(changeIndex)
                }
            }
        }
        dialog.show()
    }

    override fun getViewModelClass(): Class<FamilyVM> =
        FamilyVM::class.java
}
