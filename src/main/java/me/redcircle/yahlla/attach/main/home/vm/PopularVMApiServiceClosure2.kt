/*
 * Builds a fresh APIService implementation from the shared HttpManager each time it is invoked.
 */
package me.redcircle.yahlla.attach.main.home.vm

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object PopularVMApiServiceClosure2 : () -> APIService {
        override fun invoke(): APIService = HttpManager.get().create(APIService::class.java)
    }
