/*
 * Serializable body for sendBagBatchGift; quantity starts at 0 and the string fields start empty.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class BagRequest(var id: String?) : Serializable {
    var quantity: Int? = 0

    var roomId: String = ""

    var acceptUserId: String = ""

    var giftId: String = ""
}
