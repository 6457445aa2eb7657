/*
 * Binds each recent winning fruit to one image. The image comes from GridSlot's slot or
 * Ferris-wheel resources, depending on isSlot, and only the first row is highlighted.
 */
package com.calverex.gridslot.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.repository.BetType

/**
 * 最近开奖的水果，最新的在最前并高亮
 */
class RewardHistoryAdapter(data: MutableList<BetType>, private val isSlot: Boolean = true) :
    BaseQuickAdapter<BetType, BaseViewHolder>(R.layout.adapter_slot_reward_history, data) {

    override fun convert(helper: BaseViewHolder, item: BetType) {
        helper.setImageResource(
            R.id.id_image_view,
            if (isSlot) GridSlot.get().getBetItemRes(item) else GridSlot.get().getFerrisWheelItemRes(item)
        )
        // Assigned for every row, true only at position 0, so a recycled holder never keeps an old
        // highlight.
        helper.getView<android.view.View>(R.id.id_image_view).isSelected = helper.layoutPosition == 0
    }
}
