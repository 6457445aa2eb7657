/*
 * LoadSir callback whose view is the layout_bill_empty layout.
 */
package me.redcircle.yahlla.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback

import me.redcircle.yahlla.R

class EmptyBillBack : Callback() {
    override fun onCreateView(): Int = R.layout.layout_bill_empty
}
