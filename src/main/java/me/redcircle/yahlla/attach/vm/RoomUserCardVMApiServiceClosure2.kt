/*
 * Stateless factory that builds a new APIService from the shared HttpManager each time it is
 * invoked.
 */
package me.redcircle.yahlla.attach.vm

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object RoomUserCardVMApiServiceClosure2 : () -> APIService {
    override fun invoke() = HttpManager.get().create(APIService::class.java)
}
