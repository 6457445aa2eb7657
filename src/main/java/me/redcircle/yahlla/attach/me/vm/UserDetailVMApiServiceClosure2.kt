/*
 * Function object that returns HttpManager's APIService each time it is invoked.
 */
package me.redcircle.yahlla.attach.me.vm

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object UserDetailVMApiServiceClosure2 : () -> APIService {
    override fun invoke(): APIService {
        return HttpManager.get().create(APIService::class.java)
    }
}
