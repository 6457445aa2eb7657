/*
 * Shows a small popup with two room actions, lock room and theme settings. Each tap reports code 1
 * or 2 to the listener and then closes the popup. Taps outside the popup also close it.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import me.redcircle.yahlla.R

class RoomMorePopWind(ctx: Context) : PopupWindow(ctx) {

	private var recordingView: View? = null

	private var roomMorePopWindListener: RoomMorePopWindListener? = null

	init {
		init(ctx)
	}

	private fun init(context: Context) {
		val inflater = LayoutInflater.from(context)
		recordingView = inflater.inflate(R.layout.dialog_room_more, null)
		contentView = recordingView
		width = ViewGroup.LayoutParams.WRAP_CONTENT
		height = ViewGroup.LayoutParams.WRAP_CONTENT
		isTouchable = true
		// Not focusable, so the window underneath keeps key input while the popup is open.
		isFocusable = false
		isOutsideTouchable = true
		setBackgroundDrawable(context.resources.getDrawable(android.R.color.transparent))

		recordingView?.findViewById<TextView>(R.id.tv_lock_room)!!.also {
			it.setOnClickListener {
				// The listener is told before dismiss runs; with no listener set, the tap only
				// closes the popup.
				roomMorePopWindListener?.onItemClick(1)
				dismiss()
			}
		}

		recordingView?.findViewById<TextView>(R.id.tv_theme_settings)!!.also {
			it.setOnClickListener {
				roomMorePopWindListener?.onItemClick(2)
				dismiss()
			}
		}
	}

	fun setRoomMorePopWindListener(roomMorePopWindListener: RoomMorePopWindListener) {
		this.roomMorePopWindListener = roomMorePopWindListener
	}

	interface RoomMorePopWindListener {
		fun onItemClick(postion: Int)
	}
}
