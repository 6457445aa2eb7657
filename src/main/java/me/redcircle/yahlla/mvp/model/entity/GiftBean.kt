/*
 * Serializable gift entry; as a data class, its equality and hashing compare only id.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class GiftBean(
    var id: String
) : Serializable {
    var type:String = ""
    var giftCode: String? = ""
    var giftCandy: String? = ""
    var giftIntegral: String? = ""
    var giftPhoto: String? = ""
    var giftSourceUrl: String? = ""
    var special: String? = ""
    /**
     * The getter reports false when the stored value is null.
     */
    var isSelected: Boolean? = false
        get() = field ?: false
    var bagId: String? = ""
}
