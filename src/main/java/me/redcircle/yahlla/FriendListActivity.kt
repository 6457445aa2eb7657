/*
 * Shows either incoming friend requests or the user's friend list in one RecyclerView, picked by
 * the KEY_TYPE extra, and loads pages through FriendListVM. A lazily built adapter carries the
 * tap, child-tap, long-press and load-more handlers, and the LiveData observers in observe()
 * either replace its data on a first load or append a later page. Tapping a row is routed by the
 * KEY_ORANGE extra to a CP invite dialog, a prop gift, a BD invitation or the user detail screen.
 * Before asking the view model to give a prop, gifting checks the balance against the KEY_CANDY
 * extra.
 */
package me.redcircle.yahlla

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.UserProfile
import com.calverex.common.entity.friend.FriendEntity
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.navigationBarHeight
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils

import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_list.*
import kotlinx.coroutines.Job

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.attach.adapter.ApplyFriendAdapter
import me.redcircle.yahlla.attach.cp.InviteCPDialog
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.vm.FriendListVM

class FriendListActivity : BaseVMActivity<FriendListVM>() {

    /**
     * These extras are read from the launching intent on first access, so each keeps the value it
     * had when first used; a missing string extra leaves the property null.
     */
    private val mPropType by lazy { stringExtra(KEY_BADGE_TYPE) }
    private val mMoneyType by lazy { stringExtra(KEY_MONEY_TYPE) }
    private val mPropDay by lazy { intExtra(KEY_PROP_DAY) }
    private val mOrange by lazy { stringExtra(KEY_ORANGE) }
    private val mPropsId by lazy { stringExtra(KEY_PROPS_ID) }
    private val mCandy by lazy { stringExtra(KEY_CANDY) }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun getViewModelClass(): Class<FriendListVM> = FriendListVM::class.java

    /**
     * The second constructor argument is true only in request mode; the child-click handler sends
     * the row's user id to handleApplyFriend, and the observer on handleApplyFriendLive later
     * marks that row as agreed.
     */
    private val mApplyFriendAdapter by lazy {
        val type = stringExtra(KEY_TYPE)
        ApplyFriendAdapter(ArrayList<FriendEntity>(), type == TYPE_FRIEND_APPLY).apply {
            //添加点击事件
            setOnItemClickListener { adapter, _, position ->
                data.getOrNull(position)?.userProfile?.run {
                    friendAdapterClick(this)
                }
            }

            setOnItemChildClickListener { adapter, _, position ->
                mViewModel.handleApplyFriend(data.getOrNull(position)?.userProfile?.id.toString())
            }
            //添加空布局
            setEmptyView(getListEmptyView())
            //添加上拉加载
            setEnableLoadMore(true)
            //当列表滑动到倒数第N个Item的时候回调onLoadMoreRequested方法
            setPreLoadNumber(2)
            // The id of the last loaded entity is the cursor for the next page; with an empty list
            // no request is made.
            setOnLoadMoreListener({
                data.lastOrNull()?.run {
                    friendAdapterLoadMore(id.toString())
                }
            }, findViewById(R.id.recycler_view))
            // Long-press removal is wired for every mode except the request list, including when
            // KEY_TYPE is absent.
            if (type != TYPE_FRIEND_APPLY) {
                setOnItemLongClickListener { adapter, _, position ->
                    showRemoveFriendDialog(position)
                    true
                }
            }
        }
    }

    override fun initViews() {
        lightStatusBarTheme()

        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Bottom padding is set to the navigation bar height, so the last rows can scroll clear of
        // it.
        recycler_view.setPadding(
            recycler_view.paddingLeft,
            recycler_view.paddingTop,
            recycler_view.paddingRight,
            navigationBarHeight
        )

        // Any other or missing KEY_TYPE loads nothing, and setAdapter then attaches no adapter
        // either.
        when (stringExtra(KEY_TYPE)) {
            TYPE_FRIEND_APPLY -> {
                mViewModel.getApplyFriendList()
                id_title_view?.setText(R.string.new_friends)
            }
            TYPE_FRIEND_LIST -> {
                id_title_view?.setText(R.string.my_friends)
                mViewModel.getFriendList()
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        setAdapter()
    }

    private fun showRemoveFriendDialog(position: Int) {
        MaterialDialog(this).show {
            message(R.string.remind_remove_friend)
            positiveButton(R.string.sure) {
                // The row is removed locally right away, without waiting for the server result,
                // using the position captured at long-press time.
                mViewModel.removeFriend(mApplyFriendAdapter.data.getOrNull(position)?.userProfile?.id.toString())
                mApplyFriendAdapter.remove(position)
            }
            negativeButton(R.string.cancel)
        }
    }

    /**
     * Every type except the request list falls through to the friend-list query, which matches the
     * single adapter serving both modes.
     */
    private fun friendAdapterLoadMore(userId: String): Job = when (stringExtra(KEY_TYPE)) {
        TYPE_FRIEND_APPLY -> {
            mViewModel.getApplyFriendList(userId)
        }
        else -> {
            mViewModel.getFriendList(userId)
        }
    }

    private fun friendAdapterClick(user: UserProfile) {
        // A null or unrecognised KEY_ORANGE opens the tapped user's detail screen.
        when (mOrange) {
            "CP" -> {
                val dialog = InviteCPDialog()
                val bundle = Bundle()
                bundle.putString("user_id", user.id)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "inviteCp")
            }
            "PROPS" -> {
                giving(user.id)
            }
            "BD_INVITE" -> {
                showInvitationBDDialog(user)
            }
            else -> {
                toUserDetail(user.id)
            }
        }
    }

    private fun showInvitationBDDialog(user: UserProfile) {
        MaterialDialog(this).show {
            message(text = getString(R.string.remind_invitation_bd, user.userNickname))
            positiveButton(R.string.confirm) {
                mViewModel.invitationToBD(user.id)
            }
            negativeButton(R.string.cancel)
        }
    }

    override fun observe() {
        // The Pair's first value tells whether this is a later page; false means a fresh load, so
        // the old rows are cleared before the new list is added.
        mViewModel.isExistApplyLive.observe(this@FriendListActivity) {
            if (it.first) {
                loadMoreByFriendList(it.second)
            } else {
                mApplyFriendAdapter.data.clear()
                mApplyFriendAdapter.addData(it.second)
            }
        }

        // The emitted value is a user id; only the first matching row is marked, and an id with no
        // row (index -1) changes nothing.
        mViewModel.handleApplyFriendLive.observe(this@FriendListActivity) {
            val index =
                mApplyFriendAdapter.data.indexOfFirst { entity ->
                    entity.userProfile.id == it
                }
            if (index >= 0) {
                mApplyFriendAdapter.data.getOrNull(index)?.status = "AGREE_FRIEND"
                mApplyFriendAdapter.notifyItemChanged(index)
            }
        }

        mViewModel.friendListLive.observe(this@FriendListActivity) {
            if (it.first) {
                loadMoreByFriendList(it.second)
            } else {
                mApplyFriendAdapter.data.clear()
                mApplyFriendAdapter.addData(it.second)
            }
        }

        // A response value of 0 closes this screen.
        mViewModel.responseLive.observe(this@FriendListActivity) {
            if (it == 0) onBackPressed()
        }
    }

    private fun setAdapter() {
        when (stringExtra(KEY_TYPE)) {
            TYPE_FRIEND_APPLY,
            TYPE_FRIEND_LIST -> {
                recycler_view.adapter = mApplyFriendAdapter
            }
        }
    }

    private fun toUserDetail(targetUserId: String) {
        val intent = Intent(this, UserDetailActivity2::class.java)
        intent.putExtra("user:id", targetUserId)
        startActivity(intent)
    }

    private fun getListEmptyView(): View {
        return layoutInflater.inflate(R.layout.layout_empty_common, null, false)
    }

    /**
     * The page size is taken as 20: a page of 20 keeps load-more active, while a page of 12 or an
     * empty page ends it and shows the footer.
     */
    private fun loadMoreByFriendList(list: List<FriendEntity>) {
        mApplyFriendAdapter.addData(list)
        //完成本次数据加载
        mApplyFriendAdapter.loadMoreComplete()
        if (list.isEmpty()) {
            //如果没有更多数据则显示尾布局
            mApplyFriendAdapter.loadMoreEnd()
        } else {
            if (list.size < 20) {
                //如果返回的数据不足pageSize则也说明已经是最后一页
                mApplyFriendAdapter.loadMoreEnd()
            }
        }
    }

    private fun giving(userId: String) {
        MaterialDialog(this).show {
            message(text = "Sure to give away？")
            negativeButton(R.string.canel)
            positiveButton(R.string.ok) {
                // checkType returns true when the balance is too low, which aborts the gift after
                // its toast.
                if (checkType()) return@positiveButton
                mViewModel.giveProp(userId, mPropsId, mMoneyType, mPropType, mPropDay)
            }
        }
    }

    /**
     * Compares the balance of the currency named by mMoneyType (DIAMOND, otherwise candy) with the
     * mCandy extra, returning true and showing a toast when the balance is smaller; for example,
     * 50 diamonds against a price of 80 gives true. intValueExact throws for a fractional value or
     * one outside the Int range.
     */
    private fun checkType(): Boolean {
        val isTrue: Boolean

        if (mMoneyType == "DIAMOND") {
            isTrue = BigDecimal(InfoUtils.getUserDiamond()).intValueExact() < BigDecimal(mCandy).intValueExact()
            if (isTrue)
                SmartToast.showInCenter(R.string.diamond_is_not_enough)
        } else {
            isTrue = BigDecimal(InfoUtils.getUserCandy()).intValueExact() < BigDecimal(mCandy).intValueExact()
            if (isTrue)
                SmartToast.showInCenter(R.string.candy_is_not_enough)
        }
        return isTrue
    }

    /**
     * These keys name the extras the launching intent must supply; KEY_TYPE takes TYPE_FRIEND_LIST
     * or TYPE_FRIEND_APPLY.
     */
    companion object {
        const val KEY_TYPE = "list_type"
        const val TYPE_FRIEND_LIST = "list_friend"
        const val TYPE_FRIEND_APPLY = "apply_friend"

        const val KEY_BADGE_TYPE = "badge::type"
        const val KEY_MONEY_TYPE = "current::type"

        const val KEY_PROP_DAY = "prop_days"

        const val KEY_CANDY = "candy"
        const val KEY_ORANGE = "orange"
        const val KEY_PROPS_ID = "propsId"
    }
}
