/*
 * Declares two labels for the source of a bonus amount.
 */
package com.calverex.pan

/**
 * Declaration order fixes the ordinals: GAME_RAKE is 0, GAME_WINNING is 1.
 */
enum class ObtainType {
    /**赠送奖金*/
    GAME_RAKE,
    /**中奖奖金*/
    GAME_WINNING
}
