/*
 * Gives subclasses a bottom-sheet dialog fragment they fill with a layout and view setup.
 * onCreateDialog builds a BottomSheetDialog with an overridable theme, size and gravity, clears
 * the sheet background, and sets the sheet to skip its collapsed state. onCreateView inflates
 * getContentLayoutId, and onViewCreated then hands off to initViews. The cancel helpers work only
 * after the dialog exists.
 */
package com.calverex.common.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calverex.common.R
import com.calverex.common.instance.MainInstance
import kotlin.math.roundToInt

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    abstract fun getContentLayoutId(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context no BottomSheetDialog can be built, so the default dialog is returned
        // and the custom theme, size and behaviour are all skipped.
        if (context == null) return super.onCreateDialog(savedInstanceState)
        val mBsDialog = BottomSheetDialog(requireContext(), getDialogTheme())
        val dialogWindow = mBsDialog.window
        if (dialogWindow != null) {
            dialogWindow.setLayout(getDialogWidth(), getDialogHeight())
            dialogWindow.setGravity(getGravity())
            //解决出现黑边问题
            dialogWindow.findViewById<View>(R.id.design_bottom_sheet)?.background =
                ColorDrawable(Color.TRANSPARENT);
        }
        val mDialogBehavior = mBsDialog.behavior
        // With skipCollapsed set, a sheet that is hidden after being expanded goes straight to
        // hidden and does not stop in the collapsed state.
        settingBehavior(mDialogBehavior)
        return mBsDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getContentLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs only after the content view is inflated, so subclasses can look up child
        // views there.
        initViews()
    }

    protected abstract fun initViews()

    protected open fun getDialogTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    protected open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun getDialogHeight(): Int {
        // The height is 85% of MainInstance's screen height, rounded; for example, 1920 gives
        // 1632.0, which becomes 1632.
        return (MainInstance.get().screenHeight * 0.85).roundToInt()
    }

    protected open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 不展开
     */
    protected fun settingBehavior(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.skipCollapsed = true
    }

    /**
     * 是否可取消
     */
    protected fun cancelable(bool: Boolean) {
        // dialog is null until onCreateDialog has run, so an earlier call does nothing because of
        // the safe call; the same holds for canceledOnTouchOutside.
        dialog?.setCancelable(bool)
    }

    /**
     * 点击外部，是否可以关闭弹框
     */
    protected fun canceledOnTouchOutside(bool: Boolean) {
        dialog?.setCanceledOnTouchOutside(bool)
    }
}
