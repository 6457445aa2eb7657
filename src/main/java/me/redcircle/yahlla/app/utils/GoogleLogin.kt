/*
 * Runs Google sign-in from an Activity and reports the signed-in account to a listener. The init
 * block builds the client once, requesting email and an extra scope. signIn launches the client's
 * intent under request code 9001. The host Activity must pass its onActivityResult calls through
 * so that matching results reach handleSignInResult. Failures are shown only as toasts, and if no
 * listener is set a successful result goes nowhere.
 */
package me.redcircle.yahlla.app.utils

import android.app.Activity
import android.content.Intent
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.calverex.common.instance.MainInstance
import me.redcircle.yahlla.R

class GoogleLogin(context: Activity) {
    private var context = context

    private var mGoogleSignInClient: GoogleSignInClient? = null
    private val RC_SIGN_IN = 9001

    private var googleListener: GoogleListener? = null

    interface GoogleListener {
        fun onGoogleSuccess(account: GoogleSignInAccount?)
        fun onGooglFailure(code: Int)
    }

    init {
        mGoogleSignInClient = GoogleSignIn.getClient(this.context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope("https://www.googleapis.com/auth/plus.login"))
                .requestEmail()
                .build())
    }


    fun signIn() {
        val signInIntent = mGoogleSignInClient?.signInIntent
        context.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, so the host can safely forward every
        // result here.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, which moves control to the catch
            // block.
            val account = completedTask.getResult(ApiException::class.java)
            googleListener?.onGoogleSuccess(account)
        } catch (e: ApiException) {
            // Branches are tried in order, and a non-empty status message or exception message
            // wins. The 12500 branch runs only when both are empty; for example, code 12500 with a
            // message shows "12500 - message" instead of the upgrade hint.
            when {
                !e.status.statusMessage.isNullOrEmpty() -> {
                    SmartToast.showInCenter("${e.statusCode} - ${e.status.statusMessage}")
                }
                !e.message.isNullOrEmpty() -> {
                    SmartToast.showInCenter("${e.statusCode} - ${e.message}")
                }
                !e.status.statusMessage.isNullOrEmpty() -> {
                    SmartToast.showInCenter("${e.statusCode} - ${e.status.statusMessage}")
                }
                e.statusCode == 12500 -> {
                    SmartToast.showLongInCenter("Please upgrade your google service!")
                }
                else -> {
                    // The fallback text is the localized login_failed string, then ":", then the
                    // status code.
                    SmartToast.showInCenter(MainInstance.get().application.getString(R.string.login_failed) + ":" + e.statusCode)

                }
            }
        }
    }

    fun setGoogleListener(googleListener: GoogleListener) {
        this.googleListener = googleListener;
    }
}
