/*
 * Groups string keys for the slot module: two game type names, and event keys for close, game
 * over, reloads, stop, balance preload and countdown.
 */
package com.calverex.gridslot

sealed class SlotConst {

    object Common {
        const val TYPE_BARBECUE = "DOUBLE_LAYER_BARBECUE"
        const val TYPE_SLOT = "DOUBLE_LAYER_FRUIT"
    }
    object EventKey{
        const val CLOSE = "slot_game_close"
        const val GAME_OVER = "slot_game_game_over"
        const val RELOAD_PROGRESS = "slot_game_reload_progress"
        const val RELOAD_RESULT ="slot_game_reload_open_lottery_result"
        const val TRY_STOP = "slot_game_try_stop"
        const val PRE_LOAD_BALANCE = "slot_game_preload_balance"
        const val COUNTDOWN = "slot_game_countdown"
    }
}
