package me.redcircle.yahlla.app.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text that runs [onClick]; its colour comes from the text's own colour spans, without underline. */
class ClickableSpanCallback(private val onClick: (View) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
