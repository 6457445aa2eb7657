/* Stand-in for the Yahlla backend: the endpoints of the Me tab and the profiles (the signature, the follow/fans/visitor
 * counters and lists, following, the visits recorded, the profile edits and the once-in-30-days country rule, the
 * first-recharge pack, a user's rooms, gift wall, badges, props, CP and family), the wealth and charm levels, the
 * badges and the ones worn, the props in use, the daily check-in, the daily and first-recharge tasks and the
 * invitations; answered from Backend's state: each account's fields (signature, visitors, props in use, worn badges,
 * levels, check-ins, tasks, invitees), the badge catalogue, the level art and the configured rewards. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.LocalDate

/** A badge of the catalogue: level [milestone] of series [key] (WEALTH, CHARM, HOT_ROOM...), held once the account's progress reaches it. */
class BadgeLevel(val id: String, val key: String, val milestone: Int)

/** The country may be changed once in this time (`check/profile/update_country_code_time`, `PUT /user/profile/v2`). */
private const val COUNTRY_CHANGE_MS = 30L * 24 * 3600 * 1000

fun Backend.meEndpoints() {
    get("user/expand") { request ->
        JsonObject().apply { addProperty("signature", request.account!!.signature) }
    }
    put("user/expand/signature") { request -> request.body.get("signature")?.asString.orEmpty().also { request.account!!.signature = it } }
    get("relationship/counter/v2") { request ->
        val user = user(request.query["userId"])
        listOf("SUBSCRIPTION" to user.following.size, "FANS" to fans(user).size, "INTERVIEW" to user.visitors.size).map { (type, n) ->
            JsonObject().apply { addProperty("counterType", type); addProperty("quantity", n) }
        }
    }
    get("user_relationship/follow/v2") { request -> page(request.account!!.following, request.query["lastId"]).map { followInfo(request.account, it, it) } }
    get("user_relationship/fans/v2") { request -> page(fans(request.account!!), request.query["lastId"]).map { followInfo(it, request.account, it) } }
    get("user/interview/v2") { request -> page(request.account!!.visitors, request.query["lastId"]).map { followInfo(it, request.account, it) } }
    post("user/interview/{interviewId}") { request ->
        val visited = user(request.query["interviewId"])
        visited.visitors.remove(request.account!!)
        visited.visitors.add(0, request.account)
        true
    }
    post("user_relationship/follow_or_cancel") { request ->
        val user = user(request.body.get("userId")?.asString)
        val me = request.account!!
        if (user in me.following) me.following -= user else me.following += user
        user in me.following
    }
    put("user/profile/v2/avatar") { request -> request.query["userAvatar"].orEmpty().also { request.account!!.avatar = it } }
    get("check/profile/update_country_code_time") { request -> countryChangeWait(request.account!!) / 1000 }
    put("user/profile/v2") { request ->
        val me = request.account!!
        val body = request.body
        val country = body.get("countryCode")?.asString.orEmpty()
        if (country.isNotEmpty() && country != me.countryCode) {
            if (countryChangeWait(me) > 0) throw Backend.Failure(1012, "The country can't be changed yet")
            me.countryCode = country
            me.countryChangedAt = System.currentTimeMillis()
        }
        body.get("userNickname")?.asString?.takeIf { it.isNotBlank() }?.let { me.nickname = it }
        body.get("userSex")?.asInt?.let { me.userSex = it }
        if (!body.get("bornYear")?.asString.isNullOrEmpty()) {
            me.born = LocalDate.of(body.get("bornYear").asInt, body.get("bornMonth").asInt, body.get("bornDay").asInt)
        }
        body
    }
    get("room/profile/user") { request -> rooms.firstOrNull { it.owner.id == request.query["userId"] }?.let { room(it, request.account!!) } }
    get("room/profile/current") { request ->
        val roomId = user(request.query["userId"]).lastStatus?.getAsJsonObject("roomSession")?.get("roomId")?.asString
        rooms.firstOrNull { it.id == roomId }?.let { room(it, request.account!!) }
    }
    get("gift/wall") { request ->
        user(request.query["userId"]).giftWall.map { (gift, n) -> JsonObject().apply { addProperty("giftPhoto", gift.photo); addProperty("quantity", n) } }
    }
    get("props/backpack") { request ->
        val user = user(request.query["userId"])
        user.props.filter { it.type == request.query["type"] }.map { propsItem(user, it) }
    }
    post("props/switch_use") { request ->
        val me = request.account!!
        val prop = me.props.firstOrNull { it.id == request.body.get("propsId")?.asString } ?: throw Backend.Failure(1005, "The prop does not exist")
        me.usedProps.removeAll { it.type == prop.type }
        if (request.body.get("unload")?.asBoolean != true) me.usedProps += prop
        true
    }
    get("timchat/static_config/level") { levelArt }
    get("user/level") { request ->
        val me = request.account!!
        val experience = if (request.query["type"] == "CHARM") me.charmExperience else me.wealthExperience
        val level = experience / 1000
        JsonObject().apply {
            addProperty("level", level)
            addProperty("thatExperience", experience - level * 1000)
            addProperty("nextExperience", (level + 1) * 1000 - experience)
        }
    }
    get("badge") { request ->
        badges.groupBy { it.key }.map { (key, levels) ->
            JsonObject().apply {
                addProperty("badgeKey", key)
                add("badgeTables", JsonArray().apply { levels.forEach { add(badgeTable(request.account!!, it)) } })
                add("badgeTable", badgeTable(request.account!!, levels.lastOrNull { held(request.account, it) } ?: levels.first()))
            }
        }
    }
    get("badge/backpack") { request ->
        val user = user(request.query["userId"])
        badges.filter { held(user, it) }.map { badgeTable(user, it) }
    }
    get("badge/use_wear_badge") { request -> request.account!!.wornBadges.map { badgeConfig(it) } }
    get("badge/progress_rate") { request -> progress(request.account!!, request.query["badgeKey"].orEmpty()).toString() }
    post("badge/switch") { request ->
        val me = request.account!!
        val worn = request.body.getAsJsonArray("badgeIds")?.map { id -> badges.firstOrNull { it.id == id.asString && held(me, it) } ?: throw Backend.Failure(1013, "Badge not activated") }.orEmpty()
        me.wornBadges.clear()
        me.wornBadges += worn
        true
    }
    get("check/in") { request ->
        val me = request.account!!
        JsonObject().apply { addProperty("consecutiveDays", streak(me)); addProperty("clockedIn", me.checkIns.lastOrNull() == LocalDate.now()) }
    }
    post("check/in/diamond") { request ->
        val me = request.account!!
        if (me.checkIns.lastOrNull() == LocalDate.now()) throw Backend.Failure(1014, "Already checked in today")
        val reward = config.get("CHECK_IN_GOLD")?.asBigDecimal ?: BigDecimal.ZERO
        me.checkIns += LocalDate.now()
        me.candy += reward
        JsonObject().apply { addProperty("type", "GOLD"); addProperty("obtainGolds", reward); addProperty("goldsBalance", me.candy) }
    }
    get("daily/task/list_completed") { request ->
        val me = request.account!!
        me.dailyTasks.distinct().map { task ->
            JsonObject().apply {
                addProperty("userId", me.id)
                addProperty("taskType", task)
                addProperty("status", if (task in me.receivedTasks) "RECEIVED" else "COMPLETED")
            }
        }
    }
    post("daily/task/receive") { request ->
        val me = request.account!!
        val task = request.body.get("event")?.asString
        if (task !in me.dailyTasks || task in me.receivedTasks) throw Backend.Failure(1015, "The task can't be claimed")
        me.receivedTasks += task!!
        me.candy += config.get(task)?.asBigDecimal ?: BigDecimal.ZERO
        true
    }
    get("one/time/task/first_charge_award_status") { request -> JsonObject().apply { addProperty("awardStatus", request.account!!.firstRechargeAward) } }
    post("one/time/task/receive_reward") { request ->
        val me = request.account!!
        if (me.firstRechargeAward != "AVAILABLE") throw Backend.Failure(1015, "The task can't be claimed")
        me.firstRechargeAward = "RECEIVED"
        me.candy += config.get("USER_FIRST_CHARGE")?.asBigDecimal ?: BigDecimal.ZERO
        me.candy.toPlainString()
    }
    get("user/profile/invite") { request -> accounts.filter { it.invitedBy?.account == request.query["userId"] }.map { profile(it) } }
    get("invite/reward/record") { request ->
        val inviter = accounts.firstOrNull { it.account == request.query["userId"] }
        accounts.filter { it.invitedBy == inviter && inviter != null }.mapIndexed { i, invitee ->
            JsonObject().apply {
                addProperty("id", i + 1)
                addProperty("candyNumber", config.get("INVITE_REWARD")?.asInt ?: 0)
                addProperty("inviteUserId", invitee.id.toLong())
                addProperty("userId", inviter!!.id.toLong())
                addProperty("originType", 0)
                addProperty("createTime", invitee.createTime)
            }
        }
    }
}

/** A badge level added to the catalogue. */
fun Backend.addBadge(key: String, milestone: Int) = BadgeLevel((badges.size + 1).toString(), key, milestone).also { badges += it }

/** [account]'s progress in badge series [key]: its wealth or charm level, its room's members. */
private fun Backend.progress(account: Backend.Account, key: String) = when (key) {
    "WEALTH" -> account.wealthExperience / 1000
    "CHARM" -> account.charmExperience / 1000
    "HOT_ROOM" -> rooms.firstOrNull { it.owner == account }?.members?.size ?: 0
    else -> 0
}

private fun Backend.held(account: Backend.Account, badge: BadgeLevel) = progress(account, badge.key) >= badge.milestone

private fun badgeConfig(badge: BadgeLevel) = JsonObject().apply {
    addProperty("id", badge.id)
    addProperty("selectUrl", "badge-${badge.key}-${badge.milestone}.png")
    addProperty("notSelectUrl", "badge-${badge.key}-${badge.milestone}-grey.png")
    addProperty("badgeKey", badge.key)
    addProperty("milestone", badge.milestone.toString())
    addProperty("animationUrl", "")
}

private fun Backend.badgeTable(account: Backend.Account, badge: BadgeLevel) = JsonObject().apply {
    addProperty("activation", held(account, badge))
    add("badgeConfig", badgeConfig(badge))
}

/** The days checked in one after the other up to today (or yesterday). */
private fun streak(account: Backend.Account): Int {
    var day = account.checkIns.lastOrNull()?.takeIf { !it.isBefore(LocalDate.now().minusDays(1)) } ?: return 0
    var n = 0
    while (day in account.checkIns) { n++; day = day.minusDays(1) }
    return n
}

private fun countryChangeWait(account: Backend.Account) =
    if (account.countryChangedAt == 0L) 0L else maxOf(0L, account.countryChangedAt + COUNTRY_CHANGE_MS - System.currentTimeMillis())

/** [owner]'s prop as PropsItem, in use or not. */
fun propsItem(owner: Backend.Account, prop: Prop) = JsonObject().apply {
    addProperty("id", "${owner.id}-${prop.id}")
    addProperty("userId", owner.id)
    addProperty("useProps", prop in owner.usedProps)
    addProperty("expireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
    add("propsResources", JsonObject().apply {
        addProperty("id", prop.id)
        addProperty("code", prop.id)
        addProperty("name", prop.name)
        addProperty("type", prop.type)
        addProperty("cover", "")
        addProperty("sourceUrl", "")
    })
}

private fun Backend.fans(account: Backend.Account) = accounts.filter { account in it.following }

/** [shown] as FollowInfo: [follower] follows (or visited) [followed]; the id is the shown user's, for paging. */
private fun Backend.followInfo(follower: Backend.Account, followed: Backend.Account, shown: Backend.Account) = JsonObject().apply {
    addProperty("id", shown.id)
    add("userProfile", profile(shown))
    add("userSubscription", JsonObject().apply {
        addProperty("id", "${follower.id}-${followed.id}")
        addProperty("mutualRelations", follower in followed.following && followed in follower.following)
        addProperty("subscribeUserId", followed.id)
        addProperty("userId", follower.id)
    })
}
