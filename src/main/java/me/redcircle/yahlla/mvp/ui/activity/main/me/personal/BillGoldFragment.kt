/*
 * Shows a paged list of "gold" bill entries inside a swipe-to-refresh layout that LoadSir wraps
 * with loading and empty states. getData fetches one page through APIService.getBillList, using
 * the id of the last loaded entry as the cursor, and turns any failure into an empty page. refresh
 * and loadMore set isRefresh before calling getData, and the observer uses it to decide whether to
 * replace or append. A page with fewer than 20 entries ends further loading.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.fragment_bill_gold.*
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

class BillGoldFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_gold
    }

    lateinit var emptyView: LoadService<Any>
    lateinit var mAdapter: BillListAdpter
    /**
     * Zero means a first-page load, so results replace the list. Each loadMore raises it, so
     * results are appended; only zero versus nonzero is checked.
     */
    private var isRefresh = 0
    private var footView : DefineLoadMoreView? = null
    private val billList: ArrayList<BillResponse> = ArrayList()

    override fun initView() {
        // The retry callback on the LoadSir layout shows loading again and refetches the first
        // page.
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout) { _ ->
            emptyView.showCallback(LoadingCallback::class.java)
            getData("")
        }
        emptyView.showCallback(LoadingCallback::class.java)
        getData("")


        swipeRefreshLayout.run {
            setColorSchemeColors(getColor(R.color.colorPrimary))
            setOnRefreshListener {
                refresh()
            }
        }

        mAdapter = BillListAdpter(billList)

        swiperecyclerview.layoutManager = LinearLayoutManager(requireContext())
        swiperecyclerview.setHasFixedSize(true)
        // The observer passes false as the second argument when a page is short, so true here
        // keeps load-more open at the start.
        swiperecyclerview.loadMoreFinish(false, true)
        swiperecyclerview.adapter = mAdapter

        footView = RecyclerViewUtils().initRecyclerView(requireContext(), swiperecyclerview) {
            loadMore()
        }
        footView!!.setLoadViewColor(SettingUtil.getOneColorStateList(requireContext()))
    }

    private fun getData(lastId: String) {
        liveData<ArrayList<BillResponse>> {
            try {
                val data = HttpManager.get().create(APIService::class.java).getBillList("gold",lastId).getAPIData()
                emit(data)
            } catch (e: Throwable) {
                // An error becomes an empty page: on a first load this shows EmptyBillBack, and
                // during load-more it stops paging.
                emit(ArrayList())
            }
        }.observe(this, Observer { it ->
            swipeRefreshLayout.isRefreshing = false
            swiperecyclerview.loadMoreFinish(false, true)
            // For example, a refresh returning 0 entries shows the empty state, while a refresh
            // returning 12 replaces the list and closes load-more.
            if (it.isEmpty() && isRefresh == 0) {
                emptyView.showCallback(EmptyBillBack::class.java)
            } else {
                if(isRefresh == 0){
                    //刷新
                    if(it.size < 20){
                        swiperecyclerview.loadMoreFinish(false, false)
                    }

                    emptyView.showSuccess()
                    billList.clear()
                    billList.addAll(it)
                }else{
                    if(it.isNotEmpty()){
                        if(it.size < 20){
                            swiperecyclerview.loadMoreFinish(false, false)
                        }

                        emptyView.showSuccess()
                        billList.addAll(it)
                    }else{
                        swiperecyclerview.loadMoreFinish(false, false)
                        // Skips notifyDataSetChanged because nothing was added.
                        return@Observer
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
        })
    }

    private fun loadMore(){
        isRefresh++
        if(billList.size > 1){
            getData(billList[billList.size - 1].id)
        }
    }

    private fun refresh(){
        // Reset before fetching so the observer replaces the list instead of appending to it.
        isRefresh = 0
        getData("")
    }

}
