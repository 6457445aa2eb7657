/*
 * Suspending callback on a CoroutineScope; invoking it does nothing and returns immediately.
 */
package me.redcircle.yahlla.room.repository

import kotlinx.coroutines.CoroutineScope

internal class RoomSettingModelSettingRoomPermissionClosure2 : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
     }
}
