/*
 * Tests the feedback screen reached from the Me tab's settings. feedback walks main screen, Me
 * tab, settings and feedback entry, opening each started intent in turn. The first test adds two
 * screenshots through the photo list's add tile and submits. The second submits empty text.
 * Results are read from the backend's stored feedback and the screen's views.
 */
package me.redcircle.yahlla.mvp.ui.activity.setting

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Feedback with screenshots, from the settings screen. */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        // The account must exist before AppRun.main logs in with it.
        backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The Me tab's settings, its feedback entry. */
    private fun feedback(): Activity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_setting).performClick()
        val settings = AppRun.open(AppRun.nextIntent(main)!!)
        settings.findViewById<View>(R.id.tv_setting_feedback).performClick()
        return AppRun.open(AppRun.nextIntent(settings)!!)
    }

    @Test
    fun `feedback with two screenshots is sent, both and the add tile shown in the list`() {
        val screen = feedback()
        screen.findViewById<EditText>(R.id.ed_feedback_description).setText("Gifts lag")
        val photos = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // With no photos yet, the only child is the add tile.
        photos.getChildAt(0).performClick()
        AppRun.pickPhoto(screen)
        // One picked photo plus the add tile makes 2 children.
        AppRun.waitFor { photos.childCount == 2 }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the add tile, still in the list
        AppRun.pickPhoto(screen)
        // Two photos plus the add tile make 3.
        assertTrue(AppRun.waitFor { photos.childCount == 3 })
        // Each of the 3 tiles must be laid out with a width and lie inside the list's bounds.
        assertTrue((0 until 3).map { photos.getChildAt(it) }.all { it.width > 0 && it.left >= 0 && it.right <= photos.width })

        screen.findViewById<View>(R.id.tv_feedback_submit).performClick()

        assertTrue(AppRun.waitFor { screen.isFinishing })
        assertEquals("Gifts lag", backend.feedback.single().content)
        // Both screenshots are uploaded; the add tile adds no URL.
        assertEquals(2, backend.feedback.single().imageUrls.size)
        assertEquals(screen.getString(R.string.feedback_succ), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `no text sends nothing`() {
        val screen = feedback()

        screen.findViewById<View>(R.id.tv_feedback_submit).performClick()

        // The tip is searched for among all texts in the window, since where it appears is not
        // fixed.
        assertTrue(AppRun.waitFor { screen.getString(R.string.input_content_tips) in AppRun.texts(screen.window.decorView) })
        // The empty form never reaches the backend.
        assertTrue(backend.feedback.isEmpty())
    }
}
