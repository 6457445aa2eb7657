/*
 * Immutable item record; all fields, even amount and id, are strings.
 */
package com.calverex.common.entity

import androidx.annotation.Keep

@Keep
data class Prop(
    val amount: String,
    val code: String,
    val cover: String,
    val id: String,
    val name: String,
    val sourceUrl: String,
    val type: String
){
}
