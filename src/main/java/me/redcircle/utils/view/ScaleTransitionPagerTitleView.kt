/*
 * Tab title that scales with paging progress. It is full size when selected and minScale when not.
 * In between, scale follows enterPercent or leavePercent linearly, on top of the parent's color
 * transition.
 */
package me.redcircle.utils.view

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** A tab title that grows to full size as its page is entered and shrinks to [minScale] as it is left. */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    var minScale = 0.75f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setScale(1f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setScale(minScale)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Example with minScale 0.75 and enterPercent 0.4: 0.75 + 0.25 × 0.4 = 0.85.
        setScale(minScale + (1f - minScale) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Example with leavePercent 0.4: 1 − 0.25 × 0.4 = 0.9. A leavePercent of 1 gives minScale.
        setScale(1f + (minScale - 1f) * leavePercent)
    }

    /**
     * Both axes get the same factor, so the text keeps its proportions.
     */
    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
