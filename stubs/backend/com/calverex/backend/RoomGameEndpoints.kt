/* Stand-in for the Yahlla backend: the endpoints of the room's games and offers: PK (proposing, accepting and
 * cancelling a PK, the waiting and started lists, the latest winners, the PK of a room), red wallets (the amounts
 * and shares on offer, sending one for gold, its sender, grabbing a share), the treasure chest ("burst crystal":
 * its levels with rewards, contributions and winners, and a room's progress), and the first-recharge
 * reward tiers, and the room trumpet (kept in Backend.trumpets and told to the public IM group), answered from
 * Backend's state: the PKs and red wallets sent, each room's chest contributions, the chest levels and
 * first-recharge tiers a test sets, each account's gold. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import java.math.BigDecimal

/** A PK [sponsor] proposed from [sponsorRoom] ([type] ONE_VS_ONE, ROOM_ONE_VS_ONE or ROOM_VS_ROOM, [minutes] long). */
class Pk(val id: String, val type: String, val minutes: Int, val sponsor: Backend.Account, val sponsorRoom: Backend.Room) {
    var recipient: Backend.Account? = null
    var recipientRoom: Backend.Room? = null
    /** WAIT (proposed), STARTED (accepted), OVER (cancelled by its sponsor) or RESULT (time is up). */
    var status = "WAIT"
    /** Until when it waits for an opponent, then until when it runs. */
    var overTime = System.currentTimeMillis() + 10 * 60_000
    /** The gold of the gifts given to each side while it runs. */
    var sponsorIntegral = 0
    var recipientIntegral = 0
}

/** A red wallet of [amount] gold [sender] sent in [room], shared by the first [quantity] who grab it. */
class RedWallet(val id: String, val sender: Backend.Account, val room: Backend.Room, val amount: Int, val quantity: Int) {
    val grabs = mutableListOf<Pair<Backend.Account, Int>>()
    val createTime = System.currentTimeMillis()
}

/** A level of the treasure chest: the gold of gifts that fills it and its rewards (the first is the main one). */
class ChestLevel(val milestone: Int, val rewards: List<String>)

/** A first-recharge tier: the recharge (Play product) and the rewards (covers) it brings. */
class FirstChargeTier(val id: Long, val rechargeAmount: String, val productId: String, val rewards: List<String>)

fun Backend.roomGameEndpoints() {
    // ---------- PK ----------
    post("game_room_pk/proposal_pk") { request ->
        val me = request.account!!
        val room = gameRoom(request.body.get("roomId")?.asString)
        val type = request.body.get("pkType")?.asString ?: throw Backend.Failure(1006, "Illegal request")
        if (type == "ROOM_VS_ROOM" && room.role(me) !in listOf("HOMEOWNER", "ADMIN")) throw Backend.Failure(1009, "No permission")
        if (pks.any { it.status in listOf("WAIT", "STARTED") && (it.sponsorRoom == room || it.recipientRoom == room) }) {
            throw Backend.Failure(1010, "PK in progress")
        }
        pks += Pk((pks.size + 1).toString(), type, request.body.get("pkDuration")?.asInt ?: 5, me, room)
        true
    }
    post("game_room_pk/accept_pk") { request ->
        val pk = pks.firstOrNull { it.id == request.body.get("pkId")?.asString && it.status == "WAIT" }
            ?: throw Backend.Failure(1011, "The PK is over")
        if (pk.sponsor == request.account) throw Backend.Failure(1012, "You cannot accept your own PK")
        pk.recipient = request.account
        pk.recipientRoom = gameRoom(request.body.get("roomId")?.asString)
        pk.status = "STARTED"
        pk.overTime = System.currentTimeMillis() + pk.minutes * 60_000L
        true
    }
    post("game_room_pk/voluntarily_end_pk") { request ->
        val pk = pks.firstOrNull { it.id == request.body.get("id")?.asString && it.status == "WAIT" && it.sponsor == request.account }
            ?: throw Backend.Failure(1011, "The PK is over")
        pk.status = "OVER"
        true
    }
    get("game_room_pk/await_pk_list") { request ->
        settlePks()
        pks.filter { it.status == "WAIT" && (it.type != "ROOM_ONE_VS_ONE" || it.sponsorRoom.id == request.query["roomId"]) }
            .asReversed().map { pk -> JsonObject().apply { pkSide(pk, "sponsor", pk.sponsor, pk.sponsorRoom); addProperty("pkType", pk.type) } }
    }
    get("game_room_pk/started_pk_list") {
        settlePks()
        pks.filter { it.status == "STARTED" }.asReversed().map { pk ->
            JsonObject().apply { pkSide(pk, "sponsor", pk.sponsor, pk.sponsorRoom); pkSide(pk, "recipient", pk.recipient!!, pk.recipientRoom!!) }
        }
    }
    get("game_room_pk/latest_winner_user") {
        settlePks()
        pks.filter { it.status == "RESULT" && it.sponsorIntegral != it.recipientIntegral }.asReversed().map { pk ->
            val winner = if (pk.sponsorIntegral > pk.recipientIntegral) pk.sponsor else pk.recipient!!
            JsonObject().apply {
                addProperty("id", pk.id)
                addProperty("integral", maxOf(pk.sponsorIntegral, pk.recipientIntegral))
                addProperty("winnerCover", winner.avatar)
                addProperty("winnerUserId", winner.id)
            }
        }
    }
    // the PK this room waits for or runs, as RoomPKUserEntity; none (null) without one
    get("game_room_pk/room_pk_user") { request ->
        settlePks()
        pks.lastOrNull { it.status in listOf("WAIT", "STARTED") && request.query["roomId"] in listOf(it.sponsorRoom.id, it.recipientRoom?.id) }?.let { pk ->
            JsonObject().apply {
                pkSide(pk, "sponsor", pk.sponsor, pk.sponsorRoom)
                pk.recipient?.let { pkSide(pk, "recipient", it, pk.recipientRoom!!) }
                addProperty("sponsorIntegral", pk.sponsorIntegral)
                addProperty("recipientIntegral", pk.recipientIntegral)
                addProperty("pkType", pk.type)
            }
        }
    }

    // ---------- red wallets ----------
    get("game_red_packet/config") {
        JsonObject().apply {
            add("amounts", JsonArray().apply { redWalletAmounts.forEach { add(it) } })
            add("peopleNumbers", JsonArray().apply { redWalletShares.forEach { add(it) } })
        }
    }
    // body: roomId, amount, quantity; the amount is taken from my gold; big ones (from the configured
    // YAHLLA_REDPACK_BROADCAST_AMOUNT on) are to be broadcast by the sender's app
    post("game_red_packet/send") { request ->
        val me = request.account!!
        val room = gameRoom(request.body.get("roomId")?.asString)
        val amount = request.body.get("amount")?.asBigDecimal?.toInt() ?: 0
        val quantity = request.body.get("quantity")?.asInt ?: 0
        if (amount !in redWalletAmounts || quantity !in redWalletShares) throw Backend.Failure(1006, "Illegal request")
        if (me.candy < amount.toBigDecimal()) throw Backend.Failure(1004, "Insufficient gold")
        me.candy -= amount.toBigDecimal()
        val wallet = addRedWallet(me, room, amount, quantity)
        JsonObject().apply {
            addProperty("balance", me.candy)
            addProperty("broadcast", config["YAHLLA_REDPACK_BROADCAST_AMOUNT"]?.asInt?.let { amount >= it } ?: false)
            addProperty("redPacketId", wallet.id)
        }
    }
    get("game_red_packet/sender") { request -> profile(redWallet(request.query["id"]).sender) }
    // body: id; a share for me while shares are left (the last takes what is left), as ReceiveRedWallet
    post("game_red_packet/receive") { request ->
        val me = request.account!!
        val wallet = redWallet(request.body.get("id")?.asString)
        if (wallet.grabs.none { it.first == me } && wallet.grabs.size < wallet.quantity) {
            val share = if (wallet.grabs.size == wallet.quantity - 1) wallet.amount - wallet.grabs.sumOf { it.second } else wallet.amount / wallet.quantity
            wallet.grabs += me to share
            me.candy += share.toBigDecimal()
        }
        val mine = wallet.grabs.firstOrNull { it.first == me }
        JsonObject().apply {
            mine?.let { add("meReceive", recipient(it)) }
            addProperty("receiveStatus", if (mine == null) "NOT_ACQUIRED" else "RECEIVED")
            addProperty("receivedQuantity", wallet.grabs.size)
            add("recipients", JsonArray().apply { wallet.grabs.forEach { add(recipient(it)) } })
            add("senderUser", profile(wallet.sender))
            addProperty("totalAmount", wallet.amount)
            addProperty("totalQuantity", wallet.quantity)
        }
    }

    // ---------- treasure chest ----------
    get("game_burst_crystal/schedule") { request ->
        val room = gameRoom(request.query["roomId"])
        val total = room.crystal.values.sum()
        var before = 0
        chestLevels.mapIndexed { index, level ->
            val contribution = (total - before).coerceIn(0, level.milestone)
            before += level.milestone
            JsonObject().apply {
                add("activityRewardProps", JsonArray().apply {
                    level.rewards.forEachIndexed { i, cover ->
                        add(JsonObject().apply {
                            addProperty("id", "${index + 1}-$i"); addProperty("groupId", "${index + 1}"); addProperty("content", "")
                            addProperty("cover", cover); addProperty("quantity", 1); addProperty("sort", i); addProperty("type", "PROPS")
                        })
                    }
                })
                addProperty("currentContribution", contribution)
                addProperty("status", chestStatus(contribution, level.milestone))
                add("rule", chestRule(index + 1, level))
                add("winnerUserProfiles", JsonArray().apply {
                    if (contribution == level.milestone) room.crystal.entries.sortedByDescending { it.value }.take(3).forEachIndexed { rank, it ->
                        add(JsonObject().apply { addProperty("prizeId", "${index + 1}"); addProperty("rank", rank + 1); add("userProfile", profile(it.key)) })
                    }
                })
            }
        }
    }
    // the level being filled (the last one once all are full), as TreasureChestProgress; none without levels
    get("game_burst_crystal/progress_rate") { request ->
        val room = gameRoom(request.query["roomId"])
        var left = room.crystal.values.sum()
        val index = chestLevels.indices.firstOrNull { i -> (left < chestLevels[i].milestone).also { if (!it) left -= chestLevels[i].milestone } }
            ?: chestLevels.lastIndex.also { left = chestLevels.lastOrNull()?.milestone ?: 0 }
        chestLevels.getOrNull(index)?.let { level ->
            JsonObject().apply {
                addProperty("currentContribution", left.toDouble())
                addProperty("roomId", room.id)
                add("rule", chestRule(index + 1, level))
                addProperty("status", chestStatus(left, level.milestone))
                addProperty("level", index + 1)
                addProperty("milestone", level.milestone)
                addProperty("sourceUrl", "")
            }
        }
    }

    // ---------- first recharge ----------
    get("first_charge_reward/list") {
        firstChargeTiers.map { tier ->
            JsonObject().apply {
                addProperty("id", tier.id)
                addProperty("rechargeAmount", tier.rechargeAmount)
                addProperty("productPackage", "com.calverex.yahlla")
                addProperty("productId", tier.productId)
                add("activityRewardProps", JsonArray().apply {
                    tier.rewards.forEachIndexed { i, cover ->
                        add(JsonObject().apply {
                            addProperty("cover", cover); addProperty("groupId", tier.id.toString()); addProperty("id", "${tier.id}-$i")
                            addProperty("quantity", 1); addProperty("sort", i); addProperty("type", "PROPS")
                        })
                    }
                })
            }
        }
    }

    // ---------- trumpet ----------
    // a trumpet costs nothing (the app names no price); it leads the recent list and goes to the public IM group
    post("game_trumpet/send") { request ->
        val trumpet = addTrumpet(request.account!!, gameRoom(request.body.text("roomId")), request.body.text("message"))
        val data = JsonObject().apply {
            addProperty("message", trumpet.message)
            addProperty("avatar", trumpet.sender.avatar)
            addProperty("roomId", trumpet.room.id)
            addProperty("vipLevel", "NONE")
        }
        val notice = JsonObject().apply { addProperty("type", "room_show_broadcast"); add("data", data) }
        V2TIMManager.getInstance().receive("administrator", "Yahlla", publicGroup, V2TIMManager.getMessageManager().createCustomMessage(notice.toString().toByteArray()))
        true
    }
}

/** A red wallet [sender] sent in [room] (as his app sends one). */
fun Backend.addRedWallet(sender: Backend.Account, room: Backend.Room, amount: Int, quantity: Int) =
    RedWallet((redWallets.size + 1).toString(), sender, room, amount, quantity).also { redWallets += it }

private fun Backend.gameRoom(id: String?) = rooms.firstOrNull { it.id == id } ?: throw Backend.Failure(9001, "The room does not exist")

private fun Backend.redWallet(id: String?) = redWallets.firstOrNull { it.id == id } ?: throw Backend.Failure(1013, "The red wallet does not exist")

/** Started PKs whose time is up are over: RESULT. */
private fun Backend.settlePks() = pks.filter { it.status == "STARTED" && it.overTime <= System.currentTimeMillis() }.forEach { it.status = "RESULT" }

/** One side of [pk] (sponsor or recipient) in the PK entities' fields: the user, or the room in a room-vs-room PK. */
private fun JsonObject.pkSide(pk: Pk, side: String, user: Backend.Account, room: Backend.Room) {
    addProperty("id", pk.id)
    addProperty("overTime", pk.overTime)
    addProperty("${side}UserId", user.id)
    addProperty("${side}UserAccount", if (pk.type == "ROOM_VS_ROOM") room.id else user.account)
    addProperty("${side}RoomId", room.id)
    addProperty("${side}Name", if (pk.type == "ROOM_VS_ROOM") room.name else user.nickname)
    addProperty("${side}Cover", user.avatar)
}

private fun recipient(grab: Pair<Backend.Account, Int>) = JsonObject().apply {
    addProperty("createTime", System.currentTimeMillis())
    addProperty("quantity", grab.second.toDouble())
    addProperty("userAvatar", grab.first.avatar)
    addProperty("userId", grab.first.id)
    addProperty("userNickname", grab.first.nickname)
}

private fun chestStatus(contribution: Int, milestone: Int) = when {
    contribution >= milestone -> "COMPLETED"
    contribution > 0 -> "PROCESSING"
    else -> "NOT_STARTED"
}

private fun chestRule(level: Int, chest: ChestLevel) = JsonObject().apply {
    addProperty("level", level)
    addProperty("milestone", chest.milestone)
    addProperty("mediumIcon", "")
    addProperty("smallIcon", "")
    addProperty("sourceUrl", "")
}
