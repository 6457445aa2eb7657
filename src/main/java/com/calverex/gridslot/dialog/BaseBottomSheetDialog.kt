/*
 * Abstract bottom sheet dialog with a custom theme, where onCreate inflates the subclass layout
 * from getContentView, clears the sheet background and then calls initView.
 */
package com.calverex.gridslot.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.redcircle.utils.R

/**
 * GridSlot module
 * Description: Base Bottom Sheet Dialog
 */
@Suppress("unused")
abstract class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    @LayoutRes
    protected abstract fun getContentView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        // This runs after setContentView so the design_bottom_sheet container already exists, and
        // making it transparent lets the layout's own background show.
        this.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)    // Set transparent background
        initView()
    }

    protected abstract fun initView()
}
