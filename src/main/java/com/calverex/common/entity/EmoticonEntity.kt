/*
 * Bundles EmoticonItem entries with cover, id and naming fields; have is the only var, and every
 * parameter has a default.
 */
package com.calverex.common.entity

data class EmoticonEntity(
    val cover: String = "",
    val emojis: List<EmoticonItem> = listOf(),
    val groupCode: String = "",
    val groupName: String = "",
    var have: Boolean = false,
    val id: String = "",
    val sysOrigin: String = "",
    val amount: Int = 0,
)
