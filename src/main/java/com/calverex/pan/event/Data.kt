/*
 * Groups pan payloads: PanEvent and Consumption are BaseEvents whose defaults read Pan.instance at
 * construction, while PanData pairs a user with a Bitmap.
 */
package com.calverex.pan.event

import android.graphics.Bitmap
import com.calverex.pan.BaseEvent
import com.calverex.pan.Pan

sealed class Data{
    data class PanEvent(
        val userId: String,
        val userName: String,
        val avatar:String,
        val gameCandy:Float,
        val panMsgFlag:Int,
        val gameId:Long = Pan.instance.gameID
    ):BaseEvent() {
        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore these three flags.
         */
        var eliminated:Boolean=false
        var creatorIsJoin:Boolean=false
        var jackPot:Boolean?=false
    }
    data class Consumption(
        val number: Float = Pan.instance.gameCandy,
        val panMsgFlag: Int = 1):BaseEvent()
    data class PanData(
        val userId: String,
        val userName: String,
        val bitmap: Bitmap
    )
}
