package com.calverex.gridslot

import com.calverex.gridslot.repository.BetType

/**
 * GridSlot module
 * Description: 跑马灯面板上的一格（可下注的水果）
 */
interface SlotItemView {

    /** 高亮（无遮罩）或变暗（遮罩） */
    fun setFocus(isFocused: Boolean)

    /** 清除下注状态 */
    fun reset()

    fun getType(): BetType
}
