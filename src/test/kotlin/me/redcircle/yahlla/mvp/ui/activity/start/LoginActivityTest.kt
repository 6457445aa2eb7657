/*
 * Tests the login screen's Google and Facebook sign-in and its agreement links. Each test gets a
 * fresh LoginActivity built through its full Robolectric setup. Sign-in outcomes are read from the
 * next intent the login screen starts, and link targets from the started WebviewActivity intents.
 * Both providers' test accounts are cleared after each test so none leaks into the next one.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.calverex.backend.Backend
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.web.WebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in with Google or Facebook from the login screen; the agreement links. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var backend: Backend
    private lateinit var login: LoginActivity

    @Before
    fun start() {
        backend = AppRun.backend()
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        GoogleSignIn.setTestAccount(null)
        LoginManager.setTestAccount(null)
        AppRun.closeAll()
        backend.stop()
    }

    /** Taps the Google button and answers the sign-in screen it starts, as Google Play services would. */
    private fun signInWithGoogle(id: String) {
        GoogleSignIn.setTestAccount(id)
        login.findViewById<View>(R.id.bn_login_google).performClick()
        // The request is kept so the result answers this very intent.
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the sign-in screen's intent, answered here
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun `a known Google account reaches the main screen, whose requests carry its session`() {
        // Giving the account a "GOOGLE:" openId makes the Google id g-1 a known user.
        val account = backend.addAccount("00112345678", "secret", "Layla").apply { openId = "GOOGLE:g-1" }
        signInWithGoogle("g-1")

        val next = AppRun.nextIntent(login)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen has to be opened before its requests can change the account.
        AppRun.open(next)
        // The test takes a filled-in language as the sign that the main screen's requests were
        // made under this account's session.
        assertTrue(AppRun.waitFor { account.language.isNotEmpty() })
    }

    @Test
    fun `a new Facebook account is sent to complete its profile`() {
        // No backend account has this Facebook id, so the user counts as new.
        LoginManager.setTestAccount("fb-7")
        login.findViewById<View>(R.id.bn_login_facebook).performClick()

        val next = AppRun.nextIntent(login)!!
        assertEquals(CompleteUserInfoActivity::class.java.name, next.component!!.className)
        // The new user's Facebook id travels in the "open_Id" extra and the provider in "type".
        assertEquals("fb-7", next.getStringExtra("open_Id"))
        assertEquals("FACEBOOK", next.getStringExtra("type"))
    }

    @Test
    fun `a user who cancels the Facebook sign-in stays on the login screen`() {
        // With no Facebook test account set, the sign-in is treated as cancelled.
        login.findViewById<View>(R.id.bn_login_facebook).performClick()

        assertEquals(login.getString(R.string.user_canceled), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
        // A cancel leaves the login screen open: a toast, no started screen, no finish.
        assertFalse(login.isFinishing)
    }

    @Test
    fun `the agreement and privacy links open their pages`() {
        val protocol = login.findViewById<TextView>(R.id.tv_protocol)
        // Every clickable span in the protocol text is collected in text order.
        val links = (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java)

        val urls = links.map { link ->
            link.onClick(protocol)
            // Each click must start WebviewActivity; reading the started intent also clears it
            // before the next click.
            shadowOf(login).nextStartedActivity.also {
                assertEquals(WebviewActivity::class.java.name, it.component!!.className)
            }.getStringExtra("url")
        }
        // The user agreement must come first and the privacy policy second, matching the spans'
        // order.
        assertEquals(listOf("https://web.example/policy/yahlla/user-agreement.html",
            "https://web.example/policy/yahlla/privacy-agreement.html"), urls)
    }
}
