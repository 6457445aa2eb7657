/*
 * Holds a user's charm and wealth levels, both defaulting to zero.
 */
package com.calverex.common.entity

data class UserLevel(val charmLevel: Int = 0, val wealthLevel: Int = 0)
