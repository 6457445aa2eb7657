/*
 * Tests that after sign-in MainActivity shows a SignInDialog when the account has no check-in for
 * today, and shows none when it has one. Setup also puts CHECK_IN_GOLD = 50 into the backend
 * config, and the first test expects that 50 back both as the reward text and as the stored candy.
 * Each test seeds layla.checkIns before AppRun.main signs in, so the history is in place before
 * the main screen starts.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.view.View
import android.widget.TextView
import com.calverex.backend.Backend
import com.calverex.common.utils.InfoUtils
import java.time.LocalDate
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily check-in the main screen offers: the streak, the claim and its reward, once a day. */
@RunWith(RobolectricTestRunner::class)
class SignInDialogTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        backend.config.addProperty("CHECK_IN_GOLD", 50)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun dialog(main: MainActivity): SignInDialog? {
        // Polls up to the given limit for a SignInDialog fragment. If none ever appears, the
        // lookup below returns null, and the second test relies on exactly that.
        AppRun.waitFor(3_000) { main.supportFragmentManager.fragments.any { it is SignInDialog } }
        return main.supportFragmentManager.fragments.filterIsInstance<SignInDialog>().firstOrNull()
    }

    @Test
    fun `the check-in shows the streak and claiming it pays the reward`() {
        // One check-in yesterday and none today gives the expected "Checked in for 1 days" and
        // leaves today's claim open.
        layla.checkIns += LocalDate.now().minusDays(1)
        val main = AppRun.main("00112345678", "secret")
        val view = dialog(main)!!.requireView()

        assertEquals("Checked in for 1 days", view.findViewById<TextView>(R.id.tv_check_day).text.toString())
        view.findViewById<View>(R.id.tv_check).performClick()
        assertTrue(AppRun.waitFor { view.findViewById<TextView>(R.id.tv_gift_tisp).text == "50 diamonds received" })
        // The list must hold yesterday and then today, in that order, so the claim appended
        // today's date to the history.
        assertEquals(listOf(LocalDate.now().minusDays(1), LocalDate.now()), layla.checkIns)
        // "50" is the CHECK_IN_GOLD value set in startBackend.
        assertEquals("50", InfoUtils.getUserCandy())
    }

    @Test
    fun `checked in today, the main screen offers no check-in`() {
        layla.checkIns += LocalDate.now()

        assertEquals(null, dialog(AppRun.main("00112345678", "secret")))
    }
}
