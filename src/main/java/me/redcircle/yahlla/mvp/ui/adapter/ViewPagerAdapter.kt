/*
 * Adds and removes the very view objects it was given, so each page keeps its state across
 * scrolling, and each view is its own page key.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager over ready-made page views (EmojiFaceDialog's grid pages).
 */
class ViewPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
