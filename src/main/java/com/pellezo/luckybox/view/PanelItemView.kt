/*
 * One slot of the lucky-box panel, implementing LuckyBoxItemView. setupGift stores the gift and
 * shows its photo and candy value. Focus is drawn as a foreground colour on the root layout, and
 * those changes go through post, so setFocus and reset may be called from a background thread.
 */
package com.pellezo.luckybox.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pellezo.luckybox.LuckyBoxItemView
import com.pellezo.luckybox.R
import com.calverex.common.entity.GiftConfig

import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.load

class PanelItemView : FrameLayout, LuckyBoxItemView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Only this constructor inflates the layout; it is the one Android calls when the view is
     * created from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_lucky_box_panel_item, this)
        initViews()
    }

    /**
     * Set by setupGift and read by getType.
     */
    private var mGift: GiftConfig? = null

    private fun initViews() {
    }

    /**
     * Append data to views.
     */
    override fun setupGift(entity: GiftConfig) {
        mGift = entity
        findViewById<ImageView>(R.id.iv_lucky_box_item_img)?.load(entity.giftPhoto)
        findViewById<TextView>(R.id.id_text_view).text = entity.giftCandy.toString()
    }

    /**
     * Get the gift id, or an empty string when no gift is set.
     */
    override fun getType(): String {
        return mGift?.id ?: ""
    }

    override fun showRare() {
        findViewById<ImageView>(R.id.iv_lucky_box_item_rare).visibility = View.VISIBLE
    }

    override fun setFocus(isFocused: Boolean) {
        post {
            // color_mask_dark_99 darkens the focused slot, while an unfocused slot gets a
            // transparent foreground.
            findViewById<ConstraintLayout>(R.id.id_root_view).foreground =
                    ColorDrawable(getColor(if (isFocused) R.color.color_mask_dark_99 else android.R.color.transparent))
        }
    }

    override fun reset() {
        post {
            findViewById<ConstraintLayout>(R.id.id_root_view).foreground =
                    ColorDrawable(getColor(android.R.color.transparent))
        }
    }

}
