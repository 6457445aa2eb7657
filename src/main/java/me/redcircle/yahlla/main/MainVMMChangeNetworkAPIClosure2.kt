/*
 * Supplies an APIService from HttpManager's create3 instead of the create call used by
 * MainVMApiServiceClosure2.
 */
package me.redcircle.yahlla.main

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

object MainVMMChangeNetworkAPIClosure2 :() -> APIService {
    override fun invoke(): APIService =
        HttpManager.get().create3(APIService::class.java)
}
