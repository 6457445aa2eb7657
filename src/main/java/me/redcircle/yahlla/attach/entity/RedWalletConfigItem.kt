/*
 * One selectable number whose isSelected flag is a var, so it can change in place.
 */
package me.redcircle.yahlla.attach.entity

data class RedWalletConfigItem (
    val number: Int = 0,
    var isSelected: Boolean = false
)
