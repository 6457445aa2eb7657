/*
 * Badge settings whose optional fields default to empty strings yet also accept null.
 */
package com.calverex.common.entity

data class BadgeConfig(
    val id: String,
    val selectUrl: String? = "",
    val notSelectUrl: String? = "",
    val badgeKey: String? = "",
    val milestone: String? = "",
    val animationUrl: String? = "",
) {
}
