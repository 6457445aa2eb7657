/*
 * Suspending callback that reports the MICROPHONE_TEN_MIN daily task through FamilyAPIService and
 * ignores the scope it receives.
 */
package me.redcircle.yahlla.attach.instance

import kotlinx.coroutines.CoroutineScope

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.family.FamilyAPIService

class VoiceRoomOnSeatTaskCompletedClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Best-effort call: the isSuccess outcome is discarded, and the empty catch swallows any
        // failure.
        try {
            val api = HttpManager.get().create(FamilyAPIService::class.java)
            api.triggerDailyTask("MICROPHONE_TEN_MIN").isSuccess()
        } catch (_: Throwable) {
        }
    }
}
