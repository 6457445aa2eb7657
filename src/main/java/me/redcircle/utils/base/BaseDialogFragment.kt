package me.redcircle.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog whose content is the layout getContentView() names, on a transparent window; the subclasses set their
 * own style, gravity and size.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Broadcast dialogs are shown from IM notices at any time: not once the screen has saved its state, nor twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || manager.isStateSaved || manager.isDestroyed) return
        super.show(manager, tag)
    }

    abstract fun getContentView(): Int
}
