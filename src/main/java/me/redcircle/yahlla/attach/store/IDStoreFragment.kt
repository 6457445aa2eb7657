/*
 * Shows purchasable accounts in a two-column grid, seeded from a JSON "data" argument and then
 * refreshed through IDStoreVM queries. initView wires the adapter, click routing and the loading
 * indicator, then fires the first query; observe() merges results, replacing rows on a first load
 * and appending on load-more. Buying runs from the submit click through a confirm dialog to
 * changeUserBalance, which reads the price entry marked by the duration chooser (selectData) or
 * falls back to the first entry. A non-negative buy result removes that row and opens
 * BadgeActivity, and IDStoreEvent posts re-query with a filter or search text.
 */
package me.redcircle.yahlla.attach.store

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.fragment_id_store.*
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.HandsomeAccount
import me.redcircle.yahlla.attach.event.IDStoreEvent
import me.redcircle.yahlla.attach.store.adapter.IDStoreAdapter
import me.redcircle.yahlla.attach.vm.IDStoreVM
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IDStoreFragment : BaseVMFragment<IDStoreVM>() {

    /**
     * Defaults to "TOP" and is passed as the first argument of every query this fragment makes.
     */
    private val mAccountType: String by lazy {
        stringExtra("account_type", "TOP")
    }

    private val mAdapter: IDStoreAdapter by lazy {
        // Initial rows come from the "data" argument parsed as a JSON array; the "[]" default
        // yields an empty list.
        val list: ArrayList<HandsomeAccount> = GsonBuilder().setPrettyPrinting().create()
            .fromJson(stringExtra("data", "[]"), object : TypeToken<ArrayList<HandsomeAccount>>() {}.type)
        IDStoreAdapter(list).apply {
            setEnableLoadMore(true)
            setPreLoadNumber(2)
            setOnLoadMoreListener({
                // The last row's id is the paging cursor; with no rows, lastOrNull() gives null
                // and toString() sends the text "null".
                mViewModel.queryHandsomeAccount(mAccountType, "", lastId = data.lastOrNull()?.id.toString())
            }, recycler_view)
        }
    }

    override fun getViewModelClass(): Class<IDStoreVM> = IDStoreVM::class.java

    override fun getLayoutId(): Int = R.layout.fragment_id_store

    override fun initView() {
        registerEventBus()
        recycler_view.layoutManager = GridLayoutManager(requireContext(), 2)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = mAdapter

        // Sets the empty view only when none is attached yet, so an existing one is not replaced.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null, false)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.calverex.pan.R.id.id_submit -> {
                    enquiryUser(position)
                }
                R.id.tv_adapter_id_store_time -> {
                    selectData(position)
                }
            }
        }

        // Any status other than LOADING hides the indicator, so errors and completion both dismiss
        // it.
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.LOADING)
                showLoading()
            else
                dismissLoading()
        }

        mViewModel.queryHandsomeAccount(mAccountType, "")
    }

    override fun observe() {
        mViewModel.mListLive.observe(this, Observer {
            // The pair's first value marks a load-more page; otherwise the list is a fresh first
            // page.
            if (it.first) {
                //加载更多
                loadMore(it.second)
            } else {
                //第一次加载
                mAdapter.data.clear()
                // A null list leaves the grid empty after the clear.
                it.second?.let { list -> mAdapter.addData(list) }
            }
        })

        mViewModel.mBuyResultLive.observe(this) { position ->
            if (position >= 0) {
                mAdapter.remove(position)
                SmartToast.show(R.string.successful)
                activity?.let {
                    val intent = Intent(it, BadgeActivity::class.java)
                    intent.putExtra("position", 4)
                    it.startActivity(intent)
                }
            }
        }
    }

    /**
     * 追加分页数据，不足一页时结束加载更多
     */
    private fun loadMore(list: List<HandsomeAccount>) {
        mAdapter.addData(list)
        mAdapter.loadMoreComplete()
        // Load-more stops once a page has fewer than 20 rows: 12 rows ends paging, while 20 keeps
        // it enabled.
        if (list.isEmpty()) {
            mAdapter.loadMoreEnd()
        } else if (list.size < 20) {
            mAdapter.loadMoreEnd()
        }
    }

    private fun selectData(position: Int) {
        val list = ArrayList<String>()
        val data = mAdapter.data
        data[position].propsPrices.forEach {
            // Builds one label per price entry, e.g. days = 7 becomes "7Days", in the same order
            // as propsPrices so the chosen index maps back.
            list.add(String.format("%dDays", it.days))
        }

        MaterialDialog(requireContext()).show {
            listItems(items = list) { _, index, _ ->
                mAdapter.data.getOrNull(position)?.let { item ->
                    item.propsPrices?.let {
                        // Clearing every flag before setting one keeps at most one entry selected
                        // per row.
                        it.forEach { e ->
                            e.isSelected = false
                        }

                        it.getOrNull(index)?.isSelected = true
                    }
                }

                mAdapter.notifyItemChanged(position)
            }
        }

    }

    private fun enquiryUser(position: Int) {
        MaterialDialog(requireContext()).show {
            message(R.string.are_you_sure_to_buy)
            negativeButton(R.string.cancel)
            positiveButton(R.string.buy) {
                changeUserBalance(position)
            }
        }
    }

    private fun changeUserBalance(position: Int) {
        val item = mAdapter.data.getOrNull(position) ?: return
        val selectedItem = item.propsPrices.find { it.isSelected }
        // Price falls back from the selected entry to the first entry to 0; with no selection and
        // prices [30, 90], 30 is checked.
        val price = selectedItem?.price ?: item.propsPrices.firstOrNull()?.price ?: 0
        // When the check fails, no purchase request is sent and the recharge prompt is shown
        // instead.
        if (!InfoUtils.checkCandy(price)) {
            toRecharge()
            return
        }

        val propsId = item.id
        val days = item.propsPrices.find {
            it.isSelected
        }?.days ?: item.propsPrices.firstOrNull()?.days ?: 0
        mViewModel.buy(propsId, days, position)
    }

    private fun toRecharge() {
        MaterialDialog(requireContext()).show {
            title(R.string.prompt)
            message(R.string.insufficient_gold)
            negativeButton(R.string.canel)
            positiveButton(R.string.ok) {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, WalletActivity::class.java))
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so queries start there even when posted
     * from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun event(event: IDStoreEvent) {
        event.idType?.let {
            mViewModel.queryHandsomeAccount(mAccountType, accountType = it)
        }
        // When an event carries both fields, two separate queries are issued, filter first.
        event.searchText?.let {
            mViewModel.queryHandsomeAccount(mAccountType, searchText = it)
        }
    }
}
