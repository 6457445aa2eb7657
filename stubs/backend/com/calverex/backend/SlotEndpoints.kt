/* Stand-in for the Yahlla backend: the endpoints of the grid slot ("double-layer fruit", `game_double_layer_fruit/...`),
 * which the barbecue ferris wheel shares (its bets, history and top by gameType DOUBLE_LAYER_BARBECUE): rounds follow
 * the clock from the machine's first player (slotRoundMillis a round; bets until its draw, 8 s before its end: the app
 * uploads its bets 10 s and asks for the result 5 s before the end), bets
 * paid from the gold, a drawn fruit (the next a test lined up in slotDraws, else a random one), winnings of the bet
 * times the fruit's multiple credited when the player collects them, the latest draws, the player's rounds and today's
 * top winners. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** A round of the fruit machine: it ends at [endTime] and is drawn 8 s before; its [fruit] once drawn (else NONE). */
class SlotRound(val id: Long, val endTime: Long) {
    var fruit = "NONE"
    val bets = mutableListOf<SlotBet>()
}

/** A bet of [account] on [fruit] in game [gameType]; its winnings are [collected] once credited. */
class SlotBet(val id: Long, val account: Backend.Account, val gameType: String, val fruit: String, val golds: Int) {
    var collected = false
}

/** What a drawn fruit pays, times the bet (the app's GridSlot.getOdds). */
private val slotMultiples = mapOf(
    "APPLE" to 5, "PEAR" to 5, "CHERRY" to 5, "UGLY_ORANGE" to 5, "GRAPE" to 10, "WATERMELON" to 15, "BANANA" to 25, "STRAWBERRY" to 45
)

fun Backend.slotEndpoints() {
    get("game_double_layer_fruit/latest_progress") { request ->
        val round = slotRound(currentSlotRoundId()).also { drawn(it) }
        JsonObject().apply {
            add("betTypes", JsonArray().apply { round.bets.filter { it.account == request.account }.forEach { add(betTypes(round, it)) } })
            add("thisProgress", progress(round))
            add("lastProgress", progress(slotRound(round.id - 1)))
            addProperty("nowTime", System.currentTimeMillis())
        }
    }
    post("game_double_layer_fruit/latest_draw") {
        slotRounds.filter { drawn(it) }.sortedByDescending { it.id }.take(20).map { it.fruit }
    }
    // body: betTypes [{type, goldsQuantity, index}], gameType, id (the round); answers the gold left
    post("game_double_layer_fruit/upload_bet") { request ->
        val account = request.account!!
        val round = slotRound(request.body.get("id")?.asString?.toLongOrNull()?.takeIf { it in 1..currentSlotRoundId() } ?: throw Backend.Failure(8019, "Wrong round"))
        if (drawn(round)) throw Backend.Failure(8019, "The round is drawn")
        val bets = request.body.getAsJsonArray("betTypes").map { it.asJsonObject }.filter { it.get("goldsQuantity").asFloat > 0 }
        val total = bets.sumOf { it.get("goldsQuantity").asFloat.toInt() }
        if (account.candy < total.toBigDecimal()) throw Backend.Failure(1004, "Insufficient gold")
        account.candy -= total.toBigDecimal()
        bets.forEach {
            round.bets += SlotBet(slotRounds.sumOf { r -> r.bets.size } + 1L, account, request.body.get("gameType").asString,
                it.get("type").asString, it.get("goldsQuantity").asFloat.toInt())
        }
        account.candy.toFloat()
    }
    // the round's fruit (NONE until drawn), the next round, and the round's top winner (the app broadcasts a big win)
    get("game_double_layer_fruit/lottery/result") { request ->
        val id = request.query["id"]?.toLongOrNull()?.takeIf { it in 1..currentSlotRoundId() } ?: throw Backend.Failure(8019, "Wrong round")
        val round = slotRound(id)
        val next = slotRound(id + 1)
        val top = if (drawn(round)) round.bets.filter { it.fruit == round.fruit }.maxByOrNull { win(round, it) } else null
        JsonObject().apply {
            add("nextGame", JsonObject().apply { addProperty("endTime", next.endTime); addProperty("id", next.id.toString()) })
            add("result", JsonObject().apply { addProperty("endTime", round.endTime); addProperty("id", round.id.toString()); addProperty("type", round.fruit) })
            add("userData", JsonObject().apply {
                top?.let {
                    addProperty("id", it.account.id); addProperty("userNickname", it.account.nickname); addProperty("userAvatar", it.account.avatar)
                    addProperty("awardAmount", round.bets.filter { b -> b.account == it.account && b.fruit == round.fruit }.sumOf { b -> win(round, b) })
                    addProperty("gameType", it.gameType)
                }
            })
            addProperty("nowTime", System.currentTimeMillis())
        }
    }
    // credits the caller's winnings not yet collected; answers the gold
    post("game_double_layer_fruit/receive_award") { request ->
        val account = request.account!!
        slotRounds.filter { drawn(it) }.flatMap { round -> round.bets.filter { it.account == account && !it.collected }.map { round to it } }.forEach { (round, bet) ->
            account.candy += win(round, bet).toBigDecimal()
            bet.collected = true
        }
        account.candy
    }
    get("game_double_layer_fruit/obtain_golds") { request ->
        todayWins(request.query["gameType"].orEmpty()).filter { it.second.account == request.account }.sumOf { win(it.first, it.second) }.toString()
    }
    // the caller's drawn rounds in the game, latest first, each with its bets
    get("game_double_layer_fruit/history") { request ->
        val gameType = request.query["gameType"] ?: "DOUBLE_LAYER_FRUIT"
        slotRounds.filter { drawn(it) && it.bets.any { b -> b.account == request.account && b.gameType == gameType } }.sortedByDescending { it.id }.map { round ->
            JsonObject().apply {
                addProperty("id", round.id); addProperty("sysOrigin", "YAHLLA"); addProperty("type", round.fruit)
                addProperty("createTime", round.endTime - slotRoundMillis)
                add("betTypes", JsonArray().apply { round.bets.filter { it.account == request.account && it.gameType == gameType }.forEach { add(betTypes(round, it)) } })
            }
        }
    }
    // today's winners in the game, the most won first
    get("game_double_layer_fruit/today_top") { request ->
        todayWins(request.query["gameType"].orEmpty()).groupBy { it.second.account }.mapValues { (_, wins) -> wins.sumOf { win(it.first, it.second) } }
            .filter { it.value > 0 }.entries.sortedByDescending { it.value }.map { (account, golds) ->
                JsonObject().apply { add("userProfile", profile(account)); addProperty("goldsQuantity", golds) }
            }
    }
}

/** The id of the round under way: rounds count from the machine's first player. */
private fun Backend.currentSlotRoundId(): Long {
    val now = System.currentTimeMillis()
    if (slotEpoch == 0L) slotEpoch = now
    return (now - slotEpoch) / slotRoundMillis + 1
}

/** The kept round [id] (ending [id] rounds after the machine's start), kept from its first mention. */
private fun Backend.slotRound(id: Long) = slotRounds.firstOrNull { it.id == id }
    ?: SlotRound(id, slotEpoch + id * slotRoundMillis).also { if (id > 0) slotRounds += it }

/** Whether [round] is drawn: it is, from 8 s before its end. */
private fun Backend.drawn(round: SlotRound): Boolean {
    if (round.fruit == "NONE" && System.currentTimeMillis() >= round.endTime - 8_000) round.fruit = slotDraws.removeFirstOrNull() ?: slotMultiples.keys.random()
    return round.fruit != "NONE"
}

/** What [bet] won in [round]. */
private fun win(round: SlotRound, bet: SlotBet) = if (bet.fruit == round.fruit) bet.golds * (slotMultiples[bet.fruit] ?: 0) else 0

/** The winning bets in game [gameType] of the rounds drawn today, with their rounds. */
private fun Backend.todayWins(gameType: String) = slotRounds.filter {
    drawn(it) && Instant.ofEpochMilli(it.endTime).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now()
}.flatMap { round -> round.bets.filter { it.gameType == gameType && win(round, it) > 0 }.map { round to it } }

/** [round] as GameProgress. */
private fun progress(round: SlotRound) = JsonObject().apply { addProperty("id", round.id); addProperty("endTime", round.endTime); addProperty("type", round.fruit) }

/** [bet] as BetTypes. */
private fun betTypes(round: SlotRound, bet: SlotBet) = JsonObject().apply {
    addProperty("id", bet.id); addProperty("sysOrigin", "YAHLLA"); addProperty("userId", bet.account.id); addProperty("gameId", round.id.toString())
    addProperty("type", bet.fruit); addProperty("betQuantity", bet.golds); addProperty("multiple", slotMultiples[bet.fruit] ?: 0)
}
