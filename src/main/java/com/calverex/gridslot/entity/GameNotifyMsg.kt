/*
 * Bundles the upcoming round, the finished round's result, user data and a timestamp, and parses
 * the result's type into a BetType.
 */
package com.calverex.gridslot.entity

import com.calverex.gridslot.event.LotteryUser
import com.calverex.gridslot.repository.BetType

data class GameNotifyMsg(
    val nextGame: GridSlotNextGame,
    val result: GridSlotResult,
    val userData: LotteryUser = LotteryUser(),
    val nowTime: Long

) {
    val type: BetType get() {
        // Any name that valueOf rejects, including a case mismatch, yields BetType.NONE instead of
        // throwing.
        return try {
            BetType.valueOf(result.type)
        } catch (e: Throwable) {
            BetType.NONE
        }
    }
}
