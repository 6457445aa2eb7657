/* Stand-in for the Yahlla backend: the messages area's endpoints (the friend-request list is
 * FriendEndpoints'): sending a friend request, whether a user is my friend, blocking and unblocking a user and the block state of a
 * chat, and gifts: the gift catalogue by tab, each account's backpack, giving gifts for
 * gold (or diamonds) and from the backpack, to one or more receivers (a private chat or a room). Answered from the
 * state on Backend and its accounts: friendRequests, friends, blacklist, backpack, candy/diamond and Backend.gifts. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

/** A gift of the catalogue: its tab (ORDINARY, LUCKY_GIFT, NATIONAL_FLAG, CP, EXCLUSIVE), price, and GOLD or DIAMOND. */
class Gift(val id: String, val tab: String, val name: String, val price: Int, val type: String = "GOLD") {
    val photo = "http://images.example/gift_$id.webp"
    val animation = "http://images.example/gift_$id.svga"
}

/** [quantity] of a gift in an account's backpack; [id] is the backpack item's own id. */
class BagItem(val id: String, val gift: Gift, var quantity: Int)

fun Backend.chatEndpoints() {
    // body: userId, applyDesc; I am put on userId's friend requests, once
    post("user_relationship/friend_apply") { request ->
        val me = request.account!!
        val other = user(request.body.get("userId")?.asString)
        if (other in me.friends) throw Backend.Failure(1006, "You are already friends")
        if (me !in other.friendRequests) other.friendRequests += me
        true
    }
    get("user_relationship/check_friend") { request -> user(request.query["userId"]) in request.account!!.friends }
    post("shield/black/{shieldUserId}") { request ->
        val other = user(request.query["shieldUserId"])
        val me = request.account!!
        if (other !in me.blacklist) me.blacklist += other
        true
    }
    post("shield/black/cancel/{shieldUserId}") { request -> request.account!!.blacklist.remove(user(request.query["shieldUserId"])) }
    // the block state between me and userId, as ChatActivity names it
    get("shield/black/valid/blacklist/{userId}") { request ->
        val me = request.account!!
        val other = user(request.query["userId"])
        when {
            other in me.blacklist && me in other.blacklist -> "MUTUAL_BLACKOUT"
            other in me.blacklist -> "BLOCK_OPPONENT"
            me in other.blacklist -> "BLACK_YOURSELF"
            else -> "NORMAL"
        }
    }
    get("gift/group_tab") {
        gifts.groupBy { it.tab }.map { (tab, list) ->
            JsonObject().apply {
                addProperty("giftTab", tab)
                add("giftConfigs", JsonArray().apply { list.forEach { add(giftConfig(it)) } })
            }
        }
    }
    get("lucky/gift/rule") { luckyGiftRules }
    get("gift/backpack") { request ->
        request.account!!.backpack.map {
            JsonObject().apply {
                addProperty("id", it.id)
                addProperty("quantity", it.quantity.toString())
                add("giftConfig", giftConfig(it.gift))
            }
        }
    }
    // body: giftId, quantity, roomId and the receivers as acceptUserIds [id...] or accepts [{acceptUserId}];
    // the price of all is taken from my gold (or diamonds); answers what is left
    post("gift/batch") { request ->
        val me = request.account!!
        val body = request.body
        val gift = gifts.firstOrNull { it.id == body.get("giftId")?.asString } ?: throw Backend.Failure(1007, "The gift does not exist")
        val receivers = (body.getAsJsonArray("acceptUserIds")?.map { it.asString }.orEmpty() +
            body.getAsJsonArray("accepts")?.map { it.asJsonObject.get("acceptUserId").asString }.orEmpty()).map { user(it) }
        if (receivers.isEmpty()) throw Backend.Failure(1001, "The account does not exist")
        val cost = BigDecimal(gift.price.toLong() * (body.get("quantity")?.asInt ?: 1) * receivers.size)
        if (gift.type == "DIAMOND") {
            if (me.diamond < cost) throw Backend.Failure(1004, "Insufficient diamonds")
            me.diamond -= cost
            rooms.firstOrNull { it.id == body.get("roomId")?.asString }?.let { it.contribution += cost.toLong() }
            me.diamond
        } else {
            if (me.candy < cost) throw Backend.Failure(1004, "Insufficient gold")
            me.candy -= cost
            rooms.firstOrNull { it.id == body.get("roomId")?.asString }?.let { it.contribution += cost.toLong() }
            me.candy
        }.also { receivers.forEach { it.receive(gift, body.get("quantity")?.asInt ?: 1) } }
    }
    // body: id (the backpack item), giftId, quantity, acceptUserId, roomId; answers my gold
    post("gift/backpack/give_away") { request ->
        val me = request.account!!
        val item = me.backpack.firstOrNull { it.id == request.body.get("id")?.asString } ?: throw Backend.Failure(1007, "The gift does not exist")
        val receiver = user(request.body.get("acceptUserId")?.asString)
        val quantity = request.body.get("quantity")?.asInt ?: 1
        if (item.quantity < quantity) throw Backend.Failure(1008, "Not enough gifts in the backpack")
        item.quantity -= quantity
        if (item.quantity == 0) me.backpack.remove(item)
        receiver.receive(item.gift, quantity)
        me.candy
    }
}

/** A gift added to the catalogue. */
fun Backend.addGift(tab: String, name: String, price: Int, type: String = "GOLD") =
    Gift((gifts.size + 1).toString(), tab, name, price, type).also { gifts += it }

/** [quantity] of [gift] put into [account]'s backpack. */
fun Backend.addToBackpack(account: Backend.Account, gift: Gift, quantity: Int) =
    BagItem("bag-${account.id}-${gift.id}", gift, quantity).also { account.backpack += it }

/** The account [id], or the app's "does not exist" refusal. */
fun Backend.user(id: String?) = accounts.firstOrNull { it.id == id } ?: throw Backend.Failure(1001, "The account does not exist")

/** [quantity] of [gift] put on this account's gift wall. */
private fun Backend.Account.receive(gift: Gift, quantity: Int) = giftWall.merge(gift, quantity, Int::plus)

/** A gift as GiftConfig. */
private fun giftConfig(gift: Gift) = JsonObject().apply {
    addProperty("id", gift.id)
    addProperty("giftCode", gift.id)
    addProperty("giftName", gift.name)
    addProperty("giftCandy", gift.price)
    addProperty("giftPhoto", gift.photo)
    addProperty("giftSourceUrl", gift.animation)
    addProperty("giftTab", gift.tab)
    addProperty("special", "")
    addProperty("type", gift.type)
    addProperty("bagId", "") // a catalogue gift is in no backpack (GiftConfig.bagId is never null)
}
