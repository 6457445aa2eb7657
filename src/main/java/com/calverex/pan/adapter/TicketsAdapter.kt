/*
 * Binds each ticket's number into a text view and sets the view's selected state from the ticket's
 * checked flag, so the layout can style chosen tickets.
 */
package com.calverex.pan.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.pan.R
import com.calverex.pan.entity.TicketsBean

class TicketsAdapter(list: ArrayList<TicketsBean>) : BaseQuickAdapter<TicketsBean, BaseViewHolder>(R.layout.layout_text_candy, list) {
    override fun convert(helper: BaseViewHolder?, item: TicketsBean?) {
        val tv = helper?.getView<TextView>(R.id.id_text_view) ?: return
        tv.text = item?.num
        // A null item counts as unselected.
        tv.isSelected = item?.isChecked == true
    }

}
