/* Stand-in for the Yahlla backend: the room chat's endpoints (emoticon packs: the user's bag of all packs with the
 * ones they own, and buying a paid pack with gold; the user card in the room, whose @ starts a mention) and the chat
 * parts of the room's entry answer (the room's
 * tourist-text setting, the entering user's wealth level), answered from Backend's state: the packs on offer and
 * their owners, each account's gold and wealth level, each room's touristMsg flag. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** An emoticon pack: free ([amount] 0, everyone has it) or paid, owned by those who bought it. */
class Emoticon(val id: String, val name: String, val amount: Int, val faces: List<String>) {
    val owners = mutableListOf<Backend.Account>()

    fun owned(account: Backend.Account) = amount <= 0 || account in owners
}

fun Backend.roomChatEndpoints() {
    get("user_emoji_bag/all") { request ->
        emoticons.map { pack ->
            JsonObject().apply {
                addProperty("id", pack.id)
                addProperty("groupName", pack.name)
                addProperty("cover", pack.faces.firstOrNull().orEmpty())
                addProperty("amount", pack.amount)
                addProperty("have", pack.owned(request.account!!))
                addProperty("sysOrigin", "YAHLLA")
                add("emojis", JsonArray().apply {
                    pack.faces.forEach { face -> add(JsonObject().apply { addProperty("coverUrl", face); addProperty("sourceUrl", face) }) }
                })
            }
        }
    }
    // answers the gold left
    post("buy/emoji") { request ->
        val account = request.account!!
        val pack = emoticons.firstOrNull { it.id == request.body.get("id")?.asString } ?: throw Backend.Failure(1001, "No such emoticon pack")
        if (pack.owned(account)) throw Backend.Failure(1005, "Already owned")
        if (account.candy < pack.amount.toBigDecimal()) throw Backend.Failure(1004, "Insufficient gold")
        account.candy -= pack.amount.toBigDecimal()
        pack.owners += account
        account.candy
    }
    // the user card in the room (RoomUserCardDialog, whose @ starts a mention): the user's profile and room role, as a JSON text
    post("user/profile/voice_room_card") { request ->
        val params = JsonParser.parseString(request.body.get("body")?.asString ?: "{}").asJsonObject
        val account = user(params.get("userId")?.asString)
        val room = rooms.firstOrNull { it.id == params.get("roomId")?.asString }
        JsonObject().apply {
            addProperty("follow", account in request.account!!.following)
            add("userProfile", profile(account))
            addProperty("wealthLevel", account.wealthLevel.toString())
            addProperty("charmLevel", "0")
            add("extValues", JsonObject().apply {
                room?.let { addProperty("roomRole", it.role(account)) }
                add("wearBadge", JsonArray())
            })
            add("useProps", JsonArray())
        }.toString()
    }
}

/** The chat parts of the room entry answer (VoiceRoomEntity) for [account]: the room's setting whether tourists may
 * send text, and the user's wealth level (photos need 5). */
fun JsonObject.roomChatFields(room: Backend.Room, account: Backend.Account) {
    val setting = getAsJsonObject("roomSetting") ?: JsonObject().also { add("roomSetting", it) }
    setting.addProperty("roomId", room.id)
    setting.addProperty("touristMsg", room.touristMsg)
    addProperty("wealthLevel", account.wealthLevel)
}
