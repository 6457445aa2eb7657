/*
 * Lets a bottom sheet behavior take a state-change lambda instead of a full BottomSheetCallback;
 * slide events are ignored.
 */
package me.redcircle.utils.ext

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

inline fun BottomSheetBehavior<FrameLayout>.doOnStateChanged(
    crossinline stateChanged: (
        bottomSheet: View,
        newState: Int
    ) -> Unit
): BottomSheetCallback {
    val callback = object : BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // 空实现
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) = stateChanged(bottomSheet, newState)
    }
    // setBottomSheetCallback replaces any earlier callback instead of adding one. The returned
    // object lets the caller keep a reference to it.
    setBottomSheetCallback(callback)
    return callback
}
