/*
 * Holds one room box schedule entry: reward props, the contribution as an Int, a status string,
 * the rule and winners.
 */
package com.calverex.treasurechest.repository

import com.calverex.common.entity.RoomBoxGift
import com.calverex.common.entity.Rule
import com.calverex.treasurechest.TreasureChestWinnerUser

data class RoomBoxConfig(
    val activityRewardProps: ArrayList<RoomBoxGift>,
    val currentContribution: Int,
    val status: String,
    val rule: Rule,
    val winnerUserProfiles: List<TreasureChestWinnerUser> = emptyList()
) {
}
