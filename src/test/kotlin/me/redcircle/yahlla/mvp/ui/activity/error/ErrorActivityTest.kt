package me.redcircle.yahlla.mvp.ui.activity.error

import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.setting.FeedBackActivity
import me.redcircle.yahlla.mvp.ui.activity.start.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a crash, the error screen (CustomActivityOnCrash's): the error sent, restart, feedback. */
@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    private lateinit var backend: Backend
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
        // each test is a new app start, but the JVM keeps the crash handler an earlier start installed (with that
        // start's application): this start's install, which found it, is done afresh (and undone after)
        Thread.setDefaultUncaughtExceptionHandler(null)
        CustomActivityOnCrash.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun `a crash opens the error screen, which sends the error, restarts the app or opens feedback`() {
        AppRun.main("00112345678", "secret")

        assertTrue(AppRun.exits { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) })
        val error = AppRun.open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        assertTrue(AppRun.waitFor { backend.breakdowns.any { "IllegalStateException: boom" in it } })
        error.findViewById<View>(R.id.error_sendError).performClick()
        assertEquals(FeedBackActivity::class.java.name, AppRun.nextIntent(error)!!.component!!.className)
        assertTrue(AppRun.exits { error.findViewById<View>(R.id.error_restart).performClick() })
        assertEquals(SplashActivity::class.java.name, AppRun.nextIntent(error)!!.component!!.className)
    }
}
