/*
 * Binds each BillResponse to an item_bill_list row, showing its title, creation time and a signed,
 * colored amount; a null item binds nothing.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.DatetimeUtil
import me.redcircle.yahlla.mvp.model.entity.BillResponse

class BillListAdpter(data:ArrayList<BillResponse>):BaseQuickAdapter<BillResponse,BaseViewHolder>(R.layout.item_bill_list,data){
    override fun convert(helper: BaseViewHolder, item: BillResponse?) {
        item?.let {
            helper.setText(com.calverex.yahlla.R.id.tv_title,item.title)

            //金额控件
            val tvMoney = helper.getView<TextView>(R.id.tv_money)
            // createTime must be non-null or the !! throws during binding; it is shown as
            // day/month/year with 24-hour time.
            helper.setText(R.id.tv_time,DatetimeUtil.formatDate(item.createTime!!,"dd/MM/yyyy HH:mm"))
            //设置金额
            if (item.type == 0)
            {
                // Type 0 gets a plus sign and one color; every other type gets a minus sign and
                // the other color.
                tvMoney.text = "+${item.quantity}"
                tvMoney.setTextColor(Color.parseColor("#01EEC0"))

            } else {
                tvMoney.text = "-${item.quantity}"
                tvMoney.setTextColor(Color.parseColor("#FF2C80"))
            }
        }
    }
}
