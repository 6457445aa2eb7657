/* Stand-in for the Yahlla backend: the friends' endpoints (the friend requests an account has had and their answer,
 * its friends and their removal, a prop given to a friend, a friend invited as a BD agent), the teams joined with
 * their invitation code, and the official announcements; answered from Backend's state: each account's
 * friendRequests and friends, the teams with their codes and members, the notices published. */
package com.calverex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A team (agency) [owner] runs; an invitation carries its id and [code], and whoever gives both joins it. */
class Team(val id: String, val owner: Backend.Account, val name: String, val code: String) {
    val members = mutableListOf<Backend.Account>()
}

/** An official announcement, as OfficialMsg. */
class Notice(val id: String, val title: String, val desc: String) {
    val createTime = System.currentTimeMillis()
}

fun Backend.friendEndpoints() {
    get("user_relationship/friend_apply") { request ->
        page(request.account!!.friendRequests, request.query["lastId"]).map { friend(it, "FRIEND_APPLY") }
    }
    put("user_relationship/friend_apply") { request ->
        val me = request.account!!
        val applicant = me.friendRequests.firstOrNull { it.id == request.body.get("applyUserId")?.asString }
            ?: throw Backend.Failure(1008, "The friend request does not exist")
        me.friendRequests -= applicant
        if (request.body.get("agree")?.asBoolean == true && applicant !in me.friends) {
            me.friends += applicant
            applicant.friends += me
        }
        true
    }
    get("user_relationship/friend") { request ->
        page(request.account!!.friends, request.query["lastId"]).map { friend(it, "AGREE_FRIEND") }
    }
    delete("user_relationship/remove_friend") { request ->
        val me = request.account!!
        val friend = me.friends.firstOrNull { it.id == request.query["userId"] } ?: throw Backend.Failure(1009, "Not your friend")
        me.friends -= friend
        friend.friends -= me
        true
    }
    post("props/give_away/v2") { giveProp(it) }
    post("business/development/invite-agent") { request ->
        val invitee = user(request.body.get("inviteUserId")?.asString)
        request.account!!.agentInvites += invitee
        JsonObject()
    }
    get("team/{teamId}/{code}") { request ->
        val team = teams.firstOrNull { it.id == request.query["teamId"] } ?: throw Backend.Failure(1010, "The team does not exist")
        if (team.code != request.query["code"]) throw Backend.Failure(1011, "Wrong invitation code")
        if (request.account!! !in team.members) team.members += request.account
        true
    }
    get("sys/notice_message") {
        notices.map { notice ->
            JsonObject().apply {
                addProperty("id", notice.id)
                addProperty("sysOrigin", "YAHLLA")
                addProperty("title", notice.title)
                addProperty("cover", "")
                addProperty("desc", notice.desc)
                addProperty("link", "")
                addProperty("createTime", notice.createTime)
            }
        }
    }
}

/** A team [owner] runs, joined with [code]. */
fun Backend.addTeam(owner: Backend.Account, name: String, code: String) =
    Team((teams.size + 1).toString(), owner, name, code).also { teams += it }

/** An official announcement published; the latest is the last. */
fun Backend.addNotice(title: String, desc: String) = Notice((notices.size + 1).toString(), title, desc).also { notices += it }

/** The 20 accounts of [list] after the one whose id is [lastId] (from the first when blank). */
fun page(list: List<Backend.Account>, lastId: String?): List<Backend.Account> =
    list.drop(if (lastId.isNullOrBlank()) 0 else list.indexOfFirst { it.id == lastId } + 1).take(20)

/** [user] as FriendEntity: a friend request (or a friend) by its account id. */
private fun Backend.friend(user: Backend.Account, status: String) = JsonObject().apply {
    addProperty("id", user.id.toLong())
    add("useProps", JsonArray())
    add("userProfile", profile(user))
    addProperty("applyDesc", "")
    addProperty("status", status)
    addProperty("createTime", System.currentTimeMillis())
}
