/*
 * Forwards each scroll change to one optional listener, after ScrollView has handled it. Setting a
 * new listener replaces the old one, and nothing is forwarded until one is set.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that reports each scroll change to [setOnScrollChanged]'s listener. */
class MyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.scrollViewStyle
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * The listener's arguments are the new and old horizontal and vertical scroll offsets, in
     * pixels.
     */
    private var onScrollChanged: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    fun setOnScrollChanged(listener: (l: Int, t: Int, oldl: Int, oldt: Int) -> Unit) {
        onScrollChanged = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChanged?.invoke(l, t, oldl, oldt)
    }
}
