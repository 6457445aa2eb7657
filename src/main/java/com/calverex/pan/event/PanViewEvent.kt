/*
 * Nested cases extend BaseEvent, not PanViewEvent, so a when over PanViewEvent cannot match them.
 */
package com.calverex.pan.event

import com.calverex.pan.BaseEvent
import com.calverex.pan.Pan

sealed class PanViewEvent{
    data class Reset(val reset:String=""):BaseEvent()
    data class Remove(val userId: String,
                      val userName: String,
                      val avatar:String):BaseEvent()
    data class Refresh(
        val tickets:Float=Pan.instance.gameCandy
     ):BaseEvent()
    data class Show(
        val isShow:Boolean
    ):BaseEvent()
    data class Win(
        val userId: String,
        val userName: String,
        val avatar:String,
        val bonus:Float
    ):BaseEvent()
    data class ShowMaskDark(
        val isShow:Boolean
    ):BaseEvent()
}
