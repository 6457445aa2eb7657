/*
 * Holds one gift event as a data class: only giftId must be given, and the other thirteen fields
 * are mutable with defaults, so equals and copy() cover all fourteen.
 */
package com.tencent.message2

/**
 * giftPrice and special are strings defaulting to "0", not numbers.
 */
data class GiftMessage(val giftId: String,
                       var receiverName: String = "",
                       var giftCount: Int = 0,
                       var giftPic: String = "",
                       var giftPrice: String = "0",
                       var receiverId: String = "",
                       var sendUserName: String = "",
                       var sendUserPic: String = "",
                       var hitCombo: Int = 0,
                       var sendGiftTime: Long = 0L,
                       var currentStart: Boolean = false,
                       var jumpCombo: Int = 0, var giftSourceUrl: String = "",
                       var special: String = "0")
