/* Stand-in for the Yahlla backend: the settings area's endpoints: the caller's
 * role in the anchor centre (ANCHOR, AGENT or TOURIST), an agent's anchors and an anchor's broadcast statistics by
 * day and by month, whether the caller is a freight agent or a BD, the pages of the caller's chat blacklist, and the
 * feedback, reports and crash reports sent; answered from Backend's state: each account's anchorRole, anchors,
 * broadcasts, freightAgent, bd and blacklist, and the feedback, reports and breakdowns received. */
package com.calverex.backend

import com.google.gson.JsonObject

/** One day [date] (yyyyMMdd) of an anchor's broadcasting: minutes on the mic in the own room and in others', gold received in gifts and in the room. */
class Broadcast(val date: String, val minutes: Int, val otherMinutes: Int, val gifts: Int, val roomValue: Int)

/** What [account] sent: a feedback's or report's text and its photos (OSS keys), a report's user, type and related id. */
class Feedback(val account: Backend.Account, val content: String, val imageUrls: List<String>)
class Report(val account: Backend.Account, val reported: Backend.Account, val type: Int, val content: String, val relatedId: String, val imageUrls: List<String>)

fun Backend.settingsEndpoints() {
    get("agent_center/check") { request -> JsonObject().apply { addProperty("userRole", request.account!!.anchorRole) } }
    get("agent_center/list/anchor") { request -> page(request.account!!.anchors, request.query["lastId"]).map { listed(it) } }
    // dataType DAILY: a row a day; MONTH: the days summed by month (dated the month's first); 20 a page after lastId
    get("anchor_center/online_statistics") { request ->
        val anchor = user(request.query["anchorId"])
        val days = anchor.broadcasts.sortedByDescending { it.date }
        val rows = if (request.query["dataType"] == "MONTH") days.groupBy { it.date.take(6) }.map { (month, list) ->
            Broadcast(month + "01", list.sumOf { it.minutes }, list.sumOf { it.otherMinutes }, list.sumOf { it.gifts }, list.sumOf { it.roomValue })
        } else days
        rows.drop(rows.indexOfFirst { it.date == request.query["lastId"] } + 1).take(20).map {
            JsonObject().apply {
                addProperty("id", it.date)
                addProperty("userId", anchor.id)
                addProperty("broadcastTime", it.minutes + it.otherMinutes)
                addProperty("dateNumber", it.date)
                addProperty("giftValue", it.gifts)
                addProperty("otherTime", it.otherMinutes)
                addProperty("roomValue", it.roomValue)
                addProperty("selfTime", it.minutes)
                addProperty("createTime", System.currentTimeMillis())
            }
        }
    }
    get("user/account/balance/check_freight") { it.account!!.freightAgent }
    get("business/development") { it.account!!.bd }
    get("shield/black/page") { request -> page(request.account!!.blacklist, request.query["lastId"]).map { listed(it) } }
    // body: content, imageUrls (comma-separated OSS keys)
    post("sys/feedback/v2") { request ->
        feedback += Feedback(request.account!!, request.body.text("content"), request.body.text("imageUrls").split(',').filter { it.isNotBlank() })
        true
    }
    // body: reportedUserId, reportType, reportedContent, relatedId, imageUrls
    post("reported/v2") { request ->
        val body = request.body
        val reported = user(body.text("reportedUserId"))
        reports += Report(request.account!!, reported, body.text("reportType").toIntOrNull() ?: 0, body.text("reportedContent"),
            body.text("relatedId"), body.text("imageUrls").split(',').filter { it.isNotBlank() })
        true
    }
    post("breakdown/info") { request -> breakdowns += request.body.text("content"); true }
}

/** [account] as a listed UserProfile (the lists read its userId). */
private fun Backend.listed(account: Backend.Account) = profile(account).apply { addProperty("userId", account.id) }
