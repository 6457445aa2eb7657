/* Stand-in for the Yahlla backend: the endpoints of the families (the create rule and creation paid in gold, a
 * family's info, members, online rooms, join requests and their handling, roles, removal, leaving, editing, the
 * level table and the weekly and monthly ranking) and of the CP relationship (an invitation paid in gold, its answer,
 * a user's CP); answered from Backend's state: the families with their members and join requests, each account's
 * CP and the CP invitations pending. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

/** A family [owner] founded; its members (the owner first, as ADMIN), the join requests pending, its experience. */
class Family(val id: Long, val owner: Backend.Account, var name: String, var notice: String, var avatar: String) {
    val members = mutableListOf(FamilyMember(owner, "ADMIN"))
    val requests = mutableListOf<FamilyRequest>()
    /** Experience: in all (the level), this week's and this month's (the ranking). */
    var exp = 0
    var weekExp = 0
    var monthExp = 0

    fun member(account: Backend.Account?) = members.firstOrNull { it.account == account }
}

/** A member of a family: its member id (not the user's), the user, ADMIN (the owner), MANAGE or MEMBER. */
class FamilyMember(val account: Backend.Account, var role: String) {
    val id = nextFamilyId()
}

/** A user's request to join a family. */
class FamilyRequest(val account: Backend.Account) {
    val id = nextFamilyId()
    val createTime = System.currentTimeMillis()
}

private var lastFamilyId = 0L

/** A new id of a family member or request. */
private fun nextFamilyId() = synchronized(Family::class.java) { ++lastFamilyId }

/** A CP invitation [from] sent [to], with its text. */
class CpInvitation(val id: String, val from: Backend.Account, val to: Backend.Account, val text: String)

/** A family level: its key, the experience it starts at, its member and manager seats. */
class FamilyLevel(val type: String, val key: String, val exp: Int, val maxMember: Int, val maxManager: Int)

/** The level table: black iron, then five each of bronze, silver and gold. */
val familyLevels = listOf(FamilyLevel("BLACK_IRON", "BLACK_IRON", 0, 20, 2)) +
    listOf("BRONZE", "SILVER", "GOLD").flatMapIndexed { tier, type ->
        listOf("I", "II", "III", "IIII", "IIIII").mapIndexed { step, roman ->
            val n = tier * 5 + step + 1
            FamilyLevel(type, "${type}_$roman", n * 1000, 20 + n * 5, 2 + n / 3)
        }
    }

fun Backend.familyEndpoints() {
    config.addProperty("CP_PRICE", 100)
    get("family/family_create_rule") { familyCreateRule }
    post("family/create") { request ->
        val me = request.account!!
        if (familyOf(me) != null) throw Backend.Failure(2001, "You are already in a family")
        val name = request.body.get("familyName")?.asString.orEmpty()
        if (name.isBlank()) throw Backend.Failure(1006, "Illegal request")
        if (me.wealthLevel < familyCreateRule.get("userWealthLevel").asInt) {
            val price = familyCreateRule.get("payCandy").asBigDecimal
            if (me.candy < price) throw Backend.Failure(1004, "Insufficient gold")
            me.candy -= price
        }
        val family = Family((families.size + 1).toLong(), me, name, request.body.get("familyNotice")?.asString.orEmpty(),
            request.body.get("familyAvatar")?.asString.orEmpty())
        families += family
        family.id
    }
    post("family/edit") { request ->
        val family = familyOf(request.account!!)?.takeIf { it.owner == request.account } ?: throw Backend.Failure(2002, "No permission")
        request.body.get("familyName")?.asString?.takeIf { it.isNotBlank() }?.let { family.name = it }
        request.body.get("familyNotice")?.asString?.let { family.notice = it }
        request.body.get("familyAvatar")?.asString?.takeIf { it.isNotBlank() }?.let { family.avatar = it }
        true
    }
    get("family/base_info") { request -> familyInfo(family(request.query["familyId"]), request.account!!) }
    get("family/member_user_info") { request ->
        familyOf(accounts.firstOrNull { it.id == request.query["userId"] })?.let { familyInfo(it, request.account!!) }
            ?: JsonObject().apply { addProperty("familyId", 0) } // no family
    }
    get("family/list_online_room") { request ->
        val family = family(request.query["familyId"])
        rooms.filter { room -> room.event == "AVAILABLE" && family.member(room.owner) != null }.map { room(it, request.account!!) }
    }
    get("family/list_member") { request ->
        val family = family(request.query["familyId"])
        val size = request.query["pageSize"]?.toIntOrNull() ?: 20
        family.members.filter { it.role != "ADMIN" }.drop((request.query["pageNo"]?.toIntOrNull() ?: 0) * size).take(size)
            .map { familyMember(family, it) }
    }
    get("family/admin") { request -> family(request.query["familyId"]).let { familyMember(it, it.members.first()) } }
    post("family/apply_join") { request ->
        val me = request.account!!
        val family = family(request.body.get("familyId")?.asString)
        if (familyOf(me) != null) throw Backend.Failure(2001, "You are already in a family")
        if (family.requests.none { it.account == me }) family.requests += FamilyRequest(me)
        true
    }
    get("family/list_message") { request ->
        val family = familyOf(request.account!!)?.takeIf { it.member(request.account)!!.role != "MEMBER" }
            ?: throw Backend.Failure(2002, "No permission")
        family.requests.map { apply ->
            JsonObject().apply {
                addProperty("createTime", apply.createTime)
                addProperty("msgId", apply.id)
                add("familyUser", profile(apply.account))
            }
        }
    }
    post("family/message_handle") { request ->
        val family = familyOf(request.account!!)?.takeIf { it.member(request.account)!!.role != "MEMBER" }
            ?: throw Backend.Failure(2002, "No permission")
        val apply = family.requests.firstOrNull { it.id == request.body.get("msgId")?.asLong } ?: throw Backend.Failure(2003, "The request does not exist")
        family.requests -= apply
        if (request.body.get("agree")?.asBoolean == true) {
            if (familyOf(apply.account) != null) throw Backend.Failure(2001, "The user is already in a family")
            if (family.members.size >= level(family).maxMember) throw Backend.Failure(2004, "The family is full")
            family.members += FamilyMember(apply.account, "MEMBER")
        }
        true
    }
    post("family/grant_user_role") { request ->
        val family = familyOf(request.account!!)?.takeIf { it.owner == request.account } ?: throw Backend.Failure(2002, "No permission")
        val member = memberOf(family, request.body.get("authorizedMemberId")?.asString)
        val role = request.body.get("roleKey")?.asString
        if (role !in listOf("MANAGE", "MEMBER") || member.role == "ADMIN") throw Backend.Failure(1006, "Illegal request")
        if (role == "MANAGE" && member.role != "MANAGE" && family.members.count { it.role == "MANAGE" } >= level(family).maxManager)
            throw Backend.Failure(2005, "No more administrators at this level")
        member.role = role!!
        true
    }
    get("family/remove_user") { request ->
        val family = familyOf(request.account!!) ?: throw Backend.Failure(2002, "No permission")
        val member = memberOf(family, request.query["removeMemberId"])
        val myRole = family.member(request.account)!!.role
        if (myRole == "MEMBER" || member.role == "ADMIN" || (myRole == "MANAGE" && member.role == "MANAGE")) throw Backend.Failure(2002, "No permission")
        family.members -= member
        true
    }
    get("family/user_exit") { request ->
        val family = familyOf(request.account!!) ?: throw Backend.Failure(2006, "You are not in a family")
        if (family.owner == request.account) throw Backend.Failure(2002, "The founder cannot leave the family")
        family.members.removeAll { it.account == request.account }
        true
    }
    get("family/list_level_config") {
        familyLevels.groupBy { it.type }.map { (type, levels) ->
            JsonObject().apply {
                addProperty("levelType", type)
                add("level", JsonArray().apply { levels.forEach { add(levelItem(it)) } })
            }
        }
    }
    get("family/leaderboard") { request ->
        val mine = familyOf(request.account!!)
        fun ranking(exp: (Family) -> Int) = families.sortedByDescending(exp).map { familyInfo(it, request.account, exp(it)) }
        JsonObject().apply {
            add("weekDataList", JsonArray().apply { ranking { it.weekExp }.forEach { add(it) } })
            add("monthDataList", JsonArray().apply { ranking { it.monthExp }.forEach { add(it) } })
            mine?.let { add("weekData", familyInfo(it, request.account, it.weekExp)); add("monthData", familyInfo(it, request.account, it.monthExp)) }
        }
    }

    post("cp_relationship/send_apply") { request ->
        val me = request.account!!
        val target = user(request.body.get("acceptApplyUserId")?.asString)
        if (me.cp != null || target.cp != null) throw Backend.Failure(3001, "Already in a CP relationship")
        val price = config.get("CP_PRICE").asBigDecimal
        if (me.candy < price) throw Backend.Failure(1004, "Insufficient gold")
        me.candy -= price
        cpInvitations.removeAll { it.from == me && it.to == target }
        cpInvitations += CpInvitation("cp-${cpInvitations.size + 1}-${me.id}-${target.id}", me, target, request.body.get("applyText")?.asString.orEmpty())
        true
    }
    get("cp_relationship/apply_id") { request ->
        cpInvitations.lastOrNull { it.from.id == request.query["userId"] && it.to == request.account }?.id
    }
    post("cp_relationship/process_apply") { request ->
        val me = request.account!!
        val invitation = cpInvitations.firstOrNull { it.id == request.body.get("applyId")?.asString && it.to == me }
            ?: throw Backend.Failure(3002, "The invitation does not exist")
        cpInvitations -= invitation
        if (request.body.get("agree")?.asBoolean == true) {
            if (me.cp != null || invitation.from.cp != null) throw Backend.Failure(3001, "Already in a CP relationship")
            me.cp = invitation.from
            invitation.from.cp = me
            me.cpSince = System.currentTimeMillis()
            invitation.from.cpSince = me.cpSince
        }
        true
    }
    get("cp_relationship/v3") { request ->
        val user = user(request.query["userId"])
        JsonObject().apply {
            addProperty("days", user.cp?.let { (System.currentTimeMillis() - user.cpSince) / 86_400_000 } ?: 0)
            user.cp?.let { add("userProfile", profile(it)) }
        }
    }
}

/** The family [account] belongs to, if any. */
fun Backend.familyOf(account: Backend.Account?) = families.firstOrNull { it.member(account) != null }

/** A family founded by [owner], with [members] joined as MEMBER. */
fun Backend.addFamily(owner: Backend.Account, name: String, vararg members: Backend.Account) =
    Family((families.size + 1).toLong(), owner, name, "", "").also { family ->
        members.forEach { family.members += FamilyMember(it, "MEMBER") }
        families += family
    }

private fun Backend.family(id: String?) = families.firstOrNull { it.id.toString() == id } ?: throw Backend.Failure(2000, "The family does not exist")

private fun memberOf(family: Family, memberId: String?) =
    family.members.firstOrNull { it.id.toString() == memberId } ?: throw Backend.Failure(2007, "Not a member of the family")

/** The level [family]'s experience has reached. */
private fun level(family: Family) = familyLevels.last { it.exp <= family.exp }

private fun levelItem(level: FamilyLevel) = JsonObject().apply {
    addProperty("levelKey", level.key)
    addProperty("levelExp", level.exp)
    addProperty("maxMember", level.maxMember)
    addProperty("maxManager", level.maxManager)
    listOf("avatarFrameCover", "avatarFrameSvg", "badgeCover", "badgeSvg", "levelBackgroundPicture", "giftCover", "giftSvg")
        .forEach { addProperty(it, "") }
}

/** [family] as FamilyInfo, seen by [viewer] (familyRole: the viewer's role in it, if a member); [exp]: the ranking's. */
private fun familyInfo(family: Family, viewer: Backend.Account, exp: Int = family.exp) = JsonObject().apply {
    val level = level(family)
    val next = familyLevels.getOrNull(familyLevels.indexOf(level) + 1) ?: level
    addProperty("familyId", family.id)
    addProperty("familyAccount", 100000 + family.id)
    addProperty("familyName", family.name)
    addProperty("familyNotice", family.notice)
    addProperty("familyAvatar", family.avatar)
    addProperty("familyRole", family.member(viewer)?.role.orEmpty())
    addProperty("currentMember", family.members.size)
    addProperty("maxMember", level.maxMember)
    addProperty("currentExp", family.exp)
    addProperty("levelExp", next.exp)
    addProperty("levelKey", level.key)
    addProperty("exp", exp.toString())
    listOf("avatarFrameCover", "badgeCover", "badgeSvg", "levelBackgroundPicture").forEach { addProperty(it, "") }
}

private fun Backend.familyMember(family: Family, member: FamilyMember) = JsonObject().apply {
    addProperty("familyId", family.id)
    addProperty("memberId", member.id)
    addProperty("memberUserId", member.account.id.toLong())
    addProperty("memberNickname", member.account.nickname)
    addProperty("memberAvatar", member.account.avatar)
    addProperty("memberRole", member.role)
    addProperty("memberExp", "0")
    addProperty("lastExp", 0)
    addProperty("memberAge", 0)
    addProperty("memberSex", false)
}
