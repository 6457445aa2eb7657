/*
 * Robolectric tests of a voice room's seats and mic, with the app running against an in-process
 * backend and TRTC room. Layla enters a room Omar has open, or Omar enters his own room with Layla
 * already seated. Seats are tapped through the screen's fast-click gate, and the dialogs or user
 * card that open are driven by their visible text. Each test then checks the seat's label on
 * screen and the seat's occupant in the TRTC room. Labels are 1-based for empty seats: index 1
 * shows "2" and index 3 shows "4". A taken seat shows the user's name and a locked seat shows
 * "Locked".
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calverex.backend.Backend
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.dialog.RoomUserCardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The seats and the mic of a voice room: take, leave, lock, invitation, kick, mic and speaker, muting a seated user. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomSeatsTest {

    /**
     * Rebuilt before every test.
     */
    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar has his room open (a second user of the same backend and TRTC cloud); Layla enters it. */
    private fun laylaEnters(): Activity {
        AppRun.ownerOpens(room)
        // Layla logs in from the main screen and enters the room by its id.
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id)
    }

    /** Omar enters his own room, where Layla (a second user) sits on seat [laylasSeat] if given. */
    private fun omarEnters(laylasSeat: Int? = null): Activity {
        // When a seat is given, the TRTC room is created with Omar as owner and Layla put on that
        // seat before Omar's screen opens.
        laylasSeat?.let { TRTCCloud.createRoom(room.id, omar.id, 10)!!.seats[it] = layla.id }
        return AppRun.enterOwnRoom("00198765432", "secret", room)
    }

    private fun seat(screen: Activity, index: Int): View {
        val seats = screen.findViewById<VoiceSeatLayout2>(R.id.layout_room_seat)
        var view: View? = null
        // Waits up to 3 s for the seat's view holder to be laid out; the `!!` throws if it never
        // is.
        AppRun.waitFor(3_000) { seats.findViewHolderForAdapterPosition(index)?.itemView?.also { view = it } != null }
        return view!!
    }

    private fun seatText(screen: Activity, index: Int) = seat(screen, index).findViewById<TextView>(R.id.tv_set_number).text.toString()

    /** Taps seat [index] (after the screen's fast-click gate of 0.8 s). */
    private fun tapSeat(screen: Activity, index: Int) {
        // 850 ms clears the 800 ms gate with 50 ms to spare.
        Thread.sleep(850)
        seat(screen, index).performClick()
        // Runs the click's posted work so the dialog it opens is showing before `choose` looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(text: String): Dialog? {
        var found: Dialog? = null
        // Takes the last showing dialog whose views contain the text; returns null after 3 s.
        AppRun.waitFor(3_000) { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in AppRun.texts(it.window!!.decorView) }?.also { found = it } != null }
        return found
    }

    /** Clicks the item or button showing [text] in the dialog that shows it. */
    private fun choose(text: String) {
        var view = AppRun.textView(dialog(text)!!.window!!.decorView, text)
        // Climbs from the text view to the nearest ancestor with a click listener, since a list
        // item's text view is often not clickable itself; the `!!` throws if none is found.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user card the screen shows, once it has loaded its user. */
    private fun userCard(screen: Activity): View {
        var card: View? = null
        AppRun.waitFor {
            ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag("RoomUserCardDialog") as? RoomUserCardDialog)?.view
                ?.takeIf { "Layla" in AppRun.texts(it) }?.also { card = it } != null
        }
        return card!!
    }

    private fun laylaTakesSeat(screen: Activity, index: Int) {
        tapSeat(screen, index)
        choose("Take the mic")
        // The seat's label changes to her name once the backend and TRTC room accept the seat.
        assertTrue(AppRun.waitFor { seatText(screen, index) == "Layla" })
    }

    @Test
    fun takeASeatAndLeaveTheMicWithTheTenMinuteTask() {
        // As a member, Layla may take a seat; the tourist test leaves her out and gets "No
        // permission".
        room.members += layla
        val screen = laylaEnters()
        laylaTakesSeat(screen, 1)
        assertEquals(layla.id, TRTCCloud.room(room.id)!!.seats[1])
        // Ten minutes of main-looper time let the timers for online time and mic time fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertTrue(AppRun.waitFor { layla.dailyTasks.containsAll(listOf("DAILY_ONLINE_TEN_MINUTES", "MICROPHONE_TEN_MIN")) })
        tapSeat(screen, 1)
        choose("Leave the mic")
        // Seat 1's label returns to its number "2" once she leaves.
        assertTrue(AppRun.waitFor { seatText(screen, 1) == "2" })
        assertNull(TRTCCloud.room(room.id)!!.seats[1])
    }

    @Test
    fun aSecondSeatIsRefusedToAUserOnTheMic() {
        room.members += layla
        val screen = laylaEnters()
        laylaTakesSeat(screen, 1)
        tapSeat(screen, 3)
        choose("Take the mic")
        // A user already on the mic is refused another seat, and seat 3 stays empty.
        assertTrue(dialog("You are already on the mic") != null)
        assertNull(TRTCCloud.room(room.id)!!.seats[3])
    }

    @Test
    fun aTouristMayNotTakeTheMic() {
        val screen = laylaEnters()
        tapSeat(screen, 1)
        assertEquals("No permission", ShadowToast.getTextOfLatestToast())
        assertNull(dialog("Take the mic"))
        assertNull(TRTCCloud.room(room.id)!!.seats[1])
    }

    @Test
    fun ownerLocksAndUnlocksASeat() {
        val screen = omarEnters()
        tapSeat(screen, 3)
        choose("Lock the mic")
        assertTrue(AppRun.waitFor { seatText(screen, 3) == "Locked" })
        // Locking goes through this backend endpoint.
        assertTrue("room/setting/check_lock_unlock/v2" in backend.answered)
        tapSeat(screen, 3)
        // Tapping a locked seat as owner asks to unlock it, and OK restores the label "4".
        choose("OK")
        assertTrue(AppRun.waitFor { seatText(screen, 3) == "4" })
    }

    @Test
    fun aLockedSeatCannotBeTaken() {
        room.members += layla
        val screen = laylaEnters()
        // Omar locks seat 2: the seat's state as TRTCVoiceRoomImpl sends it to the room's group
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(
            """{"businessID":"TRTCVoiceRoom","action":"seat","index":2,"status":2,"userId":null}""".toByteArray()))
        assertTrue(AppRun.waitFor { seatText(screen, 2) == "Locked" })
        tapSeat(screen, 2)
        // No take-the-mic choice is offered for a locked seat.
        assertNull(dialog("Take the mic"))
        assertNull(TRTCCloud.room(room.id)!!.seats[2])
    }

    @Test
    fun ownerInvitesAUserToTheMic() {
        val screen = omarEnters()
        // a tap on Layla in the room's online list (AudienceDialog) asks for her user card
        LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_USER_CARD).post(layla.id)
        userCard(screen).findViewById<View>(R.id.iv_dialog_user_card_action_mic).performClick()
        // Layla's side: the room's group carries the invitation to the first free seat
        var sent = emptyList<String>()
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>) { sent = messages.mapNotNull { it.customElem?.data?.let(::String) } }
            override fun onError(code: Int, desc: String?) {}
        })
        // The invitation is cmd 32 with message "userId&seatIndex"; no seat is taken, so the first
        // free seat is 0.
        assertTrue(sent.toString(), sent.any { "\"cmd\":\"32\"" in it && "${layla.id}&0" in it })
    }

    @Test
    fun anInvitedUserAcceptsAndIsSeated() {
        val screen = laylaEnters()
        // Omar invites Layla to seat 4 from her user card: the room message his screen sends
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(
            """{"businessID":"TRTCVoiceRoom","action":"custom","cmd":"32","message":"${layla.id}&4"}""".toByteArray()))
        // Seat index 4 is named "seat 5" in the dialog, counted from 1.
        assertTrue(dialog("Omar invites you to seat 5") != null)
        choose("Confirm")
        assertTrue(AppRun.waitFor { seatText(screen, 4) == "Layla" })
        assertEquals(layla.id, TRTCCloud.room(room.id)!!.seats[4])
    }

    @Test
    fun ownerKicksAUserOffTheMic() {
        // Layla starts on seat 0, so the card's mic action removes her instead of inviting her.
        val screen = omarEnters(laylasSeat = 0)
        // the seat has loaded its user (the seat list shows it at its next refresh)
        assertTrue(AppRun.waitFor { VoiceRoom.get().mSeatList[0].userName == "Layla" })
        tapSeat(screen, 0)
        userCard(screen).findViewById<View>(R.id.iv_dialog_user_card_action_mic).performClick()
        // Seat 0's label returns to "1" and the TRTC seat is emptied.
        assertTrue(AppRun.waitFor { seatText(screen, 0) == "1" })
        assertNull(TRTCCloud.room(room.id)!!.seats[0])
    }

    @Test
    fun myMicAndTheRoomAudioSwitch() {
        room.members += layla
        val screen = laylaEnters()
        laylaTakesSeat(screen, 1)
        // The shared TRTCCloud instance holds the audio state that the mic and mute boxes switch.
        val trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication())
        assertTrue(screen.findViewById<CheckBox>(R.id.cb_mic).isChecked)
        assertFalse(trtc.isLocalAudioMuted)
        screen.findViewById<View>(R.id.cb_mic).performClick()
        // Unchecking the mic mutes local audio at once, before the main looper runs.
        assertTrue(trtc.isLocalAudioMuted)
        shadowOf(Looper.getMainLooper()).idle()
        // The seat's mic flag shows only after the main looper has run the update.
        assertEquals(View.VISIBLE, seat(screen, 1).findViewById<View>(R.id.iv_mic_flag).visibility)
        screen.findViewById<View>(R.id.cb_mute).performClick()
        // The speaker box mutes all remote audio.
        assertTrue(trtc.isAllRemoteAudioMuted)
    }

    @Test
    fun ownerMutesASeatedUser() {
        val screen = omarEnters(laylasSeat = 0)
        // the seat has loaded its user (the seat list shows it at its next refresh)
        assertTrue(AppRun.waitFor { VoiceRoom.get().mSeatList[0].userName == "Layla" })
        tapSeat(screen, 0)
        userCard(screen).findViewById<View>(R.id.tv_dialog_user_card_mute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The seat's state icon shows the mute, and the shared TRTC instance mutes Layla's remote
        // audio.
        assertEquals(View.VISIBLE, seat(screen, 0).findViewById<View>(R.id.iv_state).visibility)
        assertTrue(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).isRemoteAudioMuted(layla.id))
    }
}
