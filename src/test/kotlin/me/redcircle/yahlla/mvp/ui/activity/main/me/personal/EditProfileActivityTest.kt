/*
 * Tests editing the signed-in user's profile against the in-process backend. The edit helper signs
 * in, opens the Me tab, goes through the profile page's menu to the edit screen, and returns both
 * the Me tab's view and the edit screen. Pickers started for a result are answered with
 * receiveResult, and text fields through the latest MaterialDialog. Every change is then checked
 * on the backend account record, which is updated asynchronously.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.calverex.backend.Backend
import java.io.File
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.main.home.CountriesActivity
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing my profile, from my profile page's menu: avatar, nickname, signature, country (once in 30 days). */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The Me tab, and the edit screen opened from my avatar's profile page menu. */
    private fun edit(): Pair<View, Activity> {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // Exactly one MeFragment2 is expected; single() throws otherwise.
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView()
        me.findViewById<View>(R.id.id_image_view).performClick()
        val profile = AppRun.open(AppRun.nextIntent(main)!!)
        profile.findViewById<View>(R.id.id_title_menu).performClick()
        // The loop drains every start-for-result that is already pending, so nextForResult later
        // sees only the pickers that the test's own taps open.
        return me to AppRun.open(AppRun.nextIntent(profile)!!).also { while (shadowOf(it).nextStartedActivityForResult != null) Unit }
    }

    /** The screen [edit] starts for a result next, once it has. */
    private fun nextForResult(edit: Activity): Intent {
        var intent: Intent? = null
        // Polls until the edit screen has started something for a result; the !! below throws if
        // nothing ever is.
        AppRun.waitFor { shadowOf(edit).nextStartedActivityForResult?.also { intent = it.intent } != null }
        return intent!!
    }

    /**
     * Taps a row, types into the input dialog it opens and confirms that dialog.
     */
    private fun enter(edit: Activity, row: Int, text: String) {
        edit.findViewById<View>(row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun `a new avatar, nickname and signature are saved and the Me tab shows the new name`() {
        val (me, edit) = edit()
        edit.findViewById<View>(R.id.ll_avatar).performClick()
        val picker = nextForResult(edit)
        val picture = File(edit.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker is answered with a three-byte file URI; the saved avatar is expected to keep
        // its .png ending.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(AppRun.waitFor { layla.avatar.endsWith(".png") })

        enter(edit, R.id.ll_name, "Noor")
        enter(edit, R.id.ll_signature, "Coffee first")
        assertTrue(AppRun.waitFor { layla.nickname == "Noor" && layla.signature == "Coffee first" })
        // The Me tab view returned by edit is still live and shows the new name without being
        // reopened.
        assertTrue(AppRun.waitFor { me.findViewById<TextView>(R.id.tv_me_name).text == "Noor" })
    }

    @Test
    fun `the country is changed once, a second change is refused until its date`() {
        val (_, edit) = edit()
        edit.findViewById<View>(R.id.ll_country).performClick()
        val picker = nextForResult(edit)
        assertEquals(CountriesActivity::class.java.name, picker.component!!.className)
        // The extras alphaTwo and aliasName stand in for what CountriesActivity returns on a pick.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("alphaTwo", "EG").putExtra("aliasName", "Egypt"))
        assertTrue(AppRun.waitFor { layla.countryCode == "EG" })

        edit.findViewById<View>(R.id.ll_country).performClick()
        // The second tap opens a dialog giving the next allowed date instead of opening the
        // picker.
        assertTrue(AppRun.waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.let { "You can change it again on" in AppRun.texts(it.window!!.decorView) } == true })
    }
}
