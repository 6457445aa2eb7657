/* Stand-in for the Yahlla backend's home-page endpoints (PopularVM): creating the account's own
 * voice room. The room lists (room/discovery/v2, room_voice/trace, room/profile/v2) and the banners are Backend's. */
package com.calverex.backend

fun Backend.homeEndpoints() {
    // GET /room_voice/create: the account's own room, named after it; an account has one room, so a second call answers it
    get("room_voice/create") { request ->
        val account = request.account!!
        room(rooms.firstOrNull { it.owner == account } ?: addRoom(account, account.nickname), account)
    }
}
