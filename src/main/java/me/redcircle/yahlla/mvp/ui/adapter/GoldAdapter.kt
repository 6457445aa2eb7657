/*
 * Binds each ProductConfigModel to an item_gold row with its candy amount and price; a null item
 * leaves the row unchanged.
 */
package me.redcircle.yahlla.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.ProductConfigModel

class GoldAdapter(data: ArrayList<ProductConfigModel>) :
    BaseQuickAdapter<ProductConfigModel, BaseViewHolder>(R.layout.item_gold, data) {
    override fun convert(helper: BaseViewHolder, item: ProductConfigModel?) {
        item?.let {
            helper.setText(R.id.tv_gold, item.obtainCandy.toString())
            // The escaped dollar sign is literal, so a unitPrice of 0.99 shows "$0.99".
            helper.setText(R.id.tv_money, "\$${item.unitPrice}")
        }
    }

}
