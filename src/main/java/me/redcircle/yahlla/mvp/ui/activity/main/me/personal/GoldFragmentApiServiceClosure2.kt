/*
 * Factory function that creates a new APIService from HttpManager.get() each time it is invoked.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object GoldFragmentApiServiceClosure2 : () -> APIService {
    override fun invoke(): APIService = HttpManager.get().create(APIService::class.java)
}
