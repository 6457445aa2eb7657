/*
 * Shows a number as one or two digit images. Values from 99 upward appear as 99. A single color
 * filter can be applied to both digit images and to the viewDigitX image.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.widget.LinearLayout

import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.ViewCustomDigitBinding

import kotlin.math.floor

/**
 * 自定义数字View
 */
class DigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    private val mBinding: ViewCustomDigitBinding = ViewCustomDigitBinding.bind(
        inflate(context, R.layout.view_custom_digit, this)
    )

    /**
     * 设置数字
     */
    fun setDigit(digit: Int) {
        // The second image is hidden below 10, so single-digit values take one slot.
        mBinding.viewDigit2.visibility = if (digit < 10) GONE else VISIBLE
        when {
            // Any value of 99 or more shows as 99; for example, 150 displays 9 and 9.
            digit >= 99 -> {
                mBinding.viewDigit1.setImageResource(R.mipmap.ic_digit_9)
                mBinding.viewDigit2.setImageResource(R.mipmap.ic_digit_9)
            }
            // This branch also takes negatives, which getDigitImgRes turns into the zero image, so
            // -3 shows 0.
            digit < 10 -> mBinding.viewDigit1.setImageResource(getDigitImgRes(digit))
            digit > 0 -> {
                // For 10 to 98, the tens and units are split; for example, 47 gives floor(4.7)=4
                // and 47%10=7.
                mBinding.viewDigit1.setImageResource(getDigitImgRes(floor(digit / 10f).toInt()))
                mBinding.viewDigit2.setImageResource(getDigitImgRes(digit % 10))
            }
            else -> {
                mBinding.viewDigit2.setImageResource(R.mipmap.ic_digit_0)
            }
        }
    }

    /**
     * The same filter, or null, goes to all three images so they stay visually consistent.
     */
    fun setColorFilter(colorFilter: ColorFilter?) {
        mBinding.viewDigit1.colorFilter = colorFilter
        mBinding.viewDigit2.colorFilter = colorFilter
        mBinding.viewDigitX.colorFilter = colorFilter
    }

    /**
     * Only 1 to 9 get their own image; 0, negatives and anything above 9 fall through to the zero
     * image.
     */
    private fun getDigitImgRes(digit: Int): Int = when (digit) {
        1 -> R.mipmap.ic_digit_1
        2 -> R.mipmap.ic_digit_2
        3 -> R.mipmap.ic_digit_3
        4 -> R.mipmap.ic_digit_4
        5 -> R.mipmap.ic_digit_5
        6 -> R.mipmap.ic_digit_6
        7 -> R.mipmap.ic_digit_7
        8 -> R.mipmap.ic_digit_8
        9 -> R.mipmap.ic_digit_9
        else -> R.mipmap.ic_digit_0
    }
}
