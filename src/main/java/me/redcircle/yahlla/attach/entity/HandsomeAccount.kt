package me.redcircle.yahlla.attach.entity

import com.calverex.common.entity.PropsPrice

/**
 * 特权账号对象
 *
 * @property id String
 * @property isUse Boolean
 * @property specialAccount String?
 * @property propsPrices List<PropsPrice>
 * @constructor
 */
data class HandsomeAccount(
    var id: String = "",
    var isUse: Boolean = false,
    var specialAccount: String? = "",
    var propsPrices: List<PropsPrice> = emptyList()
)
