/*
 * Declares a final BottomSheetDialogFragment subclass that adds no behaviour of its own.
 */
package me.redcircle.utils.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
