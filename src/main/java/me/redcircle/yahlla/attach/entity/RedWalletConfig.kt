/*
 * Lists of selectable amounts and people numbers, both empty unless supplied.
 */
package me.redcircle.yahlla.attach.entity

data class RedWalletConfig (
    val amounts: List<Int> = emptyList(),
    val peopleNumbers: List<Int> = emptyList()
)
