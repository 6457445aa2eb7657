/*
 * Describes a room theme; every field has a default, so an empty constructor works.
 */
package com.calverex.common.entity

data class RoomTheme(

    val id: String = "0",
    val themeBack: String = "",
    val themeStatus: String = "",
    val useTheme: Boolean = false,

    )
