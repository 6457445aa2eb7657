/*
 * Looks up one user by the typed term and shows either that user or an empty state in a list, with
 * chips of recent search terms above it. SearchActivity drives it by calling search, and tapping a
 * chip hands the word back to that activity. search fetches inside a liveData coroutine, whose
 * observer passes the result to getUser, then prepends the term to the cached history. initView
 * must run before search, because it wires the views and emptyView.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.fragment_search_user.*
import me.redcircle.utils.base.BaseFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.UserInfo
import me.redcircle.yahlla.mvp.ui.adapter.SearchUserAdapter

class SearchUserFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_user
    }

    /**
     * Wraps swipeRefreshLayout so the list area can switch between the result and the empty
     * callback. It is assigned in initView, so reading it earlier throws.
     */
    lateinit var emptyView: LoadService<Any>
    private val historyWords = ArrayList<String>()
    private val userList = ArrayList<UserInfo>()

    /**
     * Last non-blank term, reused by pull-to-refresh to repeat the same lookup.
     */
    private var search = ""

    private val adapter1 by lazy {
        SearchUserAdapter(userList)
    }

    override fun initView() {
        emptyView = LoadSir.getDefault().register(swipeRefreshLayout) {
        }
        fun SwipeRefreshLayout.refresh() {
            this.setColorSchemeColors(getColor(R.color.colorPrimary))
            // Until a term has been searched, this calls search with an empty string, which just
            // stops the spinner.
            this.setOnRefreshListener { search(search) }
        }
        swipeRefreshLayout.refresh()

        swiperecyclerview.apply {
            layoutManager = LinearLayoutManager(this@SearchUserFragment.requireContext())
            setHasFixedSize(true)
            adapter = adapter1
        }
        adapter1.setOnItemClickListener { _, _, i ->
            activity?.let {
                val intent = Intent(it, UserDetailActivity2::class.java)
                // Position i indexes userList, which getUser keeps at zero or one entry.
                intent.putExtra("user:id", userList[i].id)
                it.startActivity(intent)
            }
        }
        ib_del1.setOnClickListener {
            CacheUtil.searchWords = null
            historyWords.clear()
            ll_historyWords1.gone()
            flexbox1.gone()
        }
        initHistoryWords()

    }

    private fun initHistoryWords() {
        val words = CacheUtil.searchWords
        // An empty cache only hides the history views, and the loop below then runs zero times.
        if(words.isEmpty()){
            ll_historyWords1.gone()
            flexbox1.gone()
        }
        historyWords.addAll(words)

        for (i in 0..historyWords.size-1) {
            val textView = TextView(requireContext())
            val params = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(35, 10, 35, 10)
            textView.text = historyWords[i]
            textView.setPadding(10, 10, 10, 10)
            textView.setOnClickListener {
                (activity as? SearchActivity)?.setSearchWords(textView.text.toString())
            }
            textView.setBackgroundResource(R.drawable.corners0_stroke1gray)
            textView.layoutParams = params
            flexbox1.addView(textView)
        }
    }

    private fun getUser(user: UserInfo?) {
        ll_historyWords1.gone()
        flexbox1.gone()
        // The list is rebuilt on each result, so it holds at most the one matched user.
        userList.clear()
        swipeRefreshLayout.isRefreshing = false
        if (user != null) {
            emptyView.showSuccess()
            userList.add(user)
        } else {
            emptyView.showCallback(EmptyExtCallback::class.java)
        }
        adapter1.notifyDataSetChanged()
    }



    fun search(search: String) {
        // A blank term leaves the stored search and the history untouched.
        if (search.isBlank()) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        this.search = search
        showLoading()
        liveData {
            try {
                val user = HttpManager.get().create(APIService::class.java).findUserById(search).getAPIData<UserInfo>()
                emit(user)
            } catch (e: Exception) {
                e.handleException()
                emit(null)
            }
        }.observe(this) {
            dismissLoading()
            getUser(it)
        }
        // History is updated right after the request starts, without waiting for its result, and a
        // term already in the cache is skipped.
        if(CacheUtil.searchWords.contains(search)) return
        historyWords.add(0, search)
        // only the first five words are stored
        if (historyWords.size > 5) {
            val words = ArrayList<String>()
            historyWords.subList(0, 5).forEach { words.add(it) }
            CacheUtil.searchWords = words
        } else {
            CacheUtil.searchWords = historyWords
        }
    }

}
