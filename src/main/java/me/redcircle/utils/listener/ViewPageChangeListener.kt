/*
 * Adapts ViewPager page-change callbacks to lambdas. Each callback passes its arguments straight
 * through, and any lambda left out defaults to doing nothing, so callers supply only the events
 * they need.
 */
package me.redcircle.utils.listener

import androidx.viewpager.widget.ViewPager

class ViewPageChangeListener(
    private val onSelected : (position : Int) -> Unit = {},
    private val onScrolled : (position : Int, positionOffset : Float, positionOffsetPixels : Int) -> Unit = { _p0,_p1, _p2 -> },
    private val onStateChanged : (state : Int) -> Unit = {}
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = onStateChanged.invoke(state)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = onScrolled.invoke(position, positionOffset,positionOffsetPixels)

    override fun onPageSelected(position: Int) = onSelected.invoke(position)
}
