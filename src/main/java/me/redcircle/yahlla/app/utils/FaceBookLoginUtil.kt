/*
 * Drives a Facebook login and passes the profile fetched with the resulting token to lambdas set
 * by the caller. The login manager is created lazily on first access. At that point it logs out
 * any earlier session and registers one callback on the shared callback manager. A successful
 * login leads into userInfo, which sends an asynchronous Graph request. Callers set their handlers
 * through addCallback before a result arrives.
 */
package me.redcircle.yahlla.app.utils

import android.os.Bundle
import com.coder.zzq.smartshow.toast.SmartToast
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import me.redcircle.yahlla.R
import org.json.JSONObject

class FaceBookLoginUtil {
    private val mCall: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * The first access logs out and registers the callback once; every later access reuses the
     * same instance.
     */
    private val mLoginManager: LoginManager by lazy {
        LoginManager.getInstance().apply {
            logOut()
            registerCallback(mCall, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    SmartToast.showLongInCenter(R.string.cancel)
                    mLoginCancel.invoke()
                }

                override fun onError(exception: FacebookException) {
                    // If the exception has no message, no toast is shown and mLoginError is not
                    // invoked.
                    exception.message?.let {
                        SmartToast.showLongInCenter(it)
                        mLoginError.invoke(it)
                    }
                }

                override fun onSuccess(loginResult: LoginResult) {
                    userInfo(loginResult.accessToken)
                }
            })
        }
    }
     /**
      * These default to no-op lambdas, so a result that arrives before addCallback is called is
      * silently dropped.
      */
     private var mLoginSuccess: (JSONObject?) -> Unit = {}
     var mLoginCancel: () -> Unit = {}
     var mLoginError: (String) -> Unit = {}



    fun getLoginManager() = mLoginManager

    fun getCallbackManager() = mCall

    //添加回调
    fun addCallback(
            success: (JSONObject?) -> Unit,
            cancel: () -> Unit = {},
            error: (String) -> Unit = {}
    ) {
        mLoginSuccess = success
        mLoginCancel = cancel
        mLoginError = error
    }

    fun userInfo(accessToken: AccessToken) {
        // The response argument is ignored; obj, which may be null, goes straight to
        // mLoginSuccess.
        GraphRequest.newMeRequest(accessToken) { obj, response ->
            mLoginSuccess.invoke(obj)
        }.apply {
            Bundle().apply {
                putString("fields", "id,name,email,gender,birthday,picture")
                parameters = this
            }
        }.executeAsync()
    }
}
