/*
 * Draws count dots 24 dp apart along a thin line, centred in the padded area. Indices in the
 * selected set get a 5 dp radius and the highlight colour, and the others get 3 dp. show changes
 * the count and needs a new layout because the wanted width depends on it, while
 * refreshSelectedIndexSet only redraws. In right-to-left layouts index 0 is at the right end.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import kotlin.math.roundToInt

/** A row of points joined by a line, one per page; the selected points are drawn larger and in colour. */
class PointProcessBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = dp(3f)
    private val selectedRadius = dp(5f)
    private val spacing = dp(24f)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66FFFFFF")
        strokeWidth = dp(1f)
    }
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99FFFFFF") }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB011") }

    private var count = 0
    private var selected: Set<Int> = emptySet()

    /** Shows [count] points with those at [selectedIndexSet] selected. */
    fun show(count: Int, selectedIndexSet: Set<Int>) {
        // A negative count becomes 0, which draws nothing and asks for zero content width.
        this.count = count.coerceAtLeast(0)
        // The set is stored as given. Indices outside 0 until count match no dot, so they draw
        // nothing.
        this.selected = selectedIndexSet
        requestLayout()
        invalidate()
    }

    /** Selects the points at [selectedIndexSet] instead of the ones before. */
    fun refreshSelectedIndexSet(selectedIndexSet: Set<Int>) {
        this.selected = selectedIndexSet
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width covers the distance between the first and last centres plus a selected radius
        // at each end, so the end dots are not cut. Example at density 2: 5 points give 4 × 48 + 2
        // × 10 = 212 px, plus padding. resolveSize then fits this to the parent's constraints.
        val wantedWidth = (if (count > 0) (count - 1) * spacing + 2 * selectedRadius else 0f).roundToInt() +
                paddingLeft + paddingRight
        // The height is one selected dot's diameter plus the vertical padding.
        val wantedHeight = (2 * selectedRadius).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val contentWidth = (count - 1) * spacing
        // Centres the dots horizontally. If the view is narrower than the dots need, startX moves
        // left of the padding and the outer dots are clipped.
        val startX = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        if (count > 1) {
            canvas.drawLine(startX, cy, startX + contentWidth, cy, linePaint)
        }
        for (i in 0 until count) {
            // In right-to-left layouts only the drawing position is mirrored; selection is still
            // checked by index.
            val position = if (rtl) count - 1 - i else i
            val cx = startX + position * spacing
            if (i in selected) {
                canvas.drawCircle(cx, cy, selectedRadius, selectedPaint)
            } else {
                canvas.drawCircle(cx, cy, radius, normalPaint)
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, for example 24 dp → 48 px at density 2.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
