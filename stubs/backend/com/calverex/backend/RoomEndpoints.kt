/* Stand-in for the Yahlla backend: the voice room's entry and opening endpoints (the signed entry check with its
 * refusals, the room's online users, the owner's report of the room's TRTC/IM session, and what the room screen loads
 * on opening: trace, subscribe status, manager auths, badges, lock expiry, treasure progress, PK, Ludo), a moderator's
 * action on a user, answered from Backend's state: the rooms, their owner, admins, members, followers, password,
 * blacklist and closed flag, each account's last status report (the heartbeat names the room the user is in) and
 * moderator auths. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest

fun Backend.roomEndpoints() {
    post("room_voice/entry_check/v2") { request ->
        val account = request.account!!
        val body = request.body.get("body")?.asString ?: throw Backend.Failure(1006, "Illegal request")
        // the app signs the body with its session token: MD5("platform=Android&body=<body>&key=<token>"), upper case
        if (request.body.get("sing")?.asString != md5("platform=Android&body=$body&key=${account.token}").uppercase()) {
            throw Backend.Failure(1006, "Illegal signature")
        }
        val params = com.google.gson.JsonParser.parseString(body).asJsonObject
        val room = rooms.firstOrNull { it.id == params.get("roomId")?.asString } ?: throw Backend.Failure(9001, "The room does not exist")
        if (room.closed) throw Backend.Failure(9114, "The room is closed")
        room.endKicks()
        if (account in room.blacklist) throw Backend.Failure(9003, "User is blacklist")
        if (room.password.isNotEmpty() && room.owner != account && params.get("pwd")?.asString != room.password) {
            throw Backend.Failure(9005, "Please enter the room password")
        }
        // VoiceRoomEntity, as a JSON text
        JsonObject().apply {
            add("roomProfile", JsonObject().apply {
                addProperty("id", room.id)
                addProperty("roomAccount", room.id)
                addProperty("roomName", room.name)
                addProperty("roomDesc", room.desc)
                addProperty("roomCover", room.cover)
                addProperty("countryCode", room.owner.countryCode)
                addProperty("countryName", "")
                addProperty("sysOrigin", "YAHLLA")
                addProperty("userId", room.owner.id)
            })
            addProperty("roles", room.role(account))
            addProperty("event", room.event)
            add("userProfile", profile(room.owner))
            roomChatFields(room, account)
            roomSettingFields(room)
            roomMemberFields(room)
        }.toString()
    }
    // the owner reports the state of the room's TRTC/IM session (AVAILABLE: it (re)opened it)
    put("room/profile/v2") { request ->
        val room = rooms.firstOrNull { it.id == request.body.get("id")?.asString && it.owner == request.account }
            ?: throw Backend.Failure(9002, "Not the owner of the room")
        request.body.get("event")?.asString?.let { room.event = it }
        // the room settings' name, announcement, cover and tag (VoiceRoomSettingActivity)
        request.body.get("roomName")?.asString?.let { room.name = it }
        request.body.get("roomDesc")?.asString?.let { room.desc = it }
        request.body.get("roomCover")?.asString?.let { room.cover = it }
        request.body.get("roomTag")?.asString?.let { room.tag = it }
        room(room, request.account!!)
    }
    get("room_voice/online_user_flow/v2") { request ->
        online(request.query["roomId"].orEmpty()).map { account ->
            JsonObject().apply {
                addProperty("id", account.id)
                addProperty("userId", account.id)
                addProperty("userNickname", account.nickname)
                addProperty("userAvatar", account.avatar)
                addProperty("account", account.account)
                rooms.firstOrNull { it.id == request.query["roomId"] }?.let { addProperty("roles", it.role(account)) }
            }
        }
    }
    get("room_voice/upload_trace") { request ->
        val room = rooms.firstOrNull { it.id == request.query["roomId"] } ?: throw Backend.Failure(9001, "The room does not exist")
        request.account!!.trace.remove(room)
        request.account.trace.add(0, room)
        true
    }
    get("room_voice/check_subscribe_status") { request ->
        val room = rooms.firstOrNull { it.id == request.query["roomId"] } ?: throw Backend.Failure(9001, "The room does not exist")
        JsonObject().apply {
            addProperty("followRoom", request.account!! in room.followers)
            addProperty("joinRoom", room.role(request.account) != "TOURIST")
        }
    }
    // Role: the manager resources of the account by type (Role.Resources.RoleType); plain accounts have none
    get("manager/auths") { request ->
        JsonObject().apply {
            add("resources", JsonObject().apply {
                listOf("USER", "ROOM").forEach { type ->
                    add(type, JsonArray().apply {
                        request.account!!.managerAuths[type].orEmpty().forEach { auth ->
                            add(JsonObject().apply { addProperty("id", auth); addProperty("resourceName", type); addProperty("auth", auth); addProperty("groupName", type) })
                        }
                    })
                }
            })
        }
    }
    // a moderator's action on a user: his avatar or nickname reset as a violation, his account frozen, archived (banned)
    // or unblocked (a frozen or archived account is shown the unblock dialog by the app, from its profile's accountStatus)
    post("manager/approval") { request ->
        val target = user(request.body.get("beApprovalUserId")?.asString)
        when (request.body.get("type")?.asString) {
            "USER_AVATAR" -> target.avatar = ""
            "USER_NICKNAME" -> target.nickname = target.account
            "USER_ACCOUNT_FREEZE" -> target.status = "FREEZE"
            "USER_ACCOUNT_ARCHIVE" -> target.status = "ARCHIVE"
            "UNBLOCK_ACCOUNT" -> target.status = "NORMAL"
        }
        true
    }
    // the owner's room-lock prop (RoomSettingEndpoints; bought in StoreEndpoints; none: never bought); badges are kept by no job yet: none (treasure and PK: RoomGameEndpoints); the room's Ludo game, if a test set one
    get("props/room_lock_expired_time") { it.account!!.roomLockExpireTime.takeIf { t -> t > 0 } }
    get("room_badge/backpack") { JsonArray() }
    get("game_ludo/exists") { request -> rooms.firstOrNull { it.id == request.query["roomId"] }?.ludoGameId != null }
    get("game_ludo/room_latest_game_id") { request -> rooms.firstOrNull { it.id == request.query["roomId"] }?.ludoGameId }
}

/** The accounts in room [roomId]: those whose last status report (the app's heartbeat) names it. */
fun Backend.online(roomId: String): List<Backend.Account> =
    accounts.filter { it.lastStatus?.getAsJsonObject("roomSession")?.get("sessionId")?.asString == roomId }

/** [account] is in [room], as the app's heartbeat reports it after entering (a test acting as that user). */
fun Backend.reportInRoom(account: Backend.Account, room: Backend.Room) {
    account.lastStatus = JsonObject().apply {
        addProperty("status", "LANGUAGE_HALL")
        addProperty("task", false)
        add("roomSession", JsonObject().apply { addProperty("roomId", room.id); addProperty("sessionId", room.id) })
    }
}

private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
