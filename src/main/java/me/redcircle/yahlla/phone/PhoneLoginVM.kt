/*
 * Logs in by phone. The number is split into prefix and rest, sent with the password to the
 * phoneLogin endpoint, and the returned token, user signature and user id are stored. The user is
 * then marked as logged in.
 */
package me.redcircle.yahlla.phone

import com.google.gson.JsonObject
import com.jess.arms.integration.AppManager
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.RegisterEntity
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.ui.activity.start.LoginActivity

class PhoneLoginVM : BaseViewModel() {

    // The first three digits are sent as the prefix, the rest as the number
    fun  login(phoneNumber: String, password: String): Job = launch {
        val params = JsonObject()
        // substring(0..2) is inclusive, so it yields three characters. For example, "96650123456"
        // sends "966" here and "50123456" below.
        params.addProperty("phonePrefix", phoneNumber.substring(0..2))
        params.addProperty("phoneNumber", phoneNumber.substring(3))
        params.addProperty("pwd", password)
        val response = HttpManager.get().create(APIService::class.java).phoneLogin(params)
        // A null aPIData throws here, so none of the state below is written.
        val login : RegisterEntity = response.aPIData!!
        // The earlier login screen is closed before the session values are stored.
        AppManager.getAppManager().killActivity(LoginActivity::class.java)
        InfoUtils.token = login.accessToken
        InfoUtils.userSig = login.userSig
        // The user id is stored only when the response includes a profile.
        login.userProfile?.let {
            MainInstance.get().mUserId = it.id
            InfoUtils.userId = it.id
        }
        CacheUtil.setIsLogin(true)
        CacheUtil.setLoginUser(login)
    }
}
