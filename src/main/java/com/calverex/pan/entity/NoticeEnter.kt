/*
 * Holds one game notice: the initiator, game id, candy amount, start flag and event lists, plus
 * mutable fields that are set after construction.
 */
package com.calverex.pan.entity

import com.calverex.pan.event.Data

data class NoticeEnter(val panMsgFlag: Int,
                       val initiatorId: String,
                       val gameId: Long,
                       val candy: Float,
                       val isStart: Boolean,
                       val list: List<Data.PanEvent>,

                       val randomList: ArrayList<Data.PanEvent> = ArrayList()
) {

    //是否已经转获奖、不中奖
    var targetId = "0"

    var dismissTime = 0L

    var joinMemberCount = 0
}
