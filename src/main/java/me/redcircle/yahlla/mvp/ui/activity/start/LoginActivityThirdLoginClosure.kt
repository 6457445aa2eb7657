/*
 * Runs a third-party login request as the suspend block of a LiveData builder and emits the result
 * into its scope. It builds a JSON body from the login type, open id and device id, calls
 * thirdLogin and emits the unwrapped data. An APIException emits either an empty RegisterEntity or
 * null with a toast, and any other failure emits null with a toast.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import androidx.lifecycle.LiveDataScope

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.RegisterEntity
import com.calverex.common.utils.APIException

import me.redcircle.utils.DeviceIdUtil
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.enums.LoginType

internal class LoginActivityThirdLoginClosure(
    private val loginType: LoginType,
    private val openId: String
) : suspend (LiveDataScope<RegisterEntity?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<RegisterEntity?>) {
        try {
            // Each argument is a "key:value" string that paramToJson turns into one JSON field.
            val obj = HttpUtils.paramToJson("authType:" + loginType.type, "openId:" + openId, "deviceId:${DeviceIdUtil.getDeviceId()}")
            val instance = HttpManager.get().create(APIService::class.java)
                .thirdLogin(obj)
            scope.emit(instance.getAPIData())
        } catch (e: APIException) {
            // Error code 4000 yields an empty entity instead of an error
            if (e.errorCode == 4000) {
                scope.emit(RegisterEntity())
            } else {
                // Null is emitted before the toast, so observers can tell an ordinary failure
                // apart from the empty entity sent for code 4000.
                scope.emit(null)
                SmartToast.show(e.errorMsg)
            }
        } catch (throwable: Throwable) {
            scope.emit(null)
            SmartToast.show(HttpUtils.getErrorText(throwable))
        }
    }
}
