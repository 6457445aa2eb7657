/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments, where the list size sets the page
 * count.
 */
package com.calverex.common.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonPager2Adapter(fragmentActivity: FragmentActivity, private val list: List<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself, and a position outside the list throws.
        return list[position]
    }

}
