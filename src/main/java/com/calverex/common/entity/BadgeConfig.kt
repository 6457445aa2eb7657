/*
 * Serializable badge record: id is required; the other fields are nullable and default to empty
 * strings.
 */
package com.calverex.common.entity

import java.io.Serializable

data class BadgeConfig(
    val id: String,
    val selectUrl: String? = "",
    val notSelectUrl: String? = "",
    val badgeKey: String? = "",
    val milestone: String? = "",
    val animationUrl: String? = "",
) : Serializable {
}
