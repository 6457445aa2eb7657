package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.view.View
import com.kingja.loadsir.callback.Callback

internal object MusicManageActivityInitDataClosure4 : Callback.OnReloadListener {
    // Reloading does nothing on this screen.
    override fun onReload(v: View?) {
    }

}
