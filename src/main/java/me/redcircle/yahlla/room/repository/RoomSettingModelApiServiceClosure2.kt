/*
 * Builds an APIService from HttpManager.get().create each time it is invoked, returning whatever
 * instance that factory produces.
 */
package me.redcircle.yahlla.room.repository

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

internal object RoomSettingModelApiServiceClosure2 : () -> APIService {
     override fun invoke(): APIService {
          return HttpManager.get().create(APIService::class.java)
     }
}
