package me.redcircle.yahlla.app.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** [horizontalSpace] pixels between neighbouring items side by side and [verticalSpace] pixels between rows. */
class SpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpace / 2
        outRect.right = horizontalSpace - horizontalSpace / 2
        outRect.top = verticalSpace / 2
        outRect.bottom = verticalSpace - verticalSpace / 2
    }
}
