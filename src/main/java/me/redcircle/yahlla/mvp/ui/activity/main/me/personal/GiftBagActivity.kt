/*
 * Shows the gift groups in a list and, when a row is tapped, posts that group's package and id on
 * the "recharge" event bus. initViews sets up the screen and the list, then asks the view model
 * for the groups. getGroupGift swaps new data into groupList, the list the adapter was built on.
 * buyGoldSucc, showLoading and buyGoldFail cover the payment outcome: refresh the user, show
 * progress, or cache the failed transaction.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.snackbar.SmartSnackbar
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_gift_bag.*
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.app.utils.setHight
import me.redcircle.yahlla.attach.store.GiftBagFragmentVM
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.Transaction
import me.redcircle.yahlla.mvp.ui.adapter.GiftBagAdpater

class GiftBagActivity : BaseVMActivity<GiftBagFragmentVM>() {
    override fun getViewModelClass() = GiftBagFragmentVM::class.java

    override fun getLayoutId(): Int = R.layout.activity_gift_bag

    /**
     * The adapter holds this exact instance, so it must be changed in place, never reassigned.
     */
    private val groupList = ArrayList<GroupGiftResponse>()

    override fun observe() {

    }

    override fun initViews() {
        ib_back.setOnClickListener { finish() }

        StatusBarUtil.fullScreen(this)
        // The bar gets the height from getActionBarHight after the window switches to full screen.
        ll_actionBar.setHight(StatusBarUtil.getActionBarHight(this))


        recycler_view.setHasFixedSize(true)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.setItemViewCacheSize(600)
        val pool = RecyclerView.RecycledViewPool()
        recycler_view.setRecycledViewPool(pool)
        recycler_view.adapter = mAdapter
        // position indexes groupList directly, which is valid because the adapter renders the same
        // list.
        mAdapter.setOnItemClickListener { _, _, position ->
            curryGroupGiftResponse = groupList[position]
            // The payload is a Pair of strings; a null group or field turns into the text "null".
            LiveEventBus.get<Any>("recharge")
                .post(curryGroupGiftResponse?.productPackage.toString() to curryGroupGiftResponse?.id.toString())

        }

        mViewModel.getGiftGroup()
    }

    private fun buyGoldSucc() {
        RefreshUserInfoEvent().post()
        SmartToast.showInCenter(R.string.payment_successful)
    }

    private fun showLoading() {
        SmartSnackbar.get(this).show(R.string.do_pay_loading)
    }

    /**
     * If any cached transaction has the same receipt, nothing changes. Otherwise the cache is set
     * to a new list holding only this transaction.
     */
    private fun buyGoldFail(receipt: String, transaction_: String, product: String) {
        CacheUtil.transactionList.forEach {
            if (it.receipt == receipt) return
        }
        val transaction = Transaction(receipt, transaction_, product)
        val list = ArrayList<Transaction>()
        list.add(transaction)
        CacheUtil.transactionList = list
    }



    /**
     * Clearing and refilling the same list keeps the adapter's reference valid before it is told
     * to redraw.
     */
    private fun getGroupGift(datas: ArrayList<GroupGiftResponse>) {
        groupList.clear()
        groupList.addAll(datas)
        mAdapter.notifyDataSetChanged()
    }


    /**
     * lazy delays creation until first use in initViews.
     */
    private val mAdapter: GiftBagAdpater by lazy { GiftBagAdpater(groupList) }
    private var curryGroupGiftResponse: GroupGiftResponse? = null


}
