/*
 * Describes one participant in a game; jackpot is a nullable var, so it can be reassigned after
 * the object is built.
 */
package com.calverex.pan.repository

data class GameMember(
    val id: Long,
    val gameId: Long,
    val userId: Long,
    val roomId: Long,
    val userNickname: String,
    val userAvatar: String,
    val createTime: Long,

    var jackpot: Boolean?,

    val randomNumber: Int = 0
)
