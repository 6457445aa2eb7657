/*
 * Lists the user's diamond bills, with pull-to-refresh and load-more paging. getData asks
 * APIService for the "diamond" bills after a given id and turns any failure into an empty list.
 * initBillList then uses isRefresh to decide whether to replace the list or append to it. Refresh
 * resets isRefresh to zero, while load-more raises it and passes the last item's id as the cursor.
 * LoadSir wraps the refresh layout to show the loading, empty and list states.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.fragment_bill_diamond.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.RecyclerViewUtils
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.weight.DefineLoadMoreView
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyBillBack
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.BillResponse
import me.redcircle.yahlla.mvp.ui.adapter.BillListAdpter

class BillDiamondFragment : BaseFragment() {
    /**
     * Zero means the next result is a first page. Any value above zero means appending; only zero
     * versus non-zero is checked.
     */
    private var isRefresh: Int = 0
    /**
     * The adapter shares this list, which is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private val billList: ArrayList<BillResponse> = ArrayList()
    private val mAdapter: BillListAdpter by lazy { BillListAdpter(billList) }
    private var footView: DefineLoadMoreView? = null
    lateinit var emptyView: LoadService<Any>

    override fun getLayoutId(): Int = R.layout.fragment_bill_diamond

    override fun initView() {
        // Runs when the LoadSir state view is tapped: it shows loading again and fetches the first
        // page.
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout) {
            emptyView.showCallback(LoadingCallback::class.java)
            getData("")
        }
        swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout.getColor(R.color.colorPrimary))
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        swiperecyclerview.layoutManager = LinearLayoutManager(requireContext())
        swiperecyclerview.setHasFixedSize(true)
        swiperecyclerview.loadMoreFinish(false, true)
        swiperecyclerview.adapter = mAdapter
        footView = RecyclerViewUtils().initRecyclerView(requireContext(), swiperecyclerview) { loadMore() }.apply {
            loadViewColor = SettingUtil.getOneColorStateList(requireContext())
        }
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")
    }


    private fun initBillList(list: ArrayList<BillResponse>) {
        swipeRefreshLayout.isRefreshing = false
        swiperecyclerview.loadMoreFinish(false, true)
        // An empty first page shows the empty-bill state and leaves the old items in place.
        if (list.isEmpty() && isRefresh == 0) {
            emptyView.showCallback(EmptyBillBack::class.java)
        } else if (isRefresh == 0) {
            emptyView.showSuccess()
            billList.clear()
            billList.addAll(list)
        } else {
            // An empty next page turns off load-more and returns without redrawing.
            if (list.isEmpty()) {
                swiperecyclerview.loadMoreFinish(false, false)
                return
            } else if (list.size < 20) {
                swiperecyclerview.loadMoreFinish(false, false)
            }
            emptyView.showSuccess()
            billList.addAll(list)
        }
        mAdapter.notifyDataSetChanged()

    }


    private fun getData(lastId: String) {
        // The block runs when the fragment observes it, and it emits once per call.
        liveData {
            try {
                val data = HttpManager.get().create(APIService::class.java).getBillList("diamond", lastId).aPIData
                emit(data)
            } catch (e: Throwable) {
                // Any failure becomes an empty list, which reads as an empty first page or the end
                // of the list.
                emit(arrayListOf())
            }
        }.observe(this) {
            initBillList(it)
        }
    }

    private fun loadMore() {
        isRefresh++
        if (billList.size > 1)
            // The last item's id is the paging cursor. A request is made only when more than one
            // item is loaded.
            getData(billList[billList.size - 1].id)
    }

    private fun refresh() {
        // Resetting to zero makes the reply replace the whole list instead of being appended.
        isRefresh = 0
        getData("")
    }
}
