/*
 * Links a badge config to a numeric id; neither field has a default.
 */
package com.calverex.common.entity

data class RoomBadge(
    val id: Long,
    val badgeConfig: BadgeConfig,
)
