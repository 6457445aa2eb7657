/*
 * Tests the profile completion that follows a first Google sign-in. signInWithGoogle sets the
 * Google test account, taps the login button and answers the sign-in request with RESULT_OK. It
 * then returns whatever screen the login screen starts next. pickAvatar answers the photo picker
 * the same way with a small file in the cache directory. The backend starts empty, so every Google
 * id is new until a test registers it.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calverex.backend.Backend
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.io.File
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new Google user completes the profile and registers. */
@RunWith(RobolectricTestRunner::class)
class CompleteUserInfoActivityTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        // No account is added, so each Google id signs in as a new user.
        backend = AppRun.backend()
    }

    @After
    fun stop() {
        // Cleared so a later test does not sign in with this account.
        GoogleSignIn.setTestAccount(null)
        AppRun.closeAll()
        backend.stop()
    }

    /** Signs in with Google as [id] from a new login screen; answers the screen it opens next. */
    private fun signInWithGoogle(id: String): Intent {
        GoogleSignIn.setTestAccount(id)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.bn_login_google).performClick()
        // The request is kept so receiveResult can answer it with its own intent.
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the sign-in screen's intent, answered here
        // An empty RESULT_OK intent is the answer; the account identity comes from setTestAccount.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        return AppRun.nextIntent(login)!!
    }

    /** Taps the avatar and answers the photo picker it starts with a picture. */
    private fun pickAvatar(complete: Activity) {
        complete.findViewById<View>(R.id.fl_upload_avatar1).performClick()
        val picker = shadowOf(complete).nextStartedActivityForResult
        shadowOf(complete).nextStartedActivity // the picker's intent, answered here
        // The file name's extension is what the stored avatar name is later checked against.
        val picture = File(complete.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picture comes back as a file URI in the result's data.
        shadowOf(complete).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test
    fun `a new user with avatar and nickname is registered and later signs in with the same Google account`() {
        val complete = AppRun.open(signInWithGoogle("g-9")) as CompleteUserInfoActivity
        pickAvatar(complete)
        complete.findViewById<EditText>(R.id.et_name).setText("Noor")
        complete.findViewById<View>(R.id.btn_next).performClick()

        val next = AppRun.nextIntent(complete)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A freshly registered user reaches the main screen with is_first set to true.
        assertTrue(next.getBooleanExtra("is_first", false))
        // The backend stores the Google id with a "GOOGLE:" prefix.
        val account = backend.accounts.single { it.openId == "GOOGLE:g-9" }
        assertEquals("Noor", account.nickname)
        assertTrue(account.avatar.endsWith(".png"))
        // Signing in again with the same id now skips completion and goes straight to the main
        // screen.
        assertEquals(MainActivity::class.java.name, signInWithGoogle("g-9").component!!.className)
    }

    @Test
    fun `the form is refused without an avatar, then without a nickname`() {
        val complete = AppRun.open(signInWithGoogle("g-10"))
        // The avatar is checked first, so an empty form is refused for the missing avatar.
        complete.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(complete.getString(R.string.upload_your_avatar), ShadowToast.getTextOfLatestToast())

        pickAvatar(complete)
        // Whitespace-only input counts as no nickname.
        complete.findViewById<EditText>(R.id.et_name).setText("  ")
        complete.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(complete.getString(R.string.enter_user_name), ShadowToast.getTextOfLatestToast())
        // A refused form starts no screen.
        assertNull(shadowOf(complete).nextStartedActivity)
        // A refused form registers no account.
        assertTrue(backend.accounts.isEmpty())
    }
}
