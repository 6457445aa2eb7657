/*
 * Builds a dialog from the layout resource that getContentView() returns, with no title and the
 * theme from getDialogTheme(). The style has to be set in onCreate, before the dialog exists. The
 * window can only be sized after that, so the transparent background, the size and the gravity are
 * applied later, in onActivityCreated. By default the dialog spans the full width, wraps its
 * height and is centred. Subclasses change this by overriding the four open getters.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calverex.common.R

/**
 * Dialog whose content is the layout getContentView() names, laid out in its window with the width, height and
 * gravity the subclass gives, in the theme getDialogTheme() names.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, getDialogTheme())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If there is no dialog or no window yet, the whole block is skipped and the defaults of
        // the theme stay in place.
        dialog?.window?.run {
            // A transparent window background means that only the inflated layout's own background
            // is seen.
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(getGravity())
        }
    }

    abstract fun getContentView(): Int

    protected open fun getDialogTheme(): Int {
        return R.style.customDialog
    }

    protected open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun getGravity(): Int {
        return Gravity.CENTER
    }
}
