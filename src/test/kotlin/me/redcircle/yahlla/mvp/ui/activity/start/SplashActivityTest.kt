/*
 * Tests where the splash screen routes and what it loads first. launch builds a SplashActivity
 * with the given intent through its full setup and returns the intent the splash started, failing
 * if it started none. One test covers a backend that is stopped first, and one a login flag set
 * before launch.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.content.Intent
import android.net.Uri
import com.calverex.backend.Backend
import com.calverex.common.instance.MainInstance
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app starts on the splash, loads the configuration and routes to login or home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun launch(intent: Intent = Intent()) =
        AppRun.nextIntent(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())!!

    @Test
    fun `logged out, the configuration is loaded and the login screen shown`() {
        // The splash must copy this configuration value into MainInstance.
        backend.config.addProperty("YAFLLA_CUSTOMER_ACCOUNT", "2024")

        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
        assertEquals("2024", MainInstance.get().mCustomerAccount)
    }

    @Test
    fun `when the configuration can't be loaded the login screen is shown`() {
        // With the backend already down, the configuration load fails, yet routing still falls
        // back to login.
        backend.stop()

        assertEquals(LoginActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun `logged in, a room_id link is handed on to the main screen`() {
        // The cached login flag alone sends the splash to the main screen.
        CacheUtil.setIsLogin(true)

        val next = launch(Intent(Intent.ACTION_VIEW, Uri.parse("yahlla://room?room_id=77")))

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The room_id query parameter is handed on as the "roomId" extra.
        assertEquals("77", next.getStringExtra("roomId"))
    }
}
