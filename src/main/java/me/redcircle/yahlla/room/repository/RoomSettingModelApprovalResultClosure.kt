/*
 * Sends an approval request as a suspending call. The four nullable fields are packed into a
 * JsonObject and posted through the model's apiService, and the caller gets back only the
 * response's isSuccess flag.
 */
package me.redcircle.yahlla.room.repository

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

internal class RoomSettingModelApprovalResultClosure(
     private val type: String?,
     private val beApprovalUserId: String?,
     private val contentId: String?,
     private val content: String?,
     private val model: RoomSettingModel
) : suspend (CoroutineScope) -> Boolean {
     override suspend fun invoke(scope: CoroutineScope): Boolean {
          val json = JsonObject()
          // Gson's addProperty stores a null String as a JSON null, so every key is present even
          // when its value is missing.
          json.addProperty("type", type)
          json.addProperty("beApprovalUserId", beApprovalUserId)
          json.addProperty("contentId", contentId)
          json.addProperty("content", content)
          return model.apiService.approval(json).isSuccess
     }
}
