package me.redcircle.yahlla.app.event

import android.graphics.Point

import com.calverex.common.entity.GiftConfig
import com.calverex.common.enum_.Currency

/**
 * 房间添加礼物成员
 */
class SelectedGiftEvent(
    val gift: GiftConfig, val quantity: Int,
    val json: String = "", val type: String = Currency.GOLD.type, startValue: Point
) : BaseEvent()
