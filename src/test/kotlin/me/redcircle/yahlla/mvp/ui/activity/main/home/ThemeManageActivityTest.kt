/*
 * Tests the room theme screen, which the owner reaches from his room's more-options dialog. The
 * themes() helper returns both the room activity and the theme activity, because one test loads
 * the candy balance through the room's gift panel before pricing an upload. Setup seeds one system
 * theme and a room owned by the account. Each test adds the owner's own themes or candy as it
 * needs. uploadScreen plays the photo chooser and preview round trips by hand: Robolectric records
 * activities started for a result, and the test feeds their results back.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.RoomTheme
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The room themes: the system's and the owner's own, switched for the room; a custom theme uploaded for review. */
@RunWith(RobolectricTestRunner::class)
class ThemeManageActivityTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        room = backend.addRoom(omar, "Nile chat")
        // This is the only system theme, so the system page is expected to show exactly one row.
        backend.systemThemes += RoomTheme("1", "http://images.example/desert.png")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar in his room opens the themes from the more-options' "Theme". */
    private fun themes(): Pair<VoiceRoomBaseActivity, FragmentActivity> {
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as VoiceRoomBaseActivity
        screen.onMore()
        var options: View? = null
        // The options dialog is added as a fragment after onMore returns, so the loop looks it up
        // by tag until it has a view.
        AppRun.waitFor { options = screen.supportFragmentManager.findFragmentByTag("RoomMoreOptionDialog")?.view; options != null }
        AppRun.row(options!!.findViewById(R.id.recycler_view), screen.getString(R.string.theme))!!.performClick()
        return screen to AppRun.open(AppRun.nextIntent(screen)!!) as FragmentActivity
    }

    /** The list of the themes page [page] shows, once it has some. */
    private fun page(themes: FragmentActivity, page: Class<out MyThemeFragment>): RecyclerView {
        var list: RecyclerView? = null
        AppRun.waitFor {
            // The fragment is matched by exact class rather than by instance. SystemThemeFragment
            // fits Class<out MyThemeFragment>, so an instance test for MyThemeFragment could pick
            // the system page instead.
            list = themes.supportFragmentManager.fragments.firstOrNull { it.javaClass == page }?.view
                ?.findViewById<RecyclerView>(R.id.swiperecyclerview)?.takeIf { it.childCount > 0 }
            list != null
        }
        // A timeout becomes a failure that names the page that had no themes.
        return checkNotNull(list) { "no themes on ${page.simpleName}" }
    }

    /** The custom-theme screen, from the themes' "Customize", with a photo chosen and previewed. */
    private fun uploadScreen(themes: FragmentActivity): Activity {
        val toolbar = themes.findViewById<Toolbar>(R.id.id_tool_bar)
        // The toolbar's first menu item opens the custom-theme screen.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val upload = AppRun.open(AppRun.nextIntent(themes)!!)
        upload.findViewById<View>(R.id.tv_upload).performClick()
        // The chooser is only recorded, not run, so the test answers it with a photo URI.
        val chooser = shadowOf(upload).nextStartedActivityForResult
        // The bytes are arbitrary; only the file's URI goes back to the screen.
        val photo = File(upload.cacheDir, "dunes.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The returned photo makes the screen start a preview for a result. The preview is opened
        // for real, closed, and its result intent is fed back.
        val preview = shadowOf(upload).nextStartedActivityForResult
        val browse = AppRun.open(preview.intent)
        browse.findViewById<View>(R.id.tv_close).performClick()
        shadowOf(upload).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(browse).resultIntent)
        return upload
    }

    @Test
    fun ownerGivesTheRoomOneOfHisThemes() {
        omar.themes += RoomTheme("2", "http://images.example/oasis.png")
        val (_, themes) = themes()
        assertEquals(1, page(themes, SystemThemeFragment::class.java).childCount)
        // Tapping the owner's theme asks for confirmation, and the positive button applies it to
        // the room.
        page(themes, MyThemeFragment::class.java).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The result is read from the backend room and polled, because the request finishes after
        // the click returns.
        assertTrue(AppRun.waitFor { room.theme?.id == "2" })
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == themes.getString(R.string.set_up_succ) })
    }

    @Test
    fun ownerUploadsACustomThemeForReview() {
        // 600 candy, and the assertion below expects 100 after the upload, so the upload is
        // charged 500.
        omar.candy = 600.toBigDecimal()
        val (screen, themes) = themes()
        // the balance the app knows, as the room's gift panel loads it
        screen.findViewById<View>(R.id.svg_gift_icon).performClick()
        assertTrue(AppRun.waitFor { InfoUtils.userCandy == "600" })
        val upload = uploadScreen(themes)
        upload.findViewById<View>(R.id.tv_feedback_submit).performClick()
        assertTrue(AppRun.waitFor { omar.customTheme?.status == "PENDING" })
        // Read once the theme is pending: 600 minus the 500 charge leaves 100.
        assertEquals(100.toBigDecimal(), omar.candy)
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == upload.getString(R.string.upload_for_review) })
    }

    @Test
    fun aCustomThemeNeedsEnoughGold() {
        // No candy is set for the account here, so the submit has to stop at the gold check.
        val (_, themes) = themes()
        val upload = uploadScreen(themes)
        upload.findViewById<View>(R.id.tv_feedback_submit).performClick()
        // The refusal comes as a dialog, not a toast, and no custom theme is recorded.
        assertTrue(upload.getString(R.string.insufficient_gold) in AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertNull(omar.customTheme)
    }
}
