package me.redcircle.utils.base

import com.calverex.common.base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet that opens fully expanded, at its whole height, and closes without stopping half way.
 */
abstract class BaseFullBottomSheetFragment<VM : BaseViewModel> : BaseBottomSheetFragment<VM>() {

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
