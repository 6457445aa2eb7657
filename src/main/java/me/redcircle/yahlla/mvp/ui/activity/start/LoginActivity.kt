/*
 * Shows a login screen with a looping background video, a protocol text holding two clickable
 * agreement links, and buttons for Google, Facebook and phone login. The Google and Facebook paths
 * both end in thirdLogin with an account id and a LoginType. Google reuses the last signed-in
 * account if there is one, and otherwise launches LoginContract, whose Task goes to
 * handleSignData. Facebook logs in through LoginManager and then asks the Graph API for the user
 * id. thirdLogin asks the server through LoginActivityThirdLoginClosure, then opens either
 * CompleteUserInfoActivity or MainActivity.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.liveData

import com.coder.zzq.smartshow.snackbar.SmartSnackbar
import com.coder.zzq.smartshow.toast.SmartToast
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calverex.common.base.BaseActivity
import com.calverex.common.entity.RegisterEntity
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.navigationBarHeight
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.Const
import com.calverex.common.utils.InfoUtils

import java.util.Date

import kotlinx.android.synthetic.main.activity_login.*

import me.redcircle.utils.ext.handleException
import me.redcircle.utils.ext.statusBarHeight
import me.redcircle.utils.ext.backgroundShape
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.FacebookLoginEntity
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.ClickableSpanCallback
import me.redcircle.yahlla.app.utils.GoogleLogin
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.SpanBuilder
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.login.LoginContract
import me.redcircle.yahlla.mvp.model.entity.enums.LoginType
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.web.WebviewActivity
import me.redcircle.yahlla.phone.PhoneLoginActivity

/**
 * Also acts as a GoogleLogin.GoogleListener, and its success callback routes into thirdLogin like
 * the other paths.
 */
class LoginActivity : BaseActivity(), GoogleLogin.GoogleListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_login;
    }

    /**
     * The video and protocol setup share one try, so a failure there is only printed and skips the
     * rest of that block. The Facebook button styling, RoomCache.clear and initEvent still run.
     */
    override fun initViews() {
        try {
            val uri = "android.resource://${packageName}/${R.raw.login_video}"
            id_video_view.setVideoURI(Uri.parse(uri))
            id_video_view.start()
            // The first pass is started directly. At its first completion the listener restarts
            // playback and turns looping on, so later passes repeat without further completion
            // calls.
            id_video_view.setOnCompletionListener { player ->
                player.start()
                player.isLooping = true
            }
            (btn_phone.layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = statusBarHeight
            (tv_protocol.layoutParams as ConstraintLayout.LayoutParams)
                .bottomMargin = (navigationBarHeight * 2 * 0.7).toInt()
            // LinkMovementMethod is required for the ClickableSpans set below to receive taps.
            tv_protocol.movementMethod = LinkMovementMethod.getInstance()
            // The string is expected to hold two titles in 《》 marks, found with indexOf and
            // lastIndexOf. Click spans cover only the text inside the marks, while color spans
            // include both marks because the end is exclusive. For "Read 《A》 and 《B》", start1=5
            // and end1=7, so the click covers index 6 and the color covers 5 through 7. With only
            // one pair of marks, both spans land on it.
            tv_protocol.text = getString(R.string.protocol).run {
                val start1 = indexOf("《")
                val end1 = indexOf("》")
                val start2 = lastIndexOf("《")
                val end2 = lastIndexOf("》")
                SpanBuilder(this)
                    .click(start1 + 1, indexOf("》"), ClickableSpanCallback({
                        // The first link opens the user agreement in WebviewActivity with only a
                        // url extra.
                        val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                        intent.putExtra("url", "https://web.example/policy/yahlla/user-agreement.html")
                        startActivity(intent)
                    }))
                    .click(start2 + 1, lastIndexOf("》"), ClickableSpanCallback({
                        // The second link opens the privacy page and also passes a title extra.
                        val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                        intent.putExtra("url", "https://web.example/policy/yahlla/privacy-agreement.html")
                        intent.putExtra("title", "Private Agent")
                        startActivity(intent)
                    }))
                    .color(this@LoginActivity, start1, end1 + 1, R.color.color_text_link)
                    .color(this@LoginActivity, start2, end2 + 1, R.color.color_text_link)
                    .build()
            }
            tv_protocol.linksClickable = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bn_login_facebook.backgroundShape(24, 24, 24, 24, R.color.color_blue_facebook, 0xff)
        // Cleared each time the views are set up, before any login starts.
        RoomCache.clear()
        initEvent()
    }

    private fun initEvent() {
        bn_login_google.setOnClickListener { toLoginGoogle() }
        bn_login_facebook.setOnClickListener { loginFacebook() }
        tv_protocol.setOnClickListener { view -> view.isSelected = !view.isSelected }
        // Uses a safe call, so a layout without this button leaves phone login unwired.
        ibn_login_phone?.setOnClickListener {
            Intent(this, PhoneLoginActivity::class.java).also { intent ->
                startActivity(intent)
            }
        }
    }

    // Direct Google logins with preset ids; not attached to any view
    private fun loginWithGoogleOpenId(view: View) {
        thirdLogin(Const.openId, LoginType.GOOGLE)
    }

    private fun loginWithGoogleTimeId(view: View) {
        // Appends the current epoch milliseconds to the prefix, so each call produces a new id.
        thirdLogin("65365${Date().time}", LoginType.GOOGLE)
    }

    private fun loginWithGoogleFixedId(view: View) {
        thirdLogin("000000.0123456789abcdef0123456789abcdef.0000", LoginType.GOOGLE)
    }

    /**
     * Created on first use, which is either the first Facebook login or the first onActivityResult
     * call.
     */
    private val mCall: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as registerForActivityResult requires.
     */
    private val mLoginContract = registerForActivityResult(LoginContract()) { task ->
        handleSignData(task)
    }

    /**
     * Asks for several profile fields for the token, parses the reply into FacebookLoginEntity and
     * logs in with its id. A null reply ends quietly, and parse or login errors are shown in a
     * snackbar through HttpUtils.getErrorText.
     */
    fun userInfo(accessToken: AccessToken) {
        GraphRequest
            .newMeRequest(accessToken) { obj, response ->
                obj ?: return@newMeRequest
                try {
                    when (val json = obj.toString()) {
                        null -> {

                        }
                        else -> {
                            val entity: FacebookLoginEntity? = GsonBuilder().setPrettyPrinting()
                                .create().fromJson<FacebookLoginEntity>(
                                    json, (object : TypeToken<FacebookLoginEntity>() {}).type
                                )
                            when (entity) {
                                null -> {

                                }
                                else -> {
                                    thirdLogin(entity.id, LoginType.FACEBOOK)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    SmartSnackbar.get(this@LoginActivity).show(HttpUtils.getErrorText(e))
                }
            }
            .apply {
                val bundle = Bundle()
                val params = "id,name,email,gender,birthday,picture"
                bundle.putString("fields", params)
                parameters = bundle
                executeAsync()
            }
    }

    /**
     * Registers the callback on the shared LoginManager on every call, then requests only
     * public_profile. The result arrives through onActivityResult, which forwards it to mCall. An
     * error without a message shows nothing.
     */
    private fun loginFacebook() {
        LoginManager
            .getInstance()
            .registerCallback(mCall, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFaceBookLoginResult(result.accessToken)
                }

                override fun onCancel() {
                    SmartToast.warning(R.string.user_canceled)
                }

                override fun onError(error: FacebookException) {
                    error.message?.run {
                        SmartToast.fail(this)
                    }
                }
            })
        LoginManager.getInstance().logInWithReadPermissions(
            this, listOf("public_profile")
        )
    }

    /**
     * Requests only the id field. A null reply or a null parse result returns silently, and
     * exceptions go to handleException.
     */
    private fun handleFaceBookLoginResult(accessToken: AccessToken) {
        GraphRequest
            .newMeRequest(accessToken) { obj, response ->
                try {
                    val entity = when (val json = obj?.toString()) {
                        null -> null
                        else -> {
                            GsonBuilder().setPrettyPrinting().create()
                                .fromJson<FacebookLoginEntity>(
                                    json,
                                    object : TypeToken<FacebookLoginEntity>() {}.type
                                )

                        }
                    } ?: return@newMeRequest
                    thirdLogin(entity.id, LoginType.FACEBOOK)
                } catch (e: Exception) {
                    e.handleException()
                }

            }
            .apply {
                val bundle = Bundle()
                val params = "id"
                bundle.putString("fields", params)
                parameters = bundle
                executeAsync()
            }
    }

    /**
     * A cancelled task only warns. Otherwise getResult rethrows a failure as ApiException, and its
     * status name is shown with underscores turned into tabs, so SIGN_IN_REQUIRED appears as SIGN,
     * IN and REQUIRED separated by tabs.
     */
    private fun handleSignData(task: Task<GoogleSignInAccount>) {
        when {
            task.isCanceled -> SmartToast.warning(R.string.user_canceled)
            else -> {
                try {
                    val result = task.getResult(ApiException::class.java)
                    thirdLogin(result?.id.toString(), LoginType.GOOGLE)
                } catch (e: Exception) {
                    when (e) {
                        is ApiException -> {
                            val statusCodeString =
                                CommonStatusCodes.getStatusCodeString(e.statusCode)
                            SmartToast.fail(statusCodeString.replace("_", "\t"))
                        }
                        else -> e.handleException()

                    }
                }
            }
        }
    }

    /**
     * With a cached account that has an id, login goes straight to thirdLogin without any UI. With
     * no account or a null id, the sign-in contract is launched.
     */
    private fun toLoginGoogle() =
        GoogleSignIn.getLastSignedInAccount(this)?.id?.apply {
            thirdLogin(this, LoginType.GOOGLE)
        } ?: mLoginContract.launch(LoginType.GOOGLE)

    /**
     * Shows loading, then runs the closure inside a liveData builder; observing it with this
     * activity as owner starts the block. A null entity only hides the loading indicator.
     */
    private fun thirdLogin(openId: String, loginType: LoginType) {
        showLoading(false)
        liveData<RegisterEntity?> {
            LoginActivityThirdLoginClosure(loginType, openId).invoke(this)
        }
            .observe(this) { entity ->
                dismissLoading()
                entity ?: return@observe
                // A blank access token sends the open id and login type to
                // CompleteUserInfoActivity, and this screen stays open underneath.
                if (entity.accessToken.isBlank()) {
                    Intent(this@LoginActivity, CompleteUserInfoActivity::class.java).also {
                        it.putExtra("open_Id", openId)
                        it.putExtra("type", loginType.type)
                        startActivity(it)
                    }
                } else {
                    // Otherwise the token, signature and user id are stored in InfoUtils and
                    // MainInstance, the entity is cached, MainActivity opens and this screen
                    // finishes.
                    InfoUtils.token = entity.accessToken
                    InfoUtils.userSig = entity.userSig
                    entity.userProfile?.let {
                        MainInstance.get().mUserId = it.id
                        InfoUtils.userId = it.id
                    }
                    CacheUtil.setLoginUser(entity)
                    Intent(this@LoginActivity, MainActivity::class.java).also {
                        startActivity(it)
                    }
                    finish()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // LoginManager delivers its result through onActivityResult, so every result is forwarded
        // to mCall before the base handling.
        mCall.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onGooglFailure(code: Int) {
        // Appends the failure code after the login_failed text, for example "…:12501".
        SmartSnackbar.get(this@LoginActivity).show("${getString(R.string.login_failed)}:$code")
    }

    override fun onGoogleSuccess(account: GoogleSignInAccount?) {
        thirdLogin(account?.id.toString(), LoginType.GOOGLE)
    }

    override fun onStop() {
        super.onStop()
        // Playback is released only when the activity is finishing, so a plain stop keeps the
        // video ready for onResume.
        if (isFinishing) {
            id_video_view?.stopPlayback()
        }
    }

    /**
     * Position in milliseconds, saved in onPause. Because it starts at 0, the first onResume plays
     * from the beginning.
     */
    private var mVideoCurrantPosition = 0

    override fun onResume() {
        super.onResume()
        // Restores the position saved in onPause before restarting, so returning to the screen
        // continues the video rather than rewinding it.
        id_video_view.seekTo(mVideoCurrantPosition)
        id_video_view.start()
    }

    override fun onPause() {
        super.onPause()
        mVideoCurrantPosition = id_video_view.currentPosition
        id_video_view.pause()
    }
}
