/*
 * Searches voice rooms by an account string and lists the matches, with the recent search words
 * shown as tappable chips in a flexbox. search() builds a liveData block that calls
 * APIService.searchRoomById and observes it on this fragment; a null result, including one emitted
 * after a caught exception, goes to searchEmpty, and any list goes to setRoomList. Both paths hide
 * the history section. initView must run before search(), because it assigns the lateinit
 * emptyView. History is read from CacheUtil.searchWords once at start, and each new term is put at
 * the front and saved back, capped at five.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.flexbox.FlexboxLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.calverex.common.entity.AccountStatus
import kotlinx.android.synthetic.main.fragment_search_room.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.ui.adapter.ExploreAdapter

class SearchRoomFragment : BaseFragment() {
    /**
     * Lazy, so the adapter is first built in initView, after roomList exists; it shares that list,
     * so callers change roomList and then notify it.
     */
    private val mAdapter: ExploreAdapter by lazy { ExploreAdapter(roomList) }
    private val roomList = arrayListOf<RoomDetailResponse>()
    lateinit var emptyView: LoadService<Any>
    /**
     * Last non-blank term, which pull-to-refresh runs again.
     */
    private var search = ""
    override fun getLayoutId(): Int = R.layout.fragment_search_room

    override fun initView() {
        // The reload listener is empty, so tapping a state view starts no new search.
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout, Callback.OnReloadListener { })
        swipeRefreshLayout.run {
            setColorSchemeColors(getColor(R.color.colorPrimary))
            setOnRefreshListener { search(search) }
        }

        swiperecyclerview.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val room = roomList[position]
            val ownerInfo = room.userProfile
            // A null profile also fails this identity check and shows the inaccessible toast.
            if (ownerInfo?.accountStatus !== AccountStatus.NORMAL) {
                SmartToast.showInCenter(R.string.inaccessible)
                return@setOnItemClickListener
            }
            VoiceRoom.get().setupEnterRoomId(room.id) {
                // The loading screen opens only if the fragment is still attached when the
                // callback runs.
                activity?.let {
                    it.startActivity(Intent(it, LoadingRoomActivity::class.java))
                }
            }
        }
        // Clearing hides the chips but does not remove them from the flexbox.
        ib_del.setOnClickListener {
            CacheUtil.searchWords = null
            historyWords.clear()
            ll_historyWords.gone()
            flexbox.gone()
        }
        initHistoryWords()
    }

    /**
     * Newest first, because search() inserts at index 0.
     */
    private var historyWords = arrayListOf<String>()
    private fun initHistoryWords() {
        val words = CacheUtil.searchWords
        // Each stored word becomes a bordered chip, and tapping it hands its text to the host, but
        // only when the host is a SearchActivity.
        if (words.isNotEmpty()) {
            historyWords.addAll(words)
            for (i in historyWords.indices) {
                val textView =
                    TextView(requireContext())
                val params = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(35, 10, 35, 10)
                textView.text = historyWords[i]
                textView.setPadding(10, 10, 10, 10)
                textView.setOnClickListener {
                    (activity as? SearchActivity)?.setSearchWords(textView.text.toString())
                }
                textView.setBackgroundResource(R.drawable.corners0_stroke1gray)
                textView.layoutParams = params
                flexbox.addView(textView)
            }
        } else {
            ll_historyWords.gone()
            flexbox.gone()
        }
    }

    private fun setRoomList(roomDetailList: ArrayList<RoomDetailResponse>) {
        // showSuccess comes first, so an empty result then swaps in the empty view.
        emptyView.showSuccess()
        swipeRefreshLayout.isRefreshing = false
        if (roomDetailList.isNotEmpty()) {
            roomList.clear()
            roomList.addAll(roomDetailList)
        } else {
            emptyView.showCallback(EmptyExtCallback::class.java)
            roomList.clear()
        }
        mAdapter.notifyDataSetChanged()
        ll_historyWords.gone()
        flexbox.gone()
    }

    private fun searchEmpty() {
        roomList.clear()
        mAdapter.notifyDataSetChanged()
        emptyView.showCallback(EmptyExtCallback::class.java)
        ll_historyWords.gone()
        flexbox.gone()
    }

    fun search(
        search: String
    ) {
        // A blank term only stops the spinner and leaves the last term in place, so refresh
        // repeats that earlier search.
        if (search.isBlank()) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        this.search = search
        // Each call makes a new LiveData and observer tied to this fragment's lifecycle, and the
        // request runs once it is observed.
        liveData<ArrayList<RoomDetailResponse>?> {
            try {
                val httpResponse = HttpManager.get().create(APIService::class.java)
                    .searchRoomById(roomAccount = search)
                val roomDetailList = httpResponse.apiData
                emit(roomDetailList)
            } catch (e: Exception) {
                e.handleException()
                emit(null)
            }
        }.observe(this, Observer { roomDetailList ->
            if (roomDetailList == null) {
                searchEmpty()
            } else {
                setRoomList(roomDetailList)
            }
        })
        val words = CacheUtil.searchWords
        // The check uses the cached words, not historyWords, so searching "abc" twice stores it
        // only once.
        val isExists : Boolean = words.any {
            it == search
        }
        if (isExists) {
            return
        }
        historyWords.add(0, search)
        // With six entries after the insert, only the first five are saved, while historyWords in
        // memory keeps all six.
        if (historyWords.size > 5) {
            CacheUtil.searchWords =
                (historyWords.subList(0, 5).toMutableList() as ArrayList<String>?)
        } else {
            CacheUtil.searchWords = historyWords
        }
    }
}
