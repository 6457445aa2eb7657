/*
 * Request bodies for game calls, as data classes whose defaults read the current user from
 * InfoUtils and game values from Pan.instance at construction time, so build them after those are
 * set.
 */
package com.calverex.pan.repository

import com.calverex.common.utils.InfoUtils
import com.calverex.pan.ObtainType
import com.calverex.pan.Pan

/**
 * The nested classes do not extend Req, so it acts only as a namespace, not as a sealed hierarchy
 * for `when` matching.
 */
sealed class Req {

    data class Create(
        val initiateUserId: String = InfoUtils.user.id, // 用户ID
        val gameCandy: Float = Pan.instance.gameCandy, // 场次对应金额
        val roomId: Long = Pan.instance.sessionId
    )

    /**
     * realBonus() runs on each construction without candyNumber, and toLong() throws
     * NumberFormatException if the user ID is not numeric.
     */
    data class Bonus(
        val obtainUserId: Long = InfoUtils.user.id.toLong(), // 用户ID
        val candyNumber: Float = Pan.instance.realBonus(),
        val obtainType: ObtainType = ObtainType.GAME_WINNING, // 获取方式
    )

    data class Rake(
        val homeownerUserId: Long, // 房主用户ID
        val initiatorUserId: Long, // 发起人用户id
        val candyTotal: Float, // 游戏总金额
    )

    data class Join(
        val initiateUserId: Long = InfoUtils.user.id.toLong(), // 用户ID
        val gameCandy: Float = Pan.instance.gameCandy, // 游戏金额
        val gameId: Long = Pan.instance.gameID // 游戏ID
    )

    data class End(
        val gameId: Long = Pan.instance.gameID, // 游戏ID
        val gameStatus: String = "END" // 游戏状态 END:结束
    )

    /**
     * roles has no default and comes before homeownerUserId, so callers usually pass it by name.
     */
    data class Create2(
        val roomId: Long = Pan.instance.sessionId, // 房间ID
        val gameGolds: Float = Pan.instance.gameCandy, // 游戏金额
        val roles: String, // 游戏角色
        val homeownerUserId: Long = InfoUtils.user.id.toLong()
    )

    data class Join2(
        val gameId: Long = Pan.instance.gameID // 游戏ID
    )

    data class UploadGameState(
        val gameId: Long = Pan.instance.gameID, // 游戏ID
        val weedOutUserId: Long = 0L, // 游戏淘汰了的玩家ID
        val jackpotUserId: Long = 0L, // 游戏中彩玩家ID
    )

    data class Start(
        val gameId: Long = Pan.instance.gameID // 游戏ID
    )


}
