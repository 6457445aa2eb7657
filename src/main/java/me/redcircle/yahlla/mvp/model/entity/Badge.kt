/*
 * Holds a badge key plus an optional BadgeTables list and an optional single entry.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.entity.BadgeTables

class Badge(
    val badgeKey: String,
    val badgeTables: ArrayList<BadgeTables>?,
    val badgeTable: BadgeTables?

)
