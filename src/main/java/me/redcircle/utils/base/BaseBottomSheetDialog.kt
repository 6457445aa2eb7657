/*
 * Gives bottom sheet dialogs a fixed theme and a set setup order: the subclass layout becomes the
 * content, the sheet background is made transparent, then the subclass initView runs.
 */
package me.redcircle.utils.base

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.redcircle.utils.R

abstract class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        // Clear the sheet's default background so the content layout's own shape shows
        window?.apply {
            findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        }
        // Runs after setContentView, so subclasses can find their views here.
        initView()
    }

    protected abstract fun initView()

    protected abstract fun getContentView(): Int
}
