/*
 * Checks entering a voice room, end to end through Robolectric, the in-process backend and the
 * TRTC test cloud. Each test gets a fresh backend with two accounts and a room owned by the first.
 * The owner usually opens the room through AppRun.ownerOpens before the second account enters from
 * the main screen. Screens are then checked for the activity type that matches the user's role,
 * and the backend's online list and TRTC's user set are checked for membership. Refusals are
 * driven through laylaTapsTheRoom, which goes through LoadingRoomActivity. The dialog helper finds
 * the newest showing dialog by its text.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.calverex.backend.Backend
import com.calverex.backend.online
import com.imuxuan.floatingview.FloatingMagnetView
import com.tencent.trtc.TRTCCloud
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The voice room's entry with its refusals, the owner's opening, minimising and leaving. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // Omar owns the room; Layla has no role in it unless a test adds one.
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar, the owner, has his room open (a second user of the same backend and TRTC cloud). */
    private fun omarOpensHisRoom() = AppRun.ownerOpens(room)

    /** Layla taps the room's card on the main screen: the loading screen, which checks her entry. */
    private fun laylaTapsTheRoom(): Activity {
        val main = AppRun.main("00112345678", "secret")
        // The callback starts LoadingRoomActivity from the main screen; AppRun.nextIntent picks up
        // that start and AppRun.open turns it into the running loading screen.
        VoiceRoom.get().setupEnterRoomId(room.id) { main.startActivity(Intent(main, LoadingRoomActivity::class.java)) }
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    private fun dialog(text: String): Dialog? {
        var found: Dialog? = null
        // Scans the shown dialogs from newest to oldest for one still showing whose view tree
        // contains text; waitFor is given 3_000 here, and found stays null if no such dialog turns
        // up.
        AppRun.waitFor(3_000) { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in AppRun.texts(it.window!!.decorView) }?.also { found = it } != null }
        return found
    }

    @Test
    fun ownerEntersHisRoomAndOpensIt() {
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room)
        assertTrue(screen is VoiceRoomAnchorActivity)
        assertTrue("Nile chat" in AppRun.texts(screen.window.decorView))
        // Opening the room is confirmed on the backend side, through the room's event, and on the
        // TRTC side, through the room's owner.
        assertTrue(AppRun.waitFor { room.event == "AVAILABLE" })
        assertEquals(omar.id, TRTCCloud.room(room.id)!!.ownerId)
    }

    @Test
    fun audienceEntersTheOwnersRoom() {
        omarOpensHisRoom()
        val main = AppRun.main("00112345678", "secret")
        val screen = AppRun.enterRoom(main, room.id)
        assertTrue(screen is VoiceRoomAudienceActivity)
        assertTrue("Nile chat" in AppRun.texts(screen.window.decorView))
        assertTrue(AppRun.waitFor { layla in backend.online(room.id) })
        // Read without polling, because the backend already listed her as online on the line
        // above.
        assertTrue(layla.id in TRTCCloud.room(room.id)!!.users)
        // The room she just entered heads her trace.
        assertEquals(room, layla.trace.first())
    }

    @Test
    fun adminEntersTheManagerScreen() {
        omarOpensHisRoom()
        // The admin role is granted after the owner opens the room but before Layla enters, so the
        // entry picks the manager screen.
        room.admins += layla
        assertTrue(AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) is VoiceRoomManagerActivity)
    }

    @Test
    fun minimiseIntoTheFloatAndComeBack() {
        omarOpensHisRoom()
        val main = AppRun.main("00112345678", "secret")
        val screen = AppRun.enterRoom(main, room.id)
        screen.findViewById<View>(R.id.ib_close).performClick()
        (dialog("Leave this room?") as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })
        // The float is a FloatingMagnetView added to the main screen's content view; single()
        // fails if there is none or more than one.
        val float = (main.findViewById<ViewGroup>(android.R.id.content)).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<FloatingMagnetView>().single()
        }
        assertTrue(layla.id in TRTCCloud.room(room.id)!!.users)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, count as a tap. The tap reopens the
        // audience screen and detaches the float.
        float.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        float.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(VoiceRoomAudienceActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        assertNull(float.parent)
    }

    @Test
    fun leaveTheRoom() {
        omarOpensHisRoom()
        val screen = AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id)
        assertTrue(AppRun.waitFor { layla in backend.online(room.id) })
        screen.findViewById<View>(R.id.ib_close).performClick()
        (dialog("Leave this room?") as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })
        assertTrue(AppRun.waitFor { layla !in backend.online(room.id) })
        assertFalse(layla.id in TRTCCloud.room(room.id)!!.users)
        assertTrue(omar in backend.online(room.id))
    }

    @Test
    fun aLockedRoomAsksForItsPassword() {
        omarOpensHisRoom()
        // The password is set after the owner opens the room, so the check happens when Layla
        // tries to enter.
        room.password = "1234"
        val loading = laylaTapsTheRoom()
        val ask = dialog("Enter the password") as MaterialDialog
        ask.getInputField().setText("0000")
        ask.getActionButton(WhichButton.POSITIVE).performClick()
        val again = dialog("Enter the password") as MaterialDialog
        // A wrong password brings up a fresh dialog instance and starts no room screen; only the
        // right one starts the audience screen.
        assertTrue(again !== ask)
        assertNull(shadowOf(loading).nextStartedActivity)
        again.getInputField().setText("1234")
        again.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(VoiceRoomAudienceActivity::class.java.name, AppRun.nextIntent(loading)!!.component!!.className)
    }

    @Test
    fun aBlacklistedUserIsRefused() {
        room.blacklist += layla
        val loading = laylaTapsTheRoom()
        assertTrue(AppRun.waitFor { loading.isFinishing })
        // The loading screen finishes with the backend's refusal message as a toast and starts
        // nothing.
        assertEquals("User is blacklist", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun aClosedRoomIsRefused() {
        room.closed = true
        val loading = laylaTapsTheRoom()
        assertTrue(AppRun.waitFor { loading.isFinishing })
        assertEquals("The room is closed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(loading).nextStartedActivity)
    }
}
