/*
 * Each invocation creates a new APIService through the shared HttpManager and returns it, so it
 * can be passed wherever a zero-argument factory is expected.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object VoiceRoomBasePresenterApiServiceClosure2 : () -> APIService {
    override fun invoke(): APIService = HttpManager.get().create(APIService::class.java)
}
