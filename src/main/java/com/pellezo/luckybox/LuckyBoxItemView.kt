/*
 * Contract for views that show a GiftConfig, switch focus, reset and report a type string.
 */
package com.pellezo.luckybox

import com.calverex.common.entity.GiftConfig

interface LuckyBoxItemView {
    fun setupGift(entity: GiftConfig)
    fun reset()
    fun setFocus(isFocused: Boolean)
    fun showRare()
    fun getType(): String
}
