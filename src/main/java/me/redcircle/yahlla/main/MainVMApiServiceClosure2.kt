/*
 * Supplies an APIService built by the shared HttpManager through create whenever this no-argument
 * function is invoked.
 */
package me.redcircle.yahlla.main

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

object MainVMApiServiceClosure2 : () -> APIService {
    override fun invoke(): APIService {
        return HttpManager.get().create(APIService::class.java)
    }
}
