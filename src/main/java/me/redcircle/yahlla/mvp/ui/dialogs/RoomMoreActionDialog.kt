/*
 * Builds a bottom sheet of room actions and reports each tap as an integer code to a single
 * callback set with addClickCallback. The codes passed in onCreate are the literals 1 to 8, which
 * equal the CLICK_* constants, so receivers can compare against those. The role and unread methods
 * look up views from the content view set in onCreate, so they belong after the dialog has been
 * created.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calverex.common.UserType
import me.redcircle.utils.ext.visible
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.isGone

class RoomMoreActionDialog(context: Context) :
	BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme2) {

	companion object {
		const val CLICK_MESSAGE = 1
		const val CLICK_THEME = 2
		const val CLICK_MANAGER = 3
		const val CLICK_STORE = 4
		const val CLICK_LOCK = 5
		const val CLICK_CLEAR = 6
		const val CLICK_MUSIC = 7
		const val CLICK_SETTING = 8
	}

	/**
	 * Defaults to a no-op, so taps before addClickCallback do nothing; each later call replaces
	 * the previous callback.
	 */
	private var mClickCallback: (Int) -> Unit = {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_room_more_action)
		// Clears the sheet container background so the layout's own background shows.
		window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
			?.setBackgroundResource(android.R.color.transparent)
		// 消息
		findViewById<TextView>(R.id.tv_room_more_msg)!!.setOnClickListener { mClickCallback(1) }
		// 主题
		findViewById<TextView>(R.id.tv_room_more_theme)!!.setOnClickListener { mClickCallback(2) }
		// 管理员
		findViewById<TextView>(R.id.tv_room_more_manager)!!.setOnClickListener { mClickCallback(3) }
		// 商店
		findViewById<TextView>(R.id.tv_room_more_store)!!.setOnClickListener { mClickCallback(4) }
		// 锁定房间
		findViewById<TextView>(R.id.tv_room_more_lock)!!.setOnClickListener { mClickCallback(5) }
		// 清屏
		findViewById<TextView>(R.id.tv_room_more_clear)!!.setOnClickListener {
			// Clear screen is the only action that closes the sheet itself before reporting its
			// code.
			dismiss()
			mClickCallback(6)
		}
		// 房间音乐
		findViewById<TextView>(R.id.tv_room_more_music)!!.setOnClickListener { mClickCallback(7) }
		// 设置
		findViewById<TextView>(R.id.tv_room_more_setting)!!.setOnClickListener { mClickCallback(8) }
	}

	fun setupExistUnread(existUnread: Boolean) {
		findViewById<View>(R.id.view_room_more_unread)?.isGone(existUnread)
	}

	fun addClickCallback(callback: (Int) -> Unit) {
		this.mClickCallback = callback
	}

	private fun isHomeOwner() {
		findViewById<TextView>(R.id.tv_room_more_theme)!!.visible()
		findViewById<TextView>(R.id.tv_room_more_setting)!!.visible()
		findViewById<TextView>(R.id.tv_room_more_music)!!.visible()
	}

	/**
	 * Only HOMEOWNER makes the theme, setting and music items visible; every other role leaves
	 * them as the layout defines them.
	 */
	fun role(role: UserType) {
		when (role) {
			UserType.HOMEOWNER -> {
				isHomeOwner()
			}
			else -> {
			}
		}
	}
}
