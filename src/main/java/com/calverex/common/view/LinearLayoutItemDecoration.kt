/*
 * Adds a fixed gap after every RecyclerView item except the last. The gap goes below the item when
 * the layout manager is a vertical LinearLayoutManager and to its right otherwise. getItemOffsets
 * stores the item's adapter position in currentPosition, and the helpers compare it with the last
 * index.
 */
package com.calverex.common.view

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class LinearLayoutItemDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {

    private var currentPosition = 0
    private var isRTL = false
    private var itemCount = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        currentPosition = parent.getChildAdapterPosition(view)
        isRTL = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (parent.layoutManager is LinearLayoutManager
            && (parent.layoutManager as LinearLayoutManager).orientation == RecyclerView.VERTICAL
        ) {
            // The last index is itemCount - 1, which is -1 for an empty or missing adapter.
            handleVerticalItem(outRect, (parent.adapter?.itemCount?:0) - 1)
        } else {
            handleHorizontalItem(outRect, (parent.adapter?.itemCount?:0) - 1)
        }
    }

    private fun handleVerticalItem(outRect: Rect, pos: Int) {
        if (currentPosition != pos) {
            // spacing is in dp and is converted with the system display metrics; for example, 8 dp
            // at density 2.0 gives 16 px.
            outRect.bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacing, Resources.getSystem().displayMetrics
            ).roundToInt()
        }
    }

    private fun handleHorizontalItem(outRect: Rect, pos: Int) {
        if (currentPosition != pos) {
            outRect.right = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacing, Resources.getSystem().displayMetrics
            ).roundToInt()
        }
    }
}
