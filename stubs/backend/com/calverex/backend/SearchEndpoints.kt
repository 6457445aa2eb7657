/* Stand-in for the Yahlla backend: the discover tab's and search's endpoints (the recent room trumpets, the premium
 * gift wall, a room by its id, a user by account, my followings/followers by account and a prop given to one of
 * them), answered from Backend's state: the trumpets and premium gifts sent, who follows whom, the props on sale
 * and the props each account owns. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

/** A trumpet (room broadcast) [sender] sent from [room]. */
class Trumpet(val id: String, val sender: Backend.Account, val room: Backend.Room, val message: String) {
    val createTime = System.currentTimeMillis()
}

/** A premium gift [sender] gave [receiver]: it shows on the gift wall. */
class PremiumGift(val id: String, val sender: Backend.Account, val receiver: Backend.Account, val giftPhoto: String, val quantity: Int) {
    val createTime = System.currentTimeMillis()
}

/** A prop on sale (a ride, an avatar frame, nobility...) and its price in gold and in diamonds. */
class Prop(val id: String, val type: String, val name: String, val gold: BigDecimal, val diamond: BigDecimal)

fun Backend.searchEndpoints() {
    get("game_trumpet/latest_list") { request -> trumpets.asReversed().map { trumpet(it, request.account!!) } }
    get("gift/premium/gift/wall") { premiumGifts.asReversed().map { premiumGift(it) } }
    get("room_voice/search_account") { request ->
        rooms.filter { it.id == request.query["roomAccount"] }.map { room(it, request.account!!) }
    }
    get("user/profile/{account}/account") { request -> accounts.firstOrNull { it.account == request.query["account"] }?.let { profile(it) } }
    get("relation/subscription/search") { request ->
        val me = request.account!!
        val fans = request.query["type"] == "FANS"
        val users = if (fans) accounts.filter { me in it.following } else me.following
        users.filter { it.account.contains(request.query["account"].orEmpty()) }.map { user ->
            val follower = if (fans) user else me
            val followed = if (fans) me else user
            JsonObject().apply {
                addProperty("id", "${follower.id}-${followed.id}")
                add("userProfile", profile(user))
                add("userSubscription", JsonObject().apply {
                    addProperty("id", "${follower.id}-${followed.id}")
                    addProperty("mutualRelations", follower in followed.following)
                    addProperty("subscribeUserId", followed.id)
                    addProperty("userId", follower.id)
                })
            }
        }
    }
    post("props/give_away") { giveProp(it) }
}

/** [request]'s account gives the prop it names to the account it names for the term it names (else the prop's first), paid in
 * gold or diamonds at that term's price and billed (as a purchase); answers what is left. */
fun Backend.giveProp(request: Backend.Request): BigDecimal {
    val giver = request.account!!
    val prop = propsOnSale.firstOrNull { it.id == request.body.get("propsId")?.asString } ?: throw Backend.Failure(1005, "The prop does not exist")
    val receiver = user(request.body.get("acceptUserId")?.asString)
    val days = request.body.get("days")?.asInt?.takeIf { it > 0 } ?: terms(prop).first()
    val currency = request.body.get("currencyType")?.asString
    pay(giver, if (currency == "DIAMOND") "diamond" else "gold", price(prop, currency, days), prop.name)
    addTerm(receiver, prop, days)
    return if (currency == "DIAMOND") giver.diamond else giver.candy
}

/** [sender] sends a trumpet from [room] (as a room's trumpet does); it leads the recent list. */
fun Backend.addTrumpet(sender: Backend.Account, room: Backend.Room, message: String) =
    Trumpet((trumpets.size + 1).toString(), sender, room, message).also { trumpets += it }

/** [sender] gives [receiver] a premium gift; it leads the gift wall. */
fun Backend.addPremiumGift(sender: Backend.Account, receiver: Backend.Account, giftPhoto: String, quantity: Int) =
    PremiumGift((premiumGifts.size + 1).toString(), sender, receiver, giftPhoto, quantity).also { premiumGifts += it }

/** A prop put on sale. */
fun Backend.addProp(type: String, name: String, gold: Int, diamond: Int) =
    Prop((propsOnSale.size + 1).toString(), type, name, gold.toBigDecimal(), diamond.toBigDecimal()).also { propsOnSale += it }

/** [follower] follows [followed]. */
fun Backend.follow(follower: Backend.Account, followed: Backend.Account) {
    follower.following += followed
}

/** A trumpet as RoomBroadCastEntity, seen by [viewer]. */
private fun Backend.trumpet(trumpet: Trumpet, viewer: Backend.Account) = JsonObject().apply {
    addProperty("id", trumpet.id)
    addProperty("createTime", trumpet.createTime)
    addProperty("message", trumpet.message)
    add("roomProfileCO", room(trumpet.room, viewer))
    add("useProps", JsonArray())
    add("userProfileCO", profile(trumpet.sender))
    addProperty("userSVipLevel", "NONE")
}

/** A premium gift as DiscoverGiftWallEntity. */
private fun premiumGift(gift: PremiumGift) = JsonObject().apply {
    addProperty("id", gift.id.toLong())
    addProperty("sendUserId", gift.sender.id.toLong())
    addProperty("sendUserName", gift.sender.nickname)
    addProperty("sendUserAvatar", "")
    addProperty("acceptUserId", gift.receiver.id.toLong())
    addProperty("acceptUserName", gift.receiver.nickname)
    addProperty("acceptUserAvatar", "")
    addProperty("createTime", gift.createTime)
    addProperty("giftPhoto", gift.giftPhoto)
    addProperty("quantity", gift.quantity)
}
