/*
 * Carries a list string, an optional productId and a recharge flag defaulting to false.
 */
package com.calverex.pan.event

import com.calverex.pan.BaseEvent

data class ShowRechargeDialog(
    val list:String,
    val productId:String?=null,
    val isRecharge:Boolean=false
):BaseEvent()
