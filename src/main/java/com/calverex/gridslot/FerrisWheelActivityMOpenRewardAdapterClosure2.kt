/*
 * Builds a new RewardHistoryAdapter for the bet history on each invoke, starting from an empty
 * BetType list with the flag false.
 */
package com.calverex.gridslot

import com.calverex.gridslot.adapter.RewardHistoryAdapter
import com.calverex.gridslot.repository.BetType

import java.util.ArrayList

/**
 * 历史下注记录
 */
internal object FerrisWheelActivityMOpenRewardAdapterClosure2 : () -> RewardHistoryAdapter {
    override fun invoke(): RewardHistoryAdapter {
       return RewardHistoryAdapter(ArrayList<BetType>(),false)
    }
}
