/*
 * Shows room box gifts in a list with two row layouts chosen per item type, and convert fills the
 * cover image on every row but sets the amount text only on type 0 rows.
 */
package com.calverex.treasurechest

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.common.entity.RoomBoxGift
import me.redcircle.utils.ext.load

class GiftConfigAdapter(list: MutableList<RoomBoxGift>) :
    BaseMultiItemQuickAdapter<RoomBoxGift, BaseViewHolder>(list){
    init {
        // Type 0 is the head item showing the amount, every other type is a plain reward item
        addItemType(0, R.layout.adapter_treasure_chest_reward_head)
        addItemType(1, R.layout.adapter_treasure_chest_reward)
    }

    override fun convert(helper: BaseViewHolder?, item: RoomBoxGift?) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) {
            return
        }
        // Any view type other than 0 takes the image-only branch and binds just the cover.
        when (helper.itemViewType) {
            0 -> {
                helper.getView<ImageView>(R.id.iv_treasure_chest_reward_image)
                    .load(item.cover)
                helper.setText(R.id.layout_treasure_chest_reward_gold, item.amount.toString())
            }
            else -> {
                helper.getView<ImageView>(R.id.iv_treasure_chest_reward_img_2).load(item.cover)
            }
        }
    }
}
