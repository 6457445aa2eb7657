package me.redcircle.yahlla.attach.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.FirstRechargeRewardGift
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import java.util.Locale

class RoomFirstRechargeRewardAdapter(
    list: List<FirstRechargeRewardGift>,

    ) :
    BaseQuickAdapter<FirstRechargeRewardGift, BaseViewHolder>(R.layout.adapter_room_first_recharge_reward, list) {
    override fun convert(helper: BaseViewHolder?, item: FirstRechargeRewardGift?) {
        helper?.getView<ImageView>(R.id.id_image_view)?.apply {
            when (item?.type) {

                "GOLD" -> {
                    load(R.mipmap.ic_gold_pile)

                }
                "DIAMOND" -> {
                    load(R.mipmap.ic_diamond_big)

                }
                "BADGE" -> {
                    load(item?.cover)

                }
                "PROPS" -> {
                    load(item?.cover)

                }
                "GIFT" -> {
                    load(item?.cover)

                }
                else -> {
                    load(item?.cover)
                }
            }
        }
        helper?.getView<TextView>(R.id.id_text_view)?.apply {
            text = when (item?.type) {
                "DIAMOND", "GOLD" -> {
                    String.format(Locale.CHINA,"X%s", item?.amount)
                }
                "BADGE", "PROPS" -> {
                    String.format(Locale.CHINA,"%d dyas", item?.quantity)
                }
                "GIFT" -> {
                    String.format(Locale.CHINA,"X%d", item?.quantity)
                }
                else -> {
                    String.format(Locale.CHINA,"X%d", -1)
                }
            }
        }


    }

}
