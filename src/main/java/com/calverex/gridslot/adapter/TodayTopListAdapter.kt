/*
 * Fills each row of today's ranking with the rank, avatar, nickname and formatted gold amount of
 * one Resp.TodayTop entry.
 */
package com.calverex.gridslot.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.repository.Resp
import me.redcircle.utils.ext.loadAvatar

/**
 * 今日赢金币排行
 */
class TodayTopListAdapter(data: List<Resp.TodayTop>) :
    BaseQuickAdapter<Resp.TodayTop, BaseViewHolder>(R.layout.adapter_slot_today_top, data) {

    override fun convert(helper: BaseViewHolder, item: Resp.TodayTop) {
        // The rank is the row position plus one, so the data list must already be in ranking
        // order.
        helper.setText(R.id.id_text_view, (helper.layoutPosition + 1).toString())
        helper.getView<ImageView>(R.id.id_avatar).loadAvatar(item.userProfile.userAvatar)
        helper.setText(R.id.id_user_name, item.userProfile.userNickname)
        // GridSlot formats the amount the same way as in the other slot lists.
        helper.setText(R.id.id_title_text, GridSlot.get().formatMoney(item.goldsQuantity))
    }
}
