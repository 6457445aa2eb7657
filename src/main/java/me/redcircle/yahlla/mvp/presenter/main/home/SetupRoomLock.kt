/*
 * Sets or clears a room's lock password on the server. An empty password disables the lock; any
 * other value enables it with that password. Only after the call returns is the cached room
 * setting updated and true emitted.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import androidx.lifecycle.LiveDataScope
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setupRoomLock(
    presenter: VoiceRoomBasePresenter,
    password: String,
    scope: LiveDataScope<Boolean>
) {
    try {
        if (password.isEmpty()) {
            // The disable call is keyed by the room profile id, while the enable body below uses
            // mRoomId.
            presenter.apiService.disablePassword(presenter.mRoomEntity.roomProfile.id).apiData
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty("roomId", presenter.mRoomId)
            jsonObject.addProperty("password", password)
            presenter.apiService.enablePassword(jsonObject).apiData
            withContext(Dispatchers.Main) {
                presenter.showRoomLockedToast()
            }
        }
        //更新房间配置
        val roomSetting = presenter.mRoomEntity.roomSetting
        // Caches the new value, empty when unlocking, so later reads match the server. It is
        // skipped when roomSetting is null.
        roomSetting?.password = password
        scope.emit(true)

    } catch (e: Exception) {
        // Any exception from either call lands here, so nothing is emitted and the cached password
        // keeps its old value.
        withContext(Dispatchers.Main) {
            presenter.showRoomLockError(e)
        }
    }
}
