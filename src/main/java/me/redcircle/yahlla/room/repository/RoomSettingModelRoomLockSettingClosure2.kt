/*
 * Locks or unlocks a room through the model's apiService, then mirrors the password into the
 * current VoiceRoom's room setting.
 */
package me.redcircle.yahlla.room.repository

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import me.redcircle.yahlla.attach.instance.VoiceRoom

internal class RoomSettingModelRoomLockSettingClosure2(
     private val password: String,
     private val model: RoomSettingModel
) : suspend (CoroutineScope) -> Boolean {
     override suspend fun invoke(scope: CoroutineScope): Boolean {
          // An empty password clears the lock, anything else sets it
          if (password.isEmpty()) {
               model.apiService.clearPwd(model.mRoomId).isSuccess
          } else {
               val json = JsonObject()
               json.addProperty("roomId", model.mRoomId)
               json.addProperty("password", password)
               model.apiService.lockRoom(json).isSuccess
          }
          // The safe call skips this local update when the room entity has no roomSetting.
          VoiceRoom.get().roomEntity.roomSetting?.password = password
          // The result follows the password, not the API response: "" returns false (unlocked) and
          // "1234" returns true (locked).
          return password.isNotBlank()
     }
}
