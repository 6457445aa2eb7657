package me.redcircle.yahlla.app.weight.loadCallBack

import android.content.Context
import android.view.View

import com.kingja.loadsir.callback.Callback

import me.redcircle.yahlla.R

class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading

    // A tap while loading does not ask for another load.
    override fun onReloadEvent(context: Context, view: View): Boolean = true
}
