/*
 * Holds one turntable game as returned by the server: its status, remaining time and joined
 * members.
 */
package com.calverex.pan.repository

import java.util.ArrayList

data class GameInfo(
    val createTime: Long,
    val gameGolds: Float = 0f,
    val gameId: Long = 0L,
    val roomId: String,
    val status: GameState,
    val userId: String,
    val surplusTime: Long,
    val participatingUsers: ArrayList<GameMember> = arrayListOf()
)
