/*
 * Wraps a string in a SpannableStringBuilder and attaches color, dp size, bold or click spans over
 * index ranges, each call returning the same builder so calls chain before build hands back the
 * styled text.
 */
package me.redcircle.yahlla.app.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class SpanBuilder(content: String) {

    /**
     * Every span lands on this single builder, and build returns it directly, so spans added after
     * build still change the returned text.
     */
    private var spannableString = SpannableStringBuilder(content)

    fun color(context: Context,
              start: Int,
              end: Int,
              @ColorRes colorRes: Int)
            : SpanBuilder {
        val span = ForegroundColorSpan(ContextCompat.getColor(context, colorRes))
        // Exclusive-exclusive flags keep text inserted at either edge of the range from taking the
        // span; start and end must lie within the content or setSpan throws.
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun color(start: Int, end: Int, @ColorInt color: Int): SpanBuilder {
        val span = ForegroundColorSpan(color)
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun size(start: Int, end: Int, dpSize: Int): SpanBuilder {
        // True means the size is in dp, so 14 gives 14 dp scaled by screen density.
        val span = AbsoluteSizeSpan(dpSize, true)
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun bold(start: Int, end: Int): SpanBuilder {
        val span = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun click(start: Int, end: Int, span: ClickableSpan): SpanBuilder {
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = spannableString
}
