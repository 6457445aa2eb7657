/*
 * Carries optional on/off requests and a creator user id, and posts them through LiveEventBus on
 * the show_game_ludo key instead of EventBus.
 */
package com.calverex.common.event

import com.jeremyliao.liveeventbus.LiveEventBus

data class LudoGameEvent(
    val upSeat: Boolean? = null,
    val miniWindow: Boolean? = null,
    val toRecharge: Boolean? = null,
    val closeGame: Boolean? = null,
    val createUserId: String? = null,
) {

    fun post() {
        LiveEventBus.get<LudoGameEvent>("show_game_ludo").post(this)
    }
}
