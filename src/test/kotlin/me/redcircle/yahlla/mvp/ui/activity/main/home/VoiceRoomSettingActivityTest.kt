/*
 * Drives the voice room owner's settings through Robolectric against an in-process backend, then
 * checks both the backend's room record and the app's screens. Each test gets a fresh backend from
 * startBackend, with two accounts and one room owned by the first account, and stop tears it all
 * down afterwards. The helpers must run in order: omarInHisRoom enters the room, settings opens
 * the more-options dialog and follows its Settings row to the screen that row starts, and input
 * fills the input dialog that was opened last. Backend writes land asynchronously, so most
 * assertions poll with AppRun.waitFor rather than reading values once.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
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

/** The owner's room settings: name, announcement, join fee, the password lock, tourist permissions, the blacklist. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomSettingActivityTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        // A new backend for every test, so room fields such as joinGolds and password start at
        // their defaults in each one.
        backend = AppRun.backend()
        // The phone number and password here must match the ones omarInHisRoom signs in with, or
        // the owner screens would not open.
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * The cast exposes onMore and mPresenter; it throws ClassCastException if entering the room
     * does not yield a VoiceRoomBaseActivity.
     */
    private fun omarInHisRoom() = AppRun.enterOwnRoom("00198765432", "secret", room) as VoiceRoomBaseActivity

    /** The more-options dialog (the title bar's listener, VoiceRoomBaseActivity.onMore): its item [text], if it has one. */
    private fun moreOption(screen: FragmentActivity, text: Int): View? {
        var options: View? = null
        // The dialog fragment is shown asynchronously, so this polls until its view exists; if it
        // never does, options stays null and the !! below throws.
        AppRun.waitFor { options = screen.supportFragmentManager.findFragmentByTag("RoomMoreOptionDialog")?.view; options != null }
        // Returns null when no row carries that text, which is what
        // withoutTheRoomLockTheRoomCannotBeLocked asserts.
        return AppRun.row(options!!.findViewById(R.id.recycler_view), screen.getString(text))
    }

    /** The settings screen, from the more-options' "Settings". */
    private fun settings(screen: VoiceRoomBaseActivity): Activity {
        // onMore has to come first, because moreOption waits for the dialog that it shows.
        screen.onMore()
        moreOption(screen, R.string.setting)!!.performClick()
        return AppRun.open(AppRun.nextIntent(screen)!!)
    }

    /** Types [text] into the input dialog shown last and confirms. */
    private fun input(text: String) {
        // Only the newest dialog is used, so call this right after the click that opened it; the
        // cast fails if that dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun ownerRenamesTheRoomAndSetsTheJoinFee() {
        val screen = omarInHisRoom()
        val settings = settings(screen)
        settings.findViewById<View>(R.id.ll_room_name).performClick()
        input("Cairo nights")
        assertTrue(AppRun.waitFor { room.name == "Cairo nights" })
        // The rename is checked twice: in the backend record and in the title of the room screen
        // still open behind the settings screen.
        assertTrue(AppRun.waitFor { screen.findViewById<TextView>(R.id.tv_room_name).text == "Cairo nights" })
        settings.findViewById<View>(R.id.ll_ann).performClick()
        input("Tea at eight")
        assertTrue(AppRun.waitFor { room.desc == "Tea at eight" })
        settings.findViewById<View>(R.id.ll_fee).performClick()
        // The fee dialog is a plain Dialog with its own et_number field and tv_ok button, so
        // input() does not apply to it.
        val fee = ShadowDialog.getLatestDialog()
        fee.findViewById<EditText>(R.id.et_number).setText("50")
        fee.findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(AppRun.waitFor { room.joinGolds == 50 })
        // Read without polling, because the backend value was already seen at 50 on the line
        // above.
        assertEquals("50", settings.findViewById<TextView>(R.id.tv_fee).text.toString())
        // a new cover from the gallery, uploaded through OSS
        settings.findViewById<View>(R.id.ll_room_icon).performClick()
        // The cover row starts a picker for a result; receiveResult answers it with a three-byte
        // file URI. Only a non-empty cover is asserted, not its value.
        val chooser = shadowOf(settings).nextStartedActivityForResult
        val photo = File(settings.cacheDir, "cover.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(AppRun.waitFor { room.cover.isNotEmpty() })
    }

    @Test
    fun aJoinFeeAbove500IsRefused() {
        val settings = settings(omarInHisRoom())
        settings.findViewById<View>(R.id.ll_fee).performClick()
        val fee = ShadowDialog.getLatestDialog()
        // 800 is above the 500 limit, so the refusal toast is expected at once and joinGolds keeps
        // its starting value of 0.
        fee.findViewById<EditText>(R.id.et_number).setText("800")
        fee.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(settings.getString(R.string.cannot_than), ShadowToast.getTextOfLatestToast())
        assertEquals(0, room.joinGolds)
    }

    @Test
    fun ownerWithTheRoomLockLocksAndUnlocksTheRoom() {
        // 86_400_000 ms is one day; an expiry time in the future gives the owner the room lock,
        // and existsRoomLockServer must turn true before the menu offers Lock.
        omar.roomLockExpireTime = System.currentTimeMillis() + 86_400_000
        val screen = omarInHisRoom()
        assertTrue(AppRun.waitFor { screen.mPresenter!!.existsRoomLockServer })
        screen.onMore()
        moreOption(screen, R.string.lock)!!.performClick()
        input("1234")
        assertTrue(AppRun.waitFor { room.password == "1234" })
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locked) })
        screen.onMore()
        // Once the room is locked, the same menu row reads "locked"; tapping it clears the
        // password without any input dialog.
        moreOption(screen, R.string.locked)!!.performClick()
        assertTrue(AppRun.waitFor { room.password == "" })
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.unlock) })
    }

    @Test
    fun withoutTheRoomLockTheRoomCannotBeLocked() {
        val screen = omarInHisRoom()
        screen.onMore()
        // roomLockExpireTime is left unset here, so the Lock row is absent and moreOption returns
        // null.
        assertNull(moreOption(screen, R.string.lock))
    }

    @Test
    fun ownerSetsTouristPermissions() {
        val settings = settings(omarInHisRoom())
        settings.findViewById<View>(R.id.ll_tourist).performClick()
        val tourist = AppRun.open(AppRun.nextIntent(settings)!!)
        // Each switch toggles one room flag. Tourist text starts allowed, so one tap makes
        // touristMsg false; music starts off, so one tap makes allowMusic true.
        tourist.findViewById<View>(R.id.switch_text).performClick()
        assertTrue(AppRun.waitFor { !room.touristMsg })
        tourist.findViewById<View>(R.id.switch_music).performClick()
        assertTrue(AppRun.waitFor { room.allowMusic })
        // the mic switch opens as the room has it (tourists may take the mic): one tap bars them
        tourist.findViewById<View>(R.id.switch_mic).performClick()
        assertTrue(AppRun.waitFor { !room.touristMike })
        // and applied in the room once saved
        assertTrue(AppRun.waitFor { VoiceRoom.get().roomEntity.roomSetting!!.run { touristMsg == false && allowMusic && !touristMike } })
    }

    @Test
    fun ownerTakesAUserOffTheBlacklist() {
        // The blacklist is filled before the settings screen opens, so Layla's row is there as
        // soon as the list loads.
        room.blacklist += layla
        val settings = settings(omarInHisRoom())
        settings.findViewById<View>(R.id.ll_blacklist).performClick()
        val list = AppRun.open(AppRun.nextIntent(settings)!!)
        // The row is found by its nickname; its id_submit button removes that user from the
        // blacklist.
        AppRun.row(list.findViewById<RecyclerView>(R.id.swiperecyclerview), "Layla")!!.findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { room.blacklist.isEmpty() })
    }
}
