package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.model.entity.GroupGift

class RegisterRewardAdapter(
    list: ArrayList<GroupGift>,

    ) : BaseQuickAdapter<GroupGift, BaseViewHolder>(R.layout.adapter_gift_group_2, list) {
    override fun convert(helper: BaseViewHolder?, item: GroupGift?) {
        if (null != helper && null != item) {
            when (item.type) {
                "GOLD" -> {
                    helper.setText(R.id.id_text_view, item.golds)
                    helper.getView<ImageView>(R.id.id_image_view).load(R.mipmap.ic_group_gold)
                }
                "AVATAR_FRAME", "RIDE" -> {
                    helper.getView<ImageView>(R.id.id_image_view).load(item.props.propsPhoto)
                    helper.setText(
                        R.id.tv_adapter_gift_group_flag_flag_time,
                        String.format("%sD", item.props.effectDuration)
                    )
                    helper.setGone(R.id.tv_adapter_gift_group_flag_flag_time, true)
                    helper.setText(R.id.id_text_view, item.props.propsCandy?.toInt()?.toString())
                }
                "GIFT" -> {

                    helper.setText(
                        R.id.tv_adapter_gift_group_flag_flag_count,
                        String.format("X%s", item.gift.quantity)
                    )
                    helper.setGone(R.id.tv_adapter_gift_group_flag_flag_count, true)
                    helper.getView<ImageView>(R.id.id_image_view).load(item.gift.content.giftPhoto)
                    helper.setText(R.id.id_text_view, item.gift.content.giftCandy)

                }
                else -> {
                    helper.setGone(R.id.tv_adapter_gift_group_flag_flag_count, false)
                    helper.setGone(R.id.tv_adapter_gift_group_flag_flag_time, false)
                    helper.setText(R.id.id_text_view,"0")
                }
            }
        }
    }
}
