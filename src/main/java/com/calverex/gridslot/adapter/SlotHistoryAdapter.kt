/*
 * Binds a mixed list of game rows, bet rows and header rows. The item type of each entity picks
 * its layout, and convert fills in a row's views by its entity class. A game row shows the time
 * and winning fruit. A bet row shows the stake and the payout for that round.
 */
package com.calverex.gridslot.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calverex.common.ext.format
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.repository.BetTypes
import com.calverex.gridslot.repository.GameHistory

/**
 * 下注记录：每局（开奖时间、开奖水果）+ 表头 + 本局的下注
 */
class SlotHistoryAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Type codes 0, 1 and 2 must match the itemType the GameHistory, BetTypes and header entities
     * report, or a row gets the wrong layout.
     */
    init {
        addItemType(0, R.layout.adapter_slot_history_game)
        addItemType(1, R.layout.adapter_slot_history_bet)
        addItemType(2, R.layout.adapter_slot_history_head)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Items that are neither GameHistory nor BetTypes, such as the header row, keep their
        // layout exactly as inflated.
        when (item) {
            is GameHistory -> {
                helper.setText(R.id.id_text_view, item.createTime.format("yyyy-MM-dd HH:mm:ss"))
                helper.setImageResource(R.id.id_image_view, GridSlot.get().getBetItemRes(item.type))
            }
            is BetTypes -> {
                helper.setImageResource(R.id.id_image_view, GridSlot.get().getBetItemRes(item.type))
                helper.setText(R.id.id_text_view, GridSlot.get().formatMoney(item.betQuantity))
                // A bet pays only when its fruit is the round's winner. For example, a stake of
                // 100 at multiple 5 shows 500, and any other fruit shows 0.
                val win = if (item.type == item.winFruit) item.betQuantity * item.multiple else 0f
                helper.setText(R.id.id_title_text, GridSlot.get().formatMoney(win))
            }
        }
    }
}
