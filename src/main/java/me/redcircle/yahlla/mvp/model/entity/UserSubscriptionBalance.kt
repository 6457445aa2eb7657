/*
 * Holds a user's candy balance, integral and flags, with optional subscriptions that keep one
 * nullable VIPModel per tier name. It implements Serializable.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class UserSubscriptionBalance(var candy: String = "0") : Serializable {

    data class Subscriptions(var vipType: String) : Serializable {
        var VIP: VIPModel? = null
        var SILVER_VIP: VIPModel? = null
        var GOLD_VIP: VIPModel? = null
        var SCRAP_IRON_VIP: VIPModel? = null
        var THREE_DAYS_FREE: VIPModel? = null
        var WASTE_MATERIAL_VIP: VIPModel? = null

        data class VIPModel(var vipType: String) : Serializable {
            /**
             * The getter turns a stored null into 0L, so an unset expiry reads as 0.
             */
            var vipExpireTime: Long? = 0L
                get() = field ?: 0L
        }


    }


    var subscriptions: Subscriptions? = null


    var exchangeIntegral: Boolean? = false
        get() = field ?: false
    var integral = ""
    /**
     * This flag has no null-mapping getter, unlike exchangeIntegral, so it can read as null.
     */
    var buyCandy: Boolean? = false
}
