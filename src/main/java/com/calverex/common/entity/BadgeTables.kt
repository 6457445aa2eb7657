/*
 * Pairs an activation flag with badge settings that may be null.
 */
package com.calverex.common.entity

data class BadgeTables(
    val activation: Boolean,
    val badgeConfig: BadgeConfig?,
) {

}
