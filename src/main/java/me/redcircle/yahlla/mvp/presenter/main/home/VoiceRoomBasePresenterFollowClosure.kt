/*
 * Sends a follow request for one target user from inside a coroutine, building the request
 * parameter from the stored id and calling APIService.follow; the caller gets no result back
 * either way.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import kotlinx.coroutines.CoroutineScope
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

internal class VoiceRoomBasePresenterFollowClosure(private val targetId: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val service = HttpManager.get().create(
                APIService::class.java
            )
            // The raw parameter has the form userId:<id>, for example userId:42, and is handed to
            // HttpUtils.paramToJson before the call.
            val param = HttpUtils.paramToJson("userId:$targetId")
            service.follow(param)
        } catch (e: Throwable) {
            //关注失败，忽略异常
        }
    }
}
