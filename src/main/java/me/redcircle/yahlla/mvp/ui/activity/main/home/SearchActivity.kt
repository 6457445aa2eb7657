/*
 * Hosts a room search page and a user search page in a pager, and sends the typed word to
 * whichever page is shown. Each fragment is taken from the fragment manager if it already holds
 * one of that type, and is created new only otherwise. This means that after the activity is
 * recreated, the pager and the search calls reach the instances the manager holds. A search starts
 * from the keyboard's action key or from setSearchWords, and both go through startSearch.
 * startSearch trims the word, drops it if empty, and then hides the keyboard.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_search.*
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.bindPagerTitles
import me.redcircle.yahlla.mvp.ui.BaseActivity

/**
 * Search (action com.calverex.yahlla.app.search): a room by its ID (SearchRoomFragment) or a user by account
 * (SearchUserFragment); the word typed, or a history word tapped, is searched on the page shown.
 */
class SearchActivity : BaseActivity<IPresenter>() {

    private val mRoomFragment by lazy { supportFragmentManager.fragments.filterIsInstance<SearchRoomFragment>().firstOrNull() ?: SearchRoomFragment() }
    private val mUserFragment by lazy { supportFragmentManager.fragments.filterIsInstance<SearchUserFragment>().firstOrNull() ?: SearchUserFragment() }

    private val mTitles by lazy { arrayListOf(getString(R.string.search_tab_room), getString(R.string.search_tab_user)) }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_search

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With only two pages, a limit of 2 keeps both fragments alive, so switching pages never
        // destroys the other page's view or its results.
        mViewPager1.offscreenPageLimit = 2
        mViewPager1.adapter = SearchPagerAdapter(supportFragmentManager, listOf(mRoomFragment, mUserFragment))
        magic_indicator.bindPagerTitles(mViewPager1, mTitles)

        tv_cancel.setOnClickListener { finish() }
        et_search.setOnEditorActionListener { _, _, _ ->
            startSearch()
            // Returning false leaves the editor free to run its default handling of the action
            // after the search.
            false
        }
    }

    /** A history word tapped on a page: it becomes the search word and is searched at once. */
    fun setSearchWords(words: String) {
        et_search.setText(words)
        et_search.setSelection(words.length)
        startSearch()
    }

    private fun startSearch() {
        val words = et_search.text.toString().trim()
        if (words.isEmpty()) return
        // Index 0 is the room page, because the adapter gets the list in the order room, user.
        if (mViewPager1.currentItem == 0) mRoomFragment.search(words) else mUserFragment.search(words)
        hintKeyBoard()
    }

    private fun hintKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.windowToken?.let {
            imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    class SearchPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getCount() = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]
    }
}
