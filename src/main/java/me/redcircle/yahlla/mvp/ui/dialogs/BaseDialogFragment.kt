package me.redcircle.yahlla.mvp.ui.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the dialogs that set their own style, window and view. Showing is safe and immediate: never twice nor
 * after the screen saved its state, and the dialog's view exists once show() returns (MusicControlDialog.show
 * fills it right after).
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved || manager.isDestroyed) return
        super.show(manager, tag)
        manager.executePendingTransactions()
    }
}
