/*
 * Popup window listing three room roles: tapping admin, member or tourist calls the registered
 * callback with 0, 1 or 2. The layout and listeners are set up once at construction, and the
 * caller supplies the callback afterwards through addRoleCallback.
 */
package me.redcircle.yahlla.attach.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.R

/**
 *  房间身份设置(弹出框)
 */
class SetupRolePopup(private val mContext: Context) : PopupWindow(mContext) {

    init {
        initView()
    }

    /**
     * Starts as a no-op, so taps before registration do nothing. The click listeners read this
     * field on each tap, so the most recently registered callback is the one that runs.
     */
    private var mRoleCallback: (Int) -> (Unit) = { }

    private fun initView() {
        contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.popup_role, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isFocusable = false // 设置不能获取焦点
        isOutsideTouchable = true

        // A background drawable is set so that, together with isOutsideTouchable, a touch outside
        // the popup can dismiss it.
        contentView.getDrawable(android.R.color.transparent).also { setBackgroundDrawable(it) }
        contentView.findViewById<TextView>(R.id.tv_popup_auth_admin).setOnClickListener {
            mRoleCallback(0)
        }

        contentView.findViewById<TextView>(R.id.tv_popup_auth_member).setOnClickListener {
            mRoleCallback(1)
        }

        contentView.findViewById<TextView>(R.id.tv_popup_auth_tourist).setOnClickListener {
            mRoleCallback(2)
        }
    }

    fun addRoleCallback(roleCallback: (Int) -> Unit) {
        mRoleCallback = roleCallback
    }

    /**
     * Measured size of the content, which stays 0 until the view has been measured, for example by
     * calling measure() or after the popup is shown.
     */
    val windowWidth: Int get() {
        return contentView.measuredWidth
    }

    val windowHeight: Int get() {
        return contentView.measuredHeight
    }
}
