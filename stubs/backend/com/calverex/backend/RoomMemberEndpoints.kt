/* Stand-in for the Yahlla backend: the endpoints of the voice room's members and what is given in it (the lucky-gift
 * winnings, following the room, joining it as a paid member and quitting, the owner's and admins' role changes and
 * invitations within the room's member and admin limits, the member list, the room's contribution, kicking a user out
 * of the room for a time), and the member parts of the room's entry answer (join price, limits, counts), answered
 * from Backend's state: the rooms' owner, admins, members, followers, join price, limits, contribution and kicks, the
 * gift catalogue and each account's gold. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal

fun Backend.roomMemberEndpoints() {
    // body: multiple, giftId; the gift's price times the multiple goes to my gold; answers my gold
    post("lucky/gift/receive/gold") { request ->
        val gift = gifts.firstOrNull { it.id == request.body.get("giftId")?.asString } ?: throw Backend.Failure(1007, "The gift does not exist")
        val multiple = request.body.get("multiple")?.asInt ?: 0
        if (multiple <= 0) throw Backend.Failure(1006, "Illegal request")
        val me = request.account!!
        me.candy += BigDecimal(gift.price.toLong() * multiple)
        me.candy.toFloat()
    }
    // body: roomId, cancel: the app sends under this name the follow state it wants (true: follow)
    post("room/subscription") { request ->
        val room = memberRoom(request.body.get("roomId")?.asString)
        val me = request.account!!
        room.followers -= me
        if (request.body.get("cancel")?.asBoolean == true) room.followers += me
        true
    }
    // signed body: reason (ONESELF_JOIN / ONESELF_EXIT / OTHER_CHANGE), operatorUserId, changeUserId, roomId, userType
    put("room/member/change_role/v2") { request ->
        val params = signedParams(request)
        val room = memberRoom(params.get("roomId")?.asString)
        val me = request.account!!
        val target = user(params.get("changeUserId")?.asString)
        val role = params.get("userType")?.asString ?: throw Backend.Failure(1006, "Illegal request")
        when (params.get("reason")?.asString) {
            "ONESELF_JOIN", "ONESELF_EXIT" -> if (target != me) throw Backend.Failure(1006, "Illegal request")
            else -> {
                if (room.role(me) != "HOMEOWNER" && (room.role(me) != "ADMIN" || role == "ADMIN" || room.role(target) == "ADMIN")) {
                    throw Backend.Failure(9002, "No permission")
                }
            }
        }
        if (target == room.owner) throw Backend.Failure(1006, "Illegal request")
        checkLimits(room, target, role)
        if (params.get("reason")?.asString == "ONESELF_JOIN") {
            val price = BigDecimal(room.joinGolds)
            if (me.candy < price) throw Backend.Failure(1004, "Insufficient gold")
            me.candy -= price
        }
        room.invites -= target
        room.admins -= target
        room.members -= target
        when (role) {
            "ADMIN" -> room.admins += target
            "MEMBER" -> room.members += target
        }
        room.members.size + room.admins.size
    }
    // signed body: roomId, userType, changeUserId: the owner or an admin may invite a user to join as that role
    put("room/member/join_invite_check") { request ->
        val params = signedParams(request)
        val room = memberRoom(params.get("roomId")?.asString)
        val target = user(params.get("changeUserId")?.asString)
        val role = params.get("userType")?.asString ?: throw Backend.Failure(1006, "Illegal request")
        if (room.role(request.account!!) !in listOf("HOMEOWNER", "ADMIN")) throw Backend.Failure(9002, "No permission")
        if (room.role(target) == role) throw Backend.Failure(9109, "The other party has joined")
        checkLimits(room, target, role)
        room.invites[target] = role
        true
    }
    // the owner, admins and members, after the one with id lastId, those whose account or name holds userAccount
    get("room/member") { request ->
        val room = memberRoom(request.query["roomId"])
        val word = request.query["userAccount"].orEmpty()
        val all = (listOf(room.owner) + room.admins + room.members).filter { word.isEmpty() || word in it.account || word in it.nickname }
        all.drop(all.indexOfFirst { it.id == request.query["lastId"] } + 1).map { member(room, it) }
    }
    get("room/contribution/total_format") { request -> memberRoom(request.query["roomId"]).contribution.toString() }
    // signed body: roomId, roomAccount, userId, outTime (minutes): the user can't enter until then; answers the kick as a JSON text
    post("room_voice/join_blacklist/v2") { request ->
        val params = signedParams(request)
        val room = memberRoom(params.get("roomId")?.asString)
        val target = user(params.get("userId")?.asString)
        if (room.role(request.account!!) !in listOf("HOMEOWNER", "ADMIN") || target == room.owner) throw Backend.Failure(9002, "No permission")
        val until = System.currentTimeMillis() + (params.get("outTime")?.asLong ?: 0L) * 60_000
        room.kickedUntil[target] = maxOf(until, room.kickedUntil[target] ?: 0L)
        if (target !in room.blacklist) room.blacklist += target
        JsonObject().apply {
            addProperty("roomId", room.id)
            addProperty("userId", target.id)
            addProperty("outTime", params.get("outTime")?.asLong ?: 0L)
        }.toString()
    }
}

/** The kicks of [room] whose time is over: those users may enter again. */
fun Backend.Room.endKicks() {
    kickedUntil.filterValues { it <= System.currentTimeMillis() }.keys.forEach { kickedUntil -= it; blacklist -= it }
}

/** The member parts of the room entry answer (VoiceRoomEntity): the join price and limits, the member and admin counts. */
fun JsonObject.roomMemberFields(room: Backend.Room) {
    val setting = getAsJsonObject("roomSetting") ?: JsonObject().also { add("roomSetting", it) }
    setting.addProperty("joinGolds", room.joinGolds)
    setting.addProperty("maxMember", room.maxMember)
    setting.addProperty("maxAdmin", room.maxAdmin)
    add("counter", JsonObject().apply { addProperty("memberCount", room.members.size); addProperty("adminCount", room.admins.size) })
}

private fun Backend.memberRoom(id: String?) = rooms.firstOrNull { it.id == id } ?: throw Backend.Failure(9001, "The room does not exist")

/** Refuses [role] for [target] in [room] when the room has as many members (9004) or admins (9107) as it may. */
private fun checkLimits(room: Backend.Room, target: Backend.Account, role: String) {
    if (role == "MEMBER" && target !in room.members && room.members.size >= room.maxMember) throw Backend.Failure(9004, "The maximum number of members has been reached")
    if (role == "ADMIN" && target !in room.admins && room.admins.size >= room.maxAdmin) throw Backend.Failure(9107, "The number of managers has reached a ceiling")
}

/** A room member as MemberEntity. */
private fun member(room: Backend.Room, account: Backend.Account) = JsonObject().apply {
    addProperty("id", account.id)
    addProperty("userId", account.id)
    addProperty("userNickname", account.nickname)
    addProperty("userAvatar", account.avatar)
    addProperty("account", account.account)
    addProperty("roles", room.role(account))
    add("badgeList", JsonArray())
}

/** The parameters of a signed request body {"body": "<JSON text>", "sing": ...}. */
private fun signedParams(request: Backend.Request): JsonObject =
    JsonParser.parseString(request.body.get("body")?.asString ?: throw Backend.Failure(1006, "Illegal request")).asJsonObject
