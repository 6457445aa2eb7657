/*
 * Factory that returns a new RewardHistoryAdapter over an empty mutable list.
 */
package com.calverex.gridslot.dialog

import com.calverex.gridslot.adapter.RewardHistoryAdapter

internal object SlotGameDialogMOpenRewardAdapterClosure2 : () -> RewardHistoryAdapter {
    override fun invoke(): RewardHistoryAdapter = RewardHistoryAdapter(mutableListOf())
}
