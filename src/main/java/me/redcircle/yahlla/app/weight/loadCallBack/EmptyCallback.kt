/*
 * LoadSir callback that supplies the layout_empty_common layout as a general empty-state view.
 */
package me.redcircle.yahlla.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback

import me.redcircle.yahlla.R

class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty_common
}
