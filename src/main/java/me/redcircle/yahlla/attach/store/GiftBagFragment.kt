/*
 * Shows gift groups in a vertical list and handles purchase results sent back by its view model.
 * After the list is set up, initView asks the view model for the groups. Each delivery replaces
 * the contents of groupList, which the adapter wraps, and records numeric ids per product package
 * in MainConst.Common.mProductInfoList. Tapping a row posts that row's package and id on the
 * "recharge" event bus channel.
 */
package me.redcircle.yahlla.attach.store

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.instance.MainConst
import kotlinx.android.synthetic.main.activity_gift_bag_v2.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.ui.adapter.GiftBagAdpater

class GiftBagFragment : BaseVMFragment<GiftBagFragmentVM>() {
    companion object {
        fun getInstant() = GiftBagFragment()
    }

    override fun observe() {
        // A result of 0 posts a user-info refresh and shows the success toast, 1 shows the loading
        // toast, and any other value is ignored.
        mViewModel.buyResultLive.observe(this, Observer { i ->
            when (i) {
                0 -> {
                    RefreshUserInfoEvent().post()
                    SmartToast.showInCenter(R.string.payment_successful)
                }
                1 -> {
                    SmartToast.showInCenter(R.string.do_pay_loading)
                }
            }
        })
        mViewModel.giftGroupLive.observe(this, Observer { list ->
            groupList.clear()
            groupList.addAll(list)
            mAdapter.notifyDataSetChanged()

            // Remember the numeric product id for each product package
            list.filter { it.id.isNotEmpty() && TextUtils.isDigitsOnly(it.id) }.map { Pair(it.productPackage, it.id.toLong()) }.forEach {
                // Empty or non-digit ids are filtered out before toLong. A later entry with the
                // same package overwrites an earlier one: ids "7" then "9" leave 9L.
                MainConst.Common.mProductInfoList[it.first] = it.second
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_gift_bag_v2

    override fun getViewModelClass(): Class<GiftBagFragmentVM> = GiftBagFragmentVM::class.java
    private var curryGroupGiftResponse: GroupGiftResponse? = null
    private val groupList: ArrayList<GroupGiftResponse> = ArrayList()
    /**
     * Lazy, so the adapter is built on first use around the same groupList reference.
     */
    private val mAdapter: GiftBagAdpater by lazy { GiftBagAdpater(groupList) }

    override fun initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.setItemViewCacheSize(600);
        val viewPool = RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool)
        mRecyclerView.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            curryGroupGiftResponse = groupList[position]
            val item = mAdapter.data.getOrNull(position)

            item?.let {
                // Posts the raw string id paired with the package, not the parsed number.
                LiveEventBus.get<Any>("recharge").post(it.productPackage to it.id)
            }
        }
        // The groups are requested only after the adapter is attached, so the first delivery fills
        // a visible list.
        mViewModel.getGiftGroup()
        connectionGooglePay()
    }

    private fun connectionGooglePay() {}


}
