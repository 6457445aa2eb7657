/*
 * Serves pager pages from fragments and titles appended in pairs by addFragment; both lists share
 * indices, so getItem and getPageTitle return the pair added at that position.
 */
package me.redcircle.utils.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonPageAdapter(fm: FragmentManager, behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) :
    FragmentStatePagerAdapter(fm,behavior) {

    private val fragmentList = ArrayList<Fragment>()
    private val fragmentNameList = ArrayList<String>()

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getPageTitle(position: Int): CharSequence = fragmentNameList[position]

    override fun getCount(): Int = fragmentList.size

    /**
     * Without a title, the fragment class's simple name becomes the tab text.
     */
    fun addFragment(fragment: Fragment, title: String = fragment::class.java.simpleName) {
        fragmentList.add(fragment)
        fragmentNameList.add(title)
    }
}
