/* Stand-in for the Yahlla backend: the endpoints of the room games: the game panel's list of games; the lucky box
 * (its draws on offer and its gifts; a draw costs its gold and puts the gifts drawn in the backpack); the lucky pan
 * (its ticket prices; a game per room, created, joined for a ticket's gold, started by its initiator, who draws the
 * winner, and ended by the spun-out players and the winner the app reports, the winner getting the pot less 10%). */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A draw of the lucky box: [draws] gifts for [price] gold. */
class LuckyBoxRule(val id: Long, val price: Int, val draws: Int)

fun Backend.gameEndpoints() {
    get("list-game-config-V2") { games }
    get("game_lucky_box/gift") {
        JsonObject().apply {
            add("gifts", JsonArray().apply { luckyBoxGifts.forEach { add(giftOf(it)) } })
            add("rules", JsonArray().apply {
                luckyBoxRules.forEach { rule ->
                    add(JsonObject().apply { addProperty("id", rule.id); addProperty("quantity", rule.price); addProperty("opportunityNumber", rule.draws) })
                }
            })
        }
    }
    get("game/turntable/price_config") { panTickets.map { it.toString() } }
    // body: roomId, gameGolds, roles, homeownerUserId; one game at a time in a room
    post("game/turntable/create") { request ->
        val room = rooms.firstOrNull { it.id == request.body.get("roomId")?.asString } ?: throw Backend.Failure(9001, "The room does not exist")
        if (panGames.any { it.room == room && it.status != "COMPLETE" }) throw Backend.Failure(9101, "A game is in progress")
        val game = PanGame(panGames.size + 1L, room, request.account!!, request.body.get("gameGolds").asInt).also { panGames += it }
        panGame(game)
    }
    // body: gameId; the ticket is paid from the gold
    post("game/turntable/join") { request ->
        val account = request.account!!
        val game = panGames.firstOrNull { it.id == request.body.get("gameId")?.asLong && it.status == "WAIT" } ?: throw Backend.Failure(9103, "No game")
        if (account in game.players) throw Backend.Failure(9105, "Already joined")
        if (account.candy < game.ticket.toBigDecimal()) throw Backend.Failure(5001, "Insufficient balance")
        account.candy -= game.ticket.toBigDecimal()
        game.players += account
        true
    }
    get("game/turntable") { request ->
        panGames.lastOrNull { it.room.id == request.query["roomId"] }?.let { panGame(it) } ?: throw Backend.Failure(9103, "No game")
    }
    // the initiator starts: the winner is drawn now (the app spins the others out first)
    get("game/turntable/start") { request ->
        val game = panGames.firstOrNull { it.id.toString() == request.query["gameId"] && it.initiator == request.account } ?: throw Backend.Failure(9103, "No game")
        if (game.players.size < 2) throw Backend.Failure(9104, "Not enough players")
        game.status = "PROCESSING"
        game.winner = game.players.random()
        panGame(game)
    }
    // body: gameId and a player spun out (weedOutUserId) or the winner (jackpotUserId), who gets the pot less the rakes
    post("game/turntable/processing_status") { request ->
        val game = panGames.firstOrNull { it.id == request.body.get("gameId")?.asLong } ?: throw Backend.Failure(9103, "No game")
        game.players.firstOrNull { it.id == request.body.get("weedOutUserId")?.asString }?.let { game.out += it }
        game.players.firstOrNull { it.id == request.body.get("jackpotUserId")?.asString && it == game.winner }?.let { winner ->
            if (game.status != "COMPLETE") winner.candy += (game.ticket * game.players.size * 0.9).toBigDecimal()
            game.status = "COMPLETE"
        }
        null
    }
    // body: ruleId; answers the gifts drawn, by gift
    post("game_lucky_box/luck_draw") { request ->
        val account = request.account!!
        val rule = luckyBoxRules.firstOrNull { it.id.toString() == request.body.get("ruleId")?.asString } ?: throw Backend.Failure(1006, "Illegal request")
        if (account.candy < rule.price.toBigDecimal()) throw Backend.Failure(1004, "Insufficient gold")
        account.candy -= rule.price.toBigDecimal()
        val drawn = List(rule.draws) { luckyBoxGifts.random() }.groupingBy { it }.eachCount()
        drawn.map { (gift, quantity) ->
            account.backpack.firstOrNull { it.gift == gift }?.let { it.quantity += quantity }
                ?: run { account.backpack += BagItem("bag-${account.id}-${gift.id}", gift, quantity) }
            JsonObject().apply {
                addProperty("giftCandy", gift.price); addProperty("giftName", gift.name)
                addProperty("giftPhoto", gift.photo); addProperty("quantity", quantity)
            }
        }
    }
}

/** A lucky-pan game in [room], started by [initiator] at [ticket] gold a player: WAIT, PROCESSING (its [winner] drawn), COMPLETE. */
class PanGame(val id: Long, val room: Backend.Room, val initiator: Backend.Account, val ticket: Int) {
    var status = "WAIT"
    val createTime = System.currentTimeMillis()
    val players = mutableListOf<Backend.Account>()
    val out = mutableListOf<Backend.Account>()
    var winner: Backend.Account? = null
}

/** [game] as the app's GameInfo: its players, the winner with jackpot true once drawn, those spun out false. */
private fun panGame(game: PanGame) = JsonObject().apply {
    addProperty("createTime", game.createTime); addProperty("gameGolds", game.ticket); addProperty("gameId", game.id)
    addProperty("roomId", game.room.id); addProperty("status", game.status); addProperty("userId", game.initiator.id)
    addProperty("surplusTime", if (game.status == "WAIT") maxOf(0L, game.createTime + 120_000 - System.currentTimeMillis()) else 3_000L)
    add("participatingUsers", JsonArray().apply {
        game.players.forEach { player ->
            add(JsonObject().apply {
                addProperty("id", player.id.toLong()); addProperty("gameId", game.id); addProperty("userId", player.id.toLong())
                addProperty("roomId", game.room.id.toLong()); addProperty("userNickname", player.nickname); addProperty("userAvatar", player.avatar)
                addProperty("createTime", game.createTime)
                when { player == game.winner -> addProperty("jackpot", true); player in game.out -> addProperty("jackpot", false) }
            })
        }
    })
}

/** [gift] as GiftConfig. */
private fun giftOf(gift: Gift) = JsonObject().apply {
    addProperty("id", gift.id)
    addProperty("giftCode", gift.id)
    addProperty("giftName", gift.name)
    addProperty("giftCandy", gift.price)
    addProperty("giftPhoto", gift.photo)
    addProperty("giftSourceUrl", gift.animation)
    addProperty("giftTab", gift.tab)
    addProperty("special", "")
    addProperty("type", gift.type)
}
