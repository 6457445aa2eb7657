/*
 * Carries a gift send request: the gift id, quantity, room and recipient user ids.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class GiftRequest(
    var giftId: String
) : Serializable {

    var quantity: Int? = 0

    var roomId: String = ""

    var acceptUserIds: ArrayList<String> = arrayListOf()
}
