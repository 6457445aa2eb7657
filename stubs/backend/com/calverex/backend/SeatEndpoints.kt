/* Stand-in for the Yahlla backend: the endpoints of the voice room's seats and mic (the user card a seat opens is
 * RoomChatEndpoints'): the owner's or an admin's check before locking a seat (`POST /room/setting/check_lock_unlock/v2`: the seats of a room
 * may be locked by its owner and admins only), and the daily tasks a user completes by ten minutes on the mic
 * (`POST /daily/task/completed_setting`, `GET /family/trigger_daily_task`), kept on the account. */
package com.calverex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun Backend.seatEndpoints() {
    post("room/setting/check_lock_unlock/v2") { request ->
        val room = rooms.firstOrNull { it.id == signedBody(request).get("roomId")?.asString } ?: throw Backend.Failure(9001, "The room does not exist")
        room.role(request.account!!) in listOf("HOMEOWNER", "ADMIN")
    }
    post("daily/task/completed_setting") { request ->
        val event = request.body.get("event")?.asString ?: throw Backend.Failure(1006, "Illegal request")
        val account = request.account!!
        account.dailyTasks += event
        account.candy
    }
    get("family/trigger_daily_task") { request ->
        request.account!!.dailyTasks += request.query["taskType"] ?: throw Backend.Failure(1006, "Illegal request")
        true
    }
}

/** The parameters of a signed request body {"body": "<JSON text>", "sing": ...}. */
private fun signedBody(request: Backend.Request): JsonObject =
    JsonParser.parseString(request.body.get("body")?.asString ?: throw Backend.Failure(1006, "Illegal request")).asJsonObject
