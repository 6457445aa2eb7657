/*
 * Pairs an activation flag with a nullable BadgeConfig, which is also Serializable.
 */
package com.calverex.common.entity

import java.io.Serializable

data class BadgeTables(
    val activation: Boolean,
    val badgeConfig: BadgeConfig?,
) : Serializable {

}
