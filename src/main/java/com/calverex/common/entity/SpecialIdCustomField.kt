/*
 * Holds an account's customized field and an expiry time defaulting to zero.
 */
package com.calverex.common.entity

data class SpecialIdCustomField(
    val account: String,
    val customizeField: CustomizeField? = null,
    val expiredTime: Long = 0
)
