/*
 * Walks a language change from the Me tab: open the language screen, pick Arabic and confirm
 * through the toolbar menu. The test then opens the Intent the screen starts, expects MainActivity
 * with an Arabic configuration, and waits for the backend account to record ar. The default locale
 * is captured when the test object is built and put back in stop. That way a switch made during
 * the test does not carry into later tests in the same process.
 */
package me.redcircle.yahlla.attach.me

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.calverex.backend.Backend
import java.util.Locale
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's language, from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest {

    private lateinit var backend: Backend
    private val locale = Locale.getDefault()

    @Before
    fun startBackend() {
        backend = AppRun.backend()
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun `Arabic confirmed restarts the app into the main screen in Arabic, and the language is reported`() {
        val layla = backend.addAccount("00112345678", "secret", "Layla")
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_language).performClick()
        val screen = AppRun.open(AppRun.nextIntent(main)!!)

        AppRun.row(screen.findViewById(R.id.recycler_view), "Arabic")!!.performClick()
        val toolbar = screen.findViewById<Toolbar>(R.id.id_tool_bar)
        // The menu is checked by its title before it is pressed, so a changed first item fails
        // here rather than silently doing something else.
        assertEquals("Confirm", toolbar.menu.getItem(0).title)
        (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.getItem(0), 0)

        val restarted = AppRun.open(AppRun.nextIntent(screen)!!)
        assertEquals(MainActivity::class.java, restarted.javaClass)
        assertEquals("ar", restarted.resources.configuration.locales[0].language)
        // The backend may hear of the language only after the restart, hence the wait.
        assertTrue(AppRun.waitFor { layla.language == "ar" })
    }
}
