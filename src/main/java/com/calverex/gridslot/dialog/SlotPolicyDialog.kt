/*
 * Shows a bottom sheet with the policy layout and a close button, and forces the sheet fully open
 * each time its window gains focus.
 */
package com.calverex.gridslot.dialog

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calverex.gridslot.R

class SlotPolicyDialog(context: Context) : BaseBottomSheetDialog(context) {

	override fun getContentView(): Int {
		return R.layout.dialog_slot_policy
	}

	override fun initView() {
		findViewById<ImageView>(R.id.id_image_view)?.setOnClickListener { dismiss() }
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		// This runs on every focus gain, so the sheet opens fully again after another window takes
		// focus and gives it back.
		if (hasFocus) {
			window?.apply {
				val behavior =
					BottomSheetBehavior.from(this.decorView.findViewById<FrameLayout>(R.id.design_bottom_sheet))
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}
}
