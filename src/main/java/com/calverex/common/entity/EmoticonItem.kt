/*
 * Carries the same three fields as EmojiEntity, but all have defaults.
 */
package com.calverex.common.entity

data class EmoticonItem(
    val coverUrl: String = "",
    val sourceUrl: String = "",
    val type: String = "",
) {
}
