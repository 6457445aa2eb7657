/*
 * Wraps relationship requests made through a lazily built APIService, running each one on
 * Dispatchers.IO so callers can use it from any coroutine. Follow counters come back as a list of
 * JSON objects and are folded into a single FollowEntity. CP invitations and replies are sent as
 * request bodies, and the result is the response's apiData. CP lookups turn failures into a
 * default value or null. The methods share only the service instance and need no particular call
 * order.
 */
package me.redcircle.yahlla.me.repository

import com.google.gson.JsonObject
import com.calverex.common.entity.CPInfo
import com.calverex.common.ext.addParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.CommonResponse
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.entity.FollowEntity
import me.redcircle.yahlla.attach.entity.ProcessCP
import me.redcircle.yahlla.attach.repository.APIService

class RelationshipModel {
    /**
     * The service is created on first use, so constructing the model does not touch HttpManager.
     */
    private val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    suspend fun getFollowInfo(userId: String) = withContext(Dispatchers.IO) {

        val followInfo: CommonResponse<List<JsonObject>> =
            apiService.getRelationship(userId)
        // Counts start at zero, so a counterType missing from the response stays 0, an unknown
        // counterType is ignored, and a repeated one overwrites the earlier value; for example
        // SUBSCRIPTION 5 and FANS 3 give following 5, followers 3, visitor 0.
        val followEntity = FollowEntity(0, 0, 0)
        followInfo.apiData.forEach {
            when (it.get("counterType").asString) {
                "SUBSCRIPTION" -> {
                    followEntity.following = it.get("quantity").asInt
                }
                "FANS" -> {

                    followEntity.followers = it.get("quantity").asInt
                }
                "INTERVIEW" -> {
                    followEntity.visitor = it.get("quantity").asInt
                }
            }
        }
        return@withContext followEntity
    }

    suspend fun inviteToCP(targetUserId: String, applyText: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The body carries the invited user's id under acceptApplyUserId and the text under
            // applyText.
            val processCP = JsonObject().addParameter(
                "acceptApplyUserId",
                targetUserId
            ).addParameter("applyText", applyText)
            apiService.inviteCP(processCP).apiData
        }
    }

    suspend fun processCPInvitation(
        userId: String,
        isAgree: Boolean,
        applyText: String
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val processCP = ProcessCP(userId, isAgree, applyText)
            apiService.processCP(processCP).apiData
        }
    }


    suspend fun getCPUserInfo(targetUserId: String) = withContext(Dispatchers.IO) {
        // Any exception from the request or from reading apiData yields CPInfo(0L, null) instead
        // of propagating.
        runCatching {
            apiService.getCP(targetUserId).apiData
        }.getOrDefault(CPInfo(0L, null))
    }

    /**
     * 获取邀请成为CP的申请语
     */
    suspend fun getCPInvitation(targetUserId: String) = withContext(Dispatchers.IO) {
        // A failure returns null, so callers must handle a missing invitation text.
        runCatching {
            apiService.getCPRequest(targetUserId).apiData
        }.getOrNull()
    }

    suspend fun getRelationshipStore() = withContext(Dispatchers.IO) {}

    /**
     * 获取关系申请列表
     */
    suspend fun getRelationshipApplyList(pageNumber: Int, type: Int) =
        withContext(Dispatchers.IO) {}

    /**
     * 解除关系
     */
    suspend fun relieveRelationship(targetUserId: String, cardType: String, applyText: String) =
        withContext(Dispatchers.IO) {}

    suspend fun handleApply(applyId: String, isAgree: Boolean, applyText: String) =
        withContext(Dispatchers.IO) {}

    suspend fun getUserRelationshipCardList(userId: String) = withContext(Dispatchers.IO) {


    }

    suspend fun invitationToBD(invitationUserId: String) = withContext(Dispatchers.IO) {
        val body = JsonObject().addParameter("inviteUserId", invitationUserId)
        // Returns the response's success flag rather than its payload.
        apiService.invitationToBD(body).isSuccess
    }
}
