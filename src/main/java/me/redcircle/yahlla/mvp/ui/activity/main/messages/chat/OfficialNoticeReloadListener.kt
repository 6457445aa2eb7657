/*
 * Reload listener for the announcement screen; a reload request from a LoadSir state view does
 * nothing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.view.View
import com.kingja.loadsir.callback.Callback

internal object OfficialNoticeReloadListener : Callback.OnReloadListener {
    override fun onReload(v: View?) {

    }
}
