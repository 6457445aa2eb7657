/*
 * Holds rake amounts for homeowner, initiator and system; nested classes do not extend Resp.
 */
package com.calverex.pan.repository

sealed class Resp {

    data class Rake(
        val homeownerRakeCandy: Float, // 房主抽成
        val initiatorRakeCandy: Float, // 发起人抽成
        val systemRakeCandy: Float
    )

}
