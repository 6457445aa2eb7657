/*
 * Reports an error message twice: as a custom crash log tagged with the current user id, and in a
 * coroutine request to the server.
 */
package me.redcircle.yahlla.attach.vm

import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils
import com.umeng.umcrash.UMCrash
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

class ErrorVM : BaseViewModel() {
    fun breakdown(errorMsg: String) {
        UMCrash.generateCustomLog(errorMsg, InfoUtils.getUserId())
        launch {
            val result = HttpManager.get().create(APIService::class.java)
                .breakdown(HttpUtils.paramToJson("content:$errorMsg"))
            result.isSuccess
        }
    }
}
