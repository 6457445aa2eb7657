/* Stand-in for the Yahlla backend: the endpoints of the voice room's settings (the room's settings: password, tourist
 * text/mic/music permissions, join fee, theme; the room-tag dictionary; the password lock and unlock, which needs the
 * owner's unexpired room-lock prop; the room's blacklist and its removal; the room themes: the system's, the user's
 * own, switching the room's theme, and a custom theme uploaded for review, paid in gold) and the setting parts of the
 * room's entry answer, answered from Backend's state: each room's settings, blacklist and theme, each account's
 * room-lock expiry, own themes, custom theme and gold, the system themes and the dictionaries. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A room theme (a background): one the system offers, one a user owns, or a custom one ([status] PENDING until reviewed). */
class RoomTheme(val id: String, val back: String, var status: String = "APPROVED")

fun Backend.roomSettingEndpoints() {
    config.addProperty("CUSTOM_ROOM_THEME", 500)
    put("room/setting") { request ->
        val room = managedRoom(request, request.body.get("roomId")?.asString)
        request.body.get("password")?.asString?.let { room.password = it }
        request.body.get("touristMike")?.asString?.let { room.touristMike = it.toBoolean() }
        request.body.get("touristMsg")?.asString?.let { room.touristMsg = it.toBoolean() }
        request.body.get("allowMusic")?.asString?.let { room.allowMusic = it.toBoolean() }
        request.body.get("joinGolds")?.asString?.let { room.joinGolds = it.toInt() }
        JsonObject().apply { roomSettingFields(room) }.getAsJsonObject("roomSetting")
    }
    get("room/setting/pwd/clear/{roomId}") { request -> managedRoom(request, request.query["roomId"]).password = ""; true }
    get("room/setting/unlocked") { request -> managedRoom(request, request.query["roomId"]).password = ""; true }
    put("room/setting/locked") { request ->
        val room = managedRoom(request, request.body.get("roomId")?.asString)
        if (room.owner.roomLockExpireTime <= System.currentTimeMillis()) throw Backend.Failure(9010, "The room lock has expired")
        room.password = request.body.get("password")?.asString?.takeIf { it.isNotBlank() } ?: throw Backend.Failure(1006, "Please enter the password")
        true
    }
    get("dictionary/{dictionaryType}") { request -> dictionaries[request.query["dictionaryType"]] ?: JsonArray() }
    get("room_voice/blacklist") { request ->
        val room = managedRoom(request, request.query["roomId"])
        val lastId = request.query["lastId"].orEmpty()
        room.blacklist.dropWhile { lastId.isNotEmpty() && it.id != lastId }.drop(if (lastId.isEmpty()) 0 else 1).map { account ->
            JsonObject().apply {
                addProperty("id", account.id)
                addProperty("userId", account.id)
                addProperty("userNickname", account.nickname)
                addProperty("userAvatar", account.avatar)
                addProperty("userAccount", account.account)
            }
        }
    }
    post("room_voice/remove_blacklist/v2") { request ->
        val params = JsonParser.parseString(request.body.get("body")?.asString ?: throw Backend.Failure(1006, "Illegal request")).asJsonObject
        val room = managedRoom(request, params.get("roomId")?.asString)
        room.blacklist.removeIf { it.id == params.get("userId")?.asString }
    }
    get("room/theme/store") { request -> systemThemes.map { theme(it, request.account!!) } }
    get("room/theme/me") { request -> request.account!!.themes.map { theme(it, request.account) } }
    get("room/theme/switch_use/v2") { request ->
        val room = managedRoom(request, request.query["roomId"])
        val theme = (systemThemes + request.account!!.themes).firstOrNull { it.id == request.query["themeId"] }
            ?: throw Backend.Failure(1005, "The theme does not exist")
        room.theme = theme
        theme.back
    }
    get("room/theme/customize/latest") { request -> request.account!!.customTheme?.let { theme(it, request.account) } }
    // answers the gold left
    post("room/theme/customize") { request ->
        val account = request.account!!
        val url = request.body.get("themeUrl")?.asString ?: throw Backend.Failure(1006, "Please upload a theme")
        val price = config["CUSTOM_ROOM_THEME"].asInt.toBigDecimal()
        if (account.candy < price) throw Backend.Failure(1004, "Insufficient gold")
        account.candy -= price
        account.customTheme = RoomTheme("custom-${account.id}-${System.nanoTime()}", url, "PENDING")
        account.candy
    }
}

/** The room [roomId] names, if [request]'s account is its owner or an admin. */
private fun Backend.managedRoom(request: Backend.Request, roomId: String?): Backend.Room {
    val room = rooms.firstOrNull { it.id == roomId } ?: throw Backend.Failure(9001, "The room does not exist")
    if (room.role(request.account!!) !in listOf("HOMEOWNER", "ADMIN")) throw Backend.Failure(9002, "No permission")
    return room
}

/** [theme] as Theme, in use if it is the theme of [account]'s room. */
private fun Backend.theme(theme: RoomTheme, account: Backend.Account) = JsonObject().apply {
    addProperty("id", theme.id)
    addProperty("themeBack", theme.back)
    addProperty("themeStatus", theme.status)
    addProperty("useTheme", rooms.any { it.owner == account && it.theme == theme })
}

/** The setting parts of the room entry answer (VoiceRoomEntity): the room's settings and theme. */
fun JsonObject.roomSettingFields(room: Backend.Room) {
    val setting = getAsJsonObject("roomSetting") ?: JsonObject().also { add("roomSetting", it) }
    setting.addProperty("roomId", room.id)
    setting.addProperty("password", room.password)
    setting.addProperty("touristMike", room.touristMike)
    setting.addProperty("touristMsg", room.touristMsg)
    setting.addProperty("allowMusic", room.allowMusic)
    room.theme?.let { theme -> add("roomTheme", JsonObject().apply { addProperty("id", theme.id); addProperty("themeBack", theme.back) }) }
}
