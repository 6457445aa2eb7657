package me.redcircle.yahlla.mvp.ui.activity

import android.app.Dialog
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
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
import org.robolectric.shadows.ShadowDialog

/** The main screen's own jobs: 1.2 the version check, 1.3 unfreezing, 1.5 signed out by the server, 2.6 the first-login reward. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
        AppRun.login("00112345678", "secret")
    }

    @After
    fun stopBackend() = backend.stop()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun dialogShowing(title: String): Dialog? {
        var found: Dialog? = null
        AppRun.waitFor(3_000) { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && title in texts(it) }?.also { found = it } != null }
        return found
    }

    private fun texts(dialog: Dialog): String =
        buildString { collect(dialog.window!!.decorView, this) }

    private fun collect(view: android.view.View, into: StringBuilder) {
        if (view is android.widget.TextView) into.append(view.text).append('\n')
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    @Test
    fun `a newer forced release shows the update dialog, which can't be cancelled`() {
        backend.latestVersion.addProperty("buildVersion", 43)
        backend.latestVersion.addProperty("forceUpdate", true)
        val main = main()

        val dialog = dialogShowing(main.getString(R.string.new_version_found))!!
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun `the app's own build shows no update dialog`() {
        main()

        assertNull(dialogShowing(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.new_version_found)))
    }
}
