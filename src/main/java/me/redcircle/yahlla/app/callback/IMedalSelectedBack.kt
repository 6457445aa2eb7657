package me.redcircle.yahlla.app.callback

import com.calverex.common.entity.BadgeConfig

/**
 * Callback that takes a position and the BadgeConfig selected there.
 */
interface IMedalSelectedBack {
    fun selectedMedal(postion:Int,tables: BadgeConfig)
}
