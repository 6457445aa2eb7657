/*
 * Robolectric tests of PKHallActivity, the hall where room owners propose, cancel and accept
 * room-vs-room PKs. Each test builds a backend with two accounts, each owning a room. hall() seats
 * the owner through the TRTCCloud stub, enters the room and posts the game-panel event on
 * LiveEventBus. It then opens the intent that event produces. Since backend answers and view
 * updates come asynchronously, the tests poll backend.pks or the views with AppRun.waitFor.
 * fiveWaiting seeds five extra waiting PKs to exercise the hall's four-row limit and its more
 * link. One test pushes a PK-accept IM message into the public group to show the hall updating
 * from messages alone.
 */
package me.redcircle.yahlla.room.pk

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.Pk
import com.calverex.common.utils.AppConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.trtc.TRTCCloud
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.room.pk.vm.PKHallWaitingAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The PK hall, opened from the room's game panel (ROOM_PK): propose, cancel, accept a PK; the started PKs and the winners; the full waiting list. */
@RunWith(RobolectricTestRunner::class)
class PKHallActivityTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var nile: Backend.Room
    private lateinit var cairo: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        nile = backend.addRoom(omar, "Nile chat")
        cairo = backend.addRoom(layla, "Cairo nights")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The owner of [room] enters it from the app's start (seated on the first seat if [seated]) and taps the game panel's ROOM_PK tile. */
    private fun hall(phone: String, room: Backend.Room, seated: Boolean = true): PKHallActivity {
        // Seat 0 of the stub's room is set to the owner before entering, because proposing a PK
        // needs the owner seated (see theOwnerMustBeSeatedToProposeAPK); createRoom's nullable
        // result is asserted with !!.
        if (seated) TRTCCloud.createRoom(room.id, room.owner.id, 10)!!.seats[0] = room.owner.id
        val screen = AppRun.enterOwnRoom(phone, "secret", room)
        // Posting the panel's event directly stands in for tapping the ROOM_PK tile, so the
        // panel's own UI is not exercised here.
        LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).post(VoiceRoom.EVENT_ROOM_GAME_PK)
        // The cast fails the test if the intent opens some other activity.
        return AppRun.open(checkNotNull(AppRun.nextIntent(screen)) { "no PK hall" }) as PKHallActivity
    }

    /**
     * Finds a waiting row by the room name it shows; null when no row shows it.
     */
    private fun waiting(hall: PKHallActivity, name: String) = AppRun.row(hall.findViewById<RecyclerView>(R.id.recycler_view_waiting), name)

    @Test
    fun proposeARoomPKAndCancelIt() {
        val hall = hall("00198765432", nile)
        hall.findViewById<View>(R.id.bn_pk_room).performClick()
        var chooser: ChoosePKTimeDialog? = null
        // The dialog is looked up by its "choose_pk_time" tag, and its view exists only once the
        // fragment is created, so the wait lasts until the view is non-null.
        AppRun.waitFor { chooser = hall.supportFragmentManager.findFragmentByTag("choose_pk_time") as? ChoosePKTimeDialog; chooser?.view != null }
        // The assertion below expects this radio button to become a 10-minute PK.
        chooser!!.requireView().findViewById<RadioButton>(R.id.id_radio_button_2).isChecked = true
        chooser!!.requireView().findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { backend.pks.any { it.type == "ROOM_VS_ROOM" && it.minutes == 10 && it.sponsorRoom == nile } })
        checkNotNull(waiting(hall, "Nile chat")) { "not in the waiting list" }.findViewById<View>(R.id.id_cancel).performClick()
        // Cancelling leaves the PK in the backend with status OVER; single() also proves no second
        // PK was made.
        assertTrue(AppRun.waitFor { backend.pks.single().status == "OVER" })
    }

    @Test
    fun theOwnerMustBeSeatedToProposeAPK() {
        val hall = hall("00198765432", nile, seated = false)
        hall.findViewById<View>(R.id.bn_pk_room).performClick()
        assertTrue(hall.getString(R.string.remind_pk_up_seat) in AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(backend.pks.isEmpty())
    }

    @Test
    fun acceptAPKOfAnotherRoom() {
        val pk = Pk("1", "ROOM_VS_ROOM", 5, omar, nile).also { backend.pks += it }
        val hall = hall("00112345678", cairo)
        // On another room's row id_submit accepts the PK; the owner's own row has id_cancel
        // instead.
        checkNotNull(waiting(hall, "Nile chat")) { "not in the waiting list" }.findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { pk.status == "STARTED" && pk.recipientRoom == cairo })
        // After a successful accept the hall closes itself.
        assertTrue(AppRun.waitFor { hall.isFinishing })
    }

    /** Cairo's owner in the hall, five other rooms waiting for a PK: the hall's waiting list, once shown. */
    private fun fiveWaiting(): Pair<PKHallActivity, PKHallWaitingAdapter> {
        (1..5).map { backend.addRoom(backend.addAccount("0015555555$it", "secret", "Owner $it"), "Room $it") }
            .forEachIndexed { i, room -> backend.pks += Pk("${i + 1}", "ROOM_VS_ROOM", 5, room.owner, room) }
        val hall = hall("00112345678", cairo)
        val waiting = hall.findViewById<RecyclerView>(R.id.recycler_view_waiting).adapter as PKHallWaitingAdapter
        // The footer (the more link) is added once the list is loaded, so its presence marks the
        // data as shown.
        assertTrue(AppRun.waitFor { waiting.footerLayoutCount == 1 })
        return hall to waiting
    }

    @Test
    fun theHallShowsFourWaitingPKsAndItsMoreLinkAllOfThem() {
        val (hall, waiting) = fiveWaiting()
        // Five PKs wait but the hall shows four of them.
        assertEquals(4, waiting.data.size)
        waiting.footerLayout!!.findViewById<View>(R.id.id_text_view).performClick()
        val more = AppRun.open(checkNotNull(AppRun.nextIntent(hall)) { "no more link" })
        assertEquals(PKListDetailActivity::class.java, more.javaClass)
        // The detail screen lists all five.
        assertEquals(5, more.findViewById<RecyclerView>(R.id.recycler_view_waiting).adapter!!.itemCount)
    }

    @Test
    fun aPKStartedBeyondTheFourShownJoinsTheStartedList() {
        val (hall, waiting) = fiveWaiting()
        // single() picks the one PK left out of the four shown rows and marks it as started
        // against the second room. It fails unless exactly one PK is unshown.
        val pk = backend.pks.single { pk -> waiting.data.none { it.id == pk.id } }.apply { recipient = omar; recipientRoom = nile; status = "STARTED" }
        // The message is sent to the public group, and the IM stub drops group messages for groups
        // the logged-in user has not joined, so this depends on the app joining that group.
        V2TIMManager.getInstance().receive(omar.id, "Omar", AppConfig.mPublicGroupNumber.toString(), V2TIMManager.getMessageManager().createCustomMessage(
            """{"type":"GAME_ROOM_PK","data":{"id":"${pk.id}","msgType":"GAME_ROOM_PK_ACCEPT","pkType":"ROOM_VS_ROOM","sponsorRoomId":"${pk.sponsorRoom.id}","recipientRoomId":"${nile.id}"}}""".toByteArray()))

        // The started list gains the PK's row even though the hall never showed it as waiting.
        assertTrue(AppRun.waitFor { AppRun.row(hall.findViewById(R.id.recycler_view_pk), pk.sponsorRoom.name) != null })
    }

    @Test
    fun theStartedPKsAndTheWinnersLeadToTheirRooms() {
        val karim = backend.addAccount("00155555555", "secret", "Karim")
        val desert = backend.addRoom(karim, "Desert")
        Pk("1", "ROOM_VS_ROOM", 5, omar, nile).apply { recipient = karim; recipientRoom = desert; status = "STARTED" }.also { backend.pks += it }
        Pk("2", "ONE_VS_ONE", 5, karim, desert).apply {
            recipient = omar; recipientRoom = nile; status = "RESULT"; sponsorIntegral = 300
        }.also { backend.pks += it }
        val hall = hall("00112345678", cairo)
        val started = checkNotNull(AppRun.row(hall.findViewById(R.id.recycler_view_pk), "Nile chat")) { "not in the started list" }
        // The started row for the first room also shows its opponent's room name.
        assertTrue("Desert" in AppRun.texts(started))
        assertTrue(AppRun.waitFor { hall.findViewById<View>(R.id.view_pk_winner).visibility == View.VISIBLE })
        // a room is entered once in 1.5 s (VoiceRoom.setupEnterRoomId): the user taps until it opens
        var next: android.content.Intent? = null
        AppRun.waitFor { started.findViewById<View>(R.id.id_avatar).performClick(); next = shadowOf(hall).nextStartedActivity; next != null }
        // nextStartedActivity hands out an intent only once, so the captured one is kept in next.
        assertEquals(LoadingRoomActivity::class.java.name, next!!.component!!.className)
        // The tapped avatar is the sponsor room's, so that room's id is the one queued for
        // entering.
        assertEquals(nile.id, VoiceRoom.get().getEnterRoomId())
    }
}
