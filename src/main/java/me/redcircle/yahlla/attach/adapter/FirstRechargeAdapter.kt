/*
 * Renders first-recharge reward entries in a single layout, switching on each GroupGift's type
 * string to pick the image source, the name text and the count text. Gifts read from the nested
 * gift object, rides and avatar frames from props, and gold from the golds field; unknown types
 * only get placeholder texts.
 */
package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.GroupGift

class FirstRechargeAdapter(list: ArrayList<GroupGift>) :
    BaseQuickAdapter<GroupGift, BaseViewHolder>(R.layout.adapter_recharge_first, list) {

    override fun convert(helper: BaseViewHolder?, item: GroupGift?) {
        // A null holder leaves nothing to bind, and a null item makes the run block skip, so the
        // row keeps whatever it last showed.
        if (helper == null) return
        item?.run {
            when (type) {
                //礼物
                "GIFT" -> {
                    // Quantity is prefixed with X, so a quantity of 3 shows as X3.
                    helper.setText(
                        R.id.tv_adapter_first_recharge_number,
                        "X${gift.quantity}"
                    )
                    // In this adapter library setGone with true makes the view VISIBLE, so the
                    // count is shown.
                    helper.setGone(R.id.tv_adapter_first_recharge_number, true)
                    helper.getView<ImageView>(R.id.id_image_view)
                        .load(gift.content.giftPhoto)
                    helper.setText(
                        R.id.tv_adapter_first_recharge_name,
                        R.string.gift_upcase
                    )
                }

                //座驾
                "RIDE" -> {
                    helper.getView<ImageView>(R.id.id_image_view)
                        .load(props.propsPhoto)
                    // Duration is suffixed with D, so an effectDuration of 7 shows as 7D.
                    helper.setText(
                        R.id.tv_adapter_first_recharge_number,
                        "${props.effectDuration}D"
                    )
                    helper.setGone(R.id.tv_adapter_first_recharge_number, true)
                    helper.setText(R.id.tv_adapter_first_recharge_name, R.string.ride)
                }

                //头像挂件
                "AVATAR_FRAME" -> {
                    helper.getView<ImageView>(R.id.id_image_view)
                        .load(props.propsPhoto)
                    helper.setText(
                        R.id.tv_adapter_first_recharge_number,
                        "${props.effectDuration}D"
                    )
                    helper.setGone(R.id.tv_adapter_first_recharge_number, true)
                    helper.setText(R.id.tv_adapter_first_recharge_name, R.string.head_wear)
                }

                //金币
                "GOLD" -> {
                    helper.getView<ImageView>(R.id.id_image_view)
                        .load(R.mipmap.ic_group_gold)
                    helper.setText(R.id.tv_adapter_first_recharge_name, R.string.gold_coin)
                    helper.setText(R.id.tv_adapter_first_recharge_number, "X$golds")
                }

                else -> {
                    // Unrecognised types, a null type included, show a count of 0 and an empty
                    // name, and no image is loaded.
                    helper.setText(R.id.tv_adapter_first_recharge_number, "0")
                    helper.setText(R.id.tv_adapter_first_recharge_name, "")
                }
            }
        }
    }

}
