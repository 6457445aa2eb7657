/*
 * Winner entry pairing a prize id and rank with the user's profile.
 */
package com.calverex.treasurechest

import com.calverex.common.entity.UserProfile

data class TreasureChestWinnerUser(val prizeId: String, val rank: Int, val userProfile: UserProfile)
