/*
 * Holds cover and source URLs; type may be omitted when constructing.
 */
package com.calverex.common.entity

data class EmojiEntity(val coverUrl: String, val sourceUrl: String,val type: String ="") {
}
