/*
 * Spreads each column gap across the two cells beside it, so every cell gives up the same width
 * and the outer edges stay flush. Each row except the first also gets a top gap.
 */
package com.calverex.common.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid: [horizontalSpacing] pixels between the columns and [verticalSpacing] pixels between the
 * rows, none on the outer edges.
 */
class GridItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any layout manager other than a grid counts as a single column, so start and end are
        // both 0 and only the vertical gaps apply.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Example with 30 px over 3 columns: column 0 gets 0/20, column 1 gets 10/10 and column 2
        // gets 20/0. Each pair of neighbours adds up to 30, and every cell loses 20.
        val start = column * horizontalSpacing / spanCount
        val end = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        // Mirrored for right-to-left layouts, so the first column keeps 0 on its outer (right)
        // edge.
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
        // Positions below spanCount make up the first row.
        outRect.top = if (position >= spanCount) verticalSpacing else 0
    }
}
