/*
 * Supplier that returns an APIService implementation built by the shared HttpManager's create
 * call.
 */
package me.redcircle.yahlla.attach.instance

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

object VoiceRoomApiServiceClosure2 : () -> APIService {
    override fun invoke(): APIService {
        // Runs create on every invocation, and nothing here caches the result.
        return HttpManager.get().create(APIService::class.java)
    }
}
