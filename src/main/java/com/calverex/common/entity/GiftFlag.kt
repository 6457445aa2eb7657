/*
 * Groups a list of gift configs under one tab string.
 */
package com.calverex.common.entity

import java.util.ArrayList

data class GiftFlag constructor(
    val giftConfigs: ArrayList<GiftConfig>,
    val giftTab: String
)
