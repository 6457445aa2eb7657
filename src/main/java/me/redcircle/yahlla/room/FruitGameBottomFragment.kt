package me.redcircle.yahlla.room

import com.calverex.gridslot.dialog.SlotGameDialog

/**
 * 水果机游戏：从底部弹出的水果机（双层水果）面板
 */
class FruitGameBottomFragment : SlotGameDialog()
