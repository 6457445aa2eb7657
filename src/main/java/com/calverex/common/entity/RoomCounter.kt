/*
 * Holds mutable member and admin counts, both starting at zero.
 */
package com.calverex.common.entity

data class RoomCounter(
    var memberCount: Int = 0,
    var adminCount: Int = 0
) {
}
