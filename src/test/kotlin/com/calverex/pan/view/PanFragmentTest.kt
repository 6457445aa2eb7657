package com.calverex.pan.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.pan.R
import com.calverex.pan.SettingTicketsDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.attach.instance.VoiceRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The lucky pan (9.5): the owner picks a ticket, creates a game and joins it; the pan shows in the room. */
@RunWith(RobolectricTestRunner::class)
class PanFragmentTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        room = backend.addRoom(omar, "Nile chat")
        backend.panTickets += listOf(100, 500)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar in his room taps the panel's lucky-pan tile (its event); the ticket dialog once its prices show. */
    private fun tickets(): Pair<Activity, SettingTicketsDialog> {
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room)
        LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).post(VoiceRoom.EVENT_ROOM_GAME_LUCKY_PAN)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as SettingTicketsDialog
        assertTrue(AppRun.waitFor { dialog.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 })
        return screen to dialog
    }

    @Test
    fun theOwnerCreatesAGameAndJoinsIt() {
        omar.candy = 1000.toBigDecimal()
        val (screen, dialog) = tickets()
        dialog.findViewById<CheckBox>(R.id.id_checkbox).isChecked = true
        dialog.findViewById<View>(R.id.iv_tickets_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppRun.waitFor { backend.panGames.singleOrNull()?.players == listOf(omar) })
        assertEquals(100, backend.panGames.single().ticket)
        assertEquals(900.toBigDecimal(), omar.candy)
        assertTrue(AppRun.waitFor { screen.findViewById<View>(me.redcircle.yahlla.R.id.layout_lucky_pan).visibility == View.VISIBLE })
    }

    @Test
    fun aTicketNeedsTheGold() {
        omar.candy = 50.toBigDecimal()
        val (_, dialog) = tickets()
        dialog.findViewById<View>(R.id.iv_tickets_play).performClick()
        assertEquals(dialog.context.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.panGames.isEmpty())
    }
}
