/*
 * Holds one bet entry: its fruit type, mutable gold amount and position.
 */
package com.calverex.gridslot.repository

data class BetItem(
    val type: BetType
    , var goldsQuantity: Float,
    val index:Int
) {
}
