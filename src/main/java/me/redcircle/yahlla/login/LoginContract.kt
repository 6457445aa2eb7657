/*
 * Wraps Google sign-in as an activity result contract: createIntent builds a sign-in client that
 * also requests the account id and returns its sign-in intent, and parseResult turns the returned
 * intent into a Task holding the signed-in account.
 */
package me.redcircle.yahlla.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import me.redcircle.yahlla.mvp.model.entity.enums.LoginType

class LoginContract : ActivityResultContract<LoginType, Task<GoogleSignInAccount>>() {
    /**
     * The LoginType input is not read, so every call yields the same Google sign-in intent.
     */
    override fun createIntent(context: Context, input: LoginType): Intent {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().build()
        val googleSignInClient = GoogleSignIn.getClient(
            context,
            googleSignInOptions
        )
        return googleSignInClient.signInIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Task<GoogleSignInAccount> {
        return GoogleSignIn.getSignedInAccountFromIntent(intent)
    }
}
