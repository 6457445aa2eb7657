/*
 * Tests the login path from LoginActivity. Tapping the phone-login button must start an intent
 * that opens PhoneLoginActivity, where submit types the number and a password and clicks submit.
 * With the account's password, the next intent must target MainActivity, whose pager then has four
 * pages. With a wrong one, a "Wrong password" toast must show, and the form must stay open with
 * nothing started. submit returns the phone screen so each test can inspect what it started
 * afterwards.
 */
package me.redcircle.yahlla.phone

import android.content.Intent
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.start.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in with phone number and password from the login screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginActivityTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stopBackend() {
        AppRun.closeAll() // the main screen's late answers (its check-in) would reach the next test
        backend.stop()
    }

    private fun submit(password: String): PhoneLoginActivity {
        // LoginActivity is built directly with Robolectric; setup drives it through create, start
        // and resume before the button is clicked.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.ibn_login_phone).performClick()
        // The cast fails the test if the phone-login button's intent opens any other screen.
        val phone = AppRun.open(AppRun.nextIntent(login)!!) as PhoneLoginActivity
        phone.findViewById<EditText>(R.id.ed_login_phone_input_number).setText("00112345678")
        phone.findViewById<EditText>(R.id.ed_login_phone_input_password).setText(password)
        phone.findViewById<android.view.View>(R.id.id_submit).performClick()
        return phone
    }

    @Test
    fun `a known account reaches the main screen with its four tabs`() {
        // !! fails the test if a correct password starts no activity.
        val next: Intent = AppRun.nextIntent(submit("secret"))!!

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = AppRun.open(next)
        assertEquals(4, main.findViewById<ViewPager>(R.id.id_view_pager).adapter!!.count)
    }

    @Test
    fun `a wrong password keeps the user on the form with the error`() {
        val phone = submit("guess")

        // The result of the wait is not checked here. If no toast arrived in time, the assertion
        // below fails on null instead.
        AppRun.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        // Neither the main screen nor any other activity may have been started by a failed login.
        assertNull(shadowOf(phone).nextStartedActivity)
        assertFalse(phone.isFinishing)
    }
}
