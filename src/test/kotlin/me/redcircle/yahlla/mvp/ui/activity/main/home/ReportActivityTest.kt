/*
 * Runs the report flow under Robolectric against an in-process backend. Each test logs in as the
 * first account and opens the second account's profile. It taps the report button, picks "Report"
 * from the list dialog that opens, and works with the report screen that results. The assertions
 * read what the backend stored, as well as the toast the screen shows. Before each test two
 * accounts are seeded, and after each test every screen is closed before the backend stops.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Reporting a user, from the report button of the user's profile. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    /**
     * Rebuilt before every test, so the reports list starts empty and the single() and isEmpty()
     * checks see only the current test's reports.
     */
    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
    }

    @After
    fun stop() {
        // Screens are closed before the backend stops, so no open activity is left with a stopped
        // backend.
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar's profile, its report button, "Report" in the list it shows. */
    private fun report(): Activity {
        AppRun.main("00112345678", "secret")
        val profile = AppRun.open(Intent(RuntimeEnvironment.getApplication(), UserDetailActivity2::class.java).putExtra("user:id", omar.id))
        val button = profile.findViewById<View>(R.id.ibn_user_detail_report)
        // The profile attaches its click listener only after it has loaded, so a click made
        // earlier would do nothing; waitFor holds until the listener exists.
        AppRun.waitFor { button.hasOnClickListeners() }
        button.performClick()
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        AppRun.row(list, profile.getString(R.string.report))!!.performClick()
        // The "Report" row only fires an intent, so the report screen is built here from the
        // intent the profile sent.
        return AppRun.open(AppRun.nextIntent(profile)!!)
    }

    @Test
    fun `a report with a reason and a photo is sent`() {
        val screen = report()
        ((screen.findViewById<ViewGroup>(R.id.id_radio_group).getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        screen.findViewById<EditText>(R.id.ed_report_description).setText("Insults in his room")
        // A tap on the first tile of the photo grid lets pickPhoto supply one image, which the
        // assertion sees as an imageUrls size of 1.
        screen.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        AppRun.pickPhoto(screen)

        screen.findViewById<View>(R.id.tv_report_submit).performClick()

        // The screen finishing signals a successful submit; single() then fails if no report, or
        // more than one, was stored.
        assertTrue(AppRun.waitFor { screen.isFinishing })
        val report = backend.reports.single()
        assertEquals(listOf(omar, 2, "Insults in his room", 1), listOf(report.reported, report.type, report.content, report.imageUrls.size))
        assertEquals(screen.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a report without a description is not sent`() {
        val screen = report()

        // Submits without choosing a reason, entering a description or adding a photo.
        screen.findViewById<View>(R.id.tv_report_submit).performClick()

        assertEquals(screen.getString(R.string.report_content_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.reports.isEmpty())
    }
}
