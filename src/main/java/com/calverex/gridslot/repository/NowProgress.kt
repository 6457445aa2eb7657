/*
 * Bundles the current round's bets and progress with nowTime; using lastProgress only raises a
 * compile warning.
 */
package com.calverex.gridslot.repository

data class NowProgress(
    val betTypes: List<BetTypes>,
    //本轮
    val thisProgress: GameProgress,
    //上轮
    @Deprecated("弃用",level = DeprecationLevel.WARNING)
    val lastProgress: GameProgress,
    val nowTime: Long
)
