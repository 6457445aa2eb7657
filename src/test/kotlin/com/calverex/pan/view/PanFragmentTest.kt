package com.calverex.pan.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.PanGame
import com.calverex.pan.R
import com.calverex.pan.ResultDialog
import com.calverex.pan.SettingTicketsDialog
import com.calverex.pan.WinDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.time.Duration
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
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

/**
 * The lucky pan: the owner picks a ticket, creates a game and joins it; the pan shows in the room; the owner
 * starts it, the pan spins the players out one by one and the last one left gets the pot; another player joins from
 * the room's pan messages; the rules.
 */
@RunWith(RobolectricTestRunner::class)
class PanFragmentTest {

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
        // There are two ticket prices, so the dialog is ready once its list has two rows.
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
        // This posts the event the panel's tile sends, instead of tapping the tile.
        LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).post(VoiceRoom.EVENT_ROOM_GAME_LUCKY_PAN)
        // The looper is idled so the observer has shown the ticket dialog before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as SettingTicketsDialog
        assertTrue(AppRun.waitFor { dialog.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 })
        return screen to dialog
    }

    /** Omar creates a game with the first ticket and joins it (the ticket dialog's "me too"). */
    private fun createAndJoin(): Activity {
        val (screen, dialog) = tickets()
        // A checked box means the creator also joins the game being created.
        dialog.findViewById<CheckBox>(R.id.id_checkbox).isChecked = true
        dialog.findViewById<View>(R.id.iv_tickets_play).performClick()
        // The looper is idled so the confirmation dialog shows; its positive button confirms the
        // game.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Omar being the only player proves both the create and the join.
        check(AppRun.waitFor { backend.panGames.singleOrNull()?.players == listOf(omar) })
        return screen
    }

    /** A lucky-pan message of [from]'s app (PanMsg) as it reaches the room's group: command 18. */
    private fun panMsg(from: Backend.Account, msg: String) {
        // The cmd is sent as the string "18", and the pan message itself is a JSON string nested
        // inside message.
        val custom = JsonObject().apply { addProperty("businessID", "TRTCVoiceRoom"); addProperty("action", "custom"); addProperty("cmd", "18"); addProperty("message", msg) }
        // The message is delivered to the room's group as if sent from the given account.
        V2TIMManager.getInstance().receive(from.id, from.nickname, room.id, V2TIMManager.getMessageManager().createCustomMessage(custom.toString().toByteArray()))
    }

    /** [who] in a pan message (Data.PanEvent) with [flag]: 0 created, 1 joined. */
    private fun player(who: Backend.Account, flag: Int) =
        """{"userId":"${who.id}","userName":"${who.nickname}","avatar":"","gameCandy":100.0,"panMsgFlag":$flag,"gameId":1}"""

    /** Runs the room's clock on (the pan's count-down and spin) until [done] holds. */
    private fun spin(done: () -> Boolean) = AppRun.waitFor(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); done() }

    /** The pan's view [id] in the room (PanFragment in layout_lucky_pan). */
    private fun pan(screen: Activity, id: Int) = screen.findViewById<View>(me.redcircle.yahlla.R.id.layout_lucky_pan).findViewById<View>(id)

    private fun text(dialog: android.app.Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun theOwnerCreatesAGameAndJoinsIt() {
        omar.candy = 1000.toBigDecimal()
        val screen = createAndJoin()
        assertEquals(100, backend.panGames.single().ticket)
        // The ticket is taken on joining: 1000 - 100 = 900.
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

    @Test
    fun theOwnerStartsThePanAndTheLastOneLeftGetsThePot() {
        omar.candy = 1000.toBigDecimal()
        // A local file gives the pan an avatar it can draw without the network.
        omar.avatar = android.net.Uri.fromFile(java.io.File("src/main/res/mipmap/ic_avatar_placeholder.png").absoluteFile).toString() // one the pan can draw here
        val karim = backend.addAccount("00155555555", "secret", "Karim")
        val screen = createAndJoin()
        val game = backend.panGames.single()
        // Layla and Karim join from their apps: in the game, their join messages in the room
        listOf(layla, karim).forEach { game.players += it; panMsg(it, player(it, 1)) }
        assertTrue(AppRun.waitFor { (pan(screen, R.id.id_pan_view) as PanView).data.size == 3 })
        // Balances are taken before the spin so the payout can be checked.
        val before = game.players.associateWith { it.candy.toDouble() }
        pan(screen, R.id.iv_pan_join).performClick()
        var out: ResultDialog? = null
        assertTrue(spin { (ShadowDialog.getLatestDialog() as? ResultDialog)?.also { out = it } != null })
        assertTrue(AppRun.waitFor { game.out.size == 1 })
        // The status text differs when the one out is Omar, whose screen this is.
        val status = screen.getString(if (game.out.single() == omar) R.string.mine_obsolete else R.string.pan_result_status)
        assertEquals(game.out.single().nickname + " " + status, text(out!!, R.id.id_user_name) + " " + text(out!!, R.id.id_text_view))
        assertTrue(spin { ShadowDialog.getLatestDialog() is WinDialog })
        val win = ShadowDialog.getLatestDialog() as WinDialog
        val winner = game.winner!!
        // Three tickets of 100 make 300, and the winner is shown 270.0.
        assertEquals(winner.nickname + " 270.0", text(win, R.id.id_user_name) + " " + text(win, R.id.tv_pan_bonus))
        assertTrue(AppRun.waitFor { game.status == "COMPLETE" })
        // The backend credits the same 270 to the winner.
        assertEquals(before.getValue(winner) + 270, winner.candy.toDouble(), 0.001)
        // With three players, two end out, and the winner is never among them.
        assertTrue(AppRun.waitFor { game.out.size == 2 && winner !in game.out })
        // the spin's order went to the others through the room's group (PanMsg: command 18)
        assertTrue(panMsgs().any { it["panMsgFlag"].asInt == 103 })
    }

    @Test
    fun theOwnerCannotStartAlone() {
        omar.candy = 1000.toBigDecimal()
        val screen = createAndJoin()
        pan(screen, R.id.iv_pan_join).performClick()
        // One player is under the minimum, so the game stays in WAIT.
        assertEquals(screen.getString(R.string.member_min), ShadowToast.getTextOfLatestToast())
        assertEquals("WAIT", backend.panGames.single().status)
    }

    /** The pan messages (command 18) in the room's group, as JSON. */
    private fun panMsgs(): List<JsonObject> {
        var list = listOf<JsonObject>()
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) {
                // Only custom messages with cmd "18" are kept, and their nested message string is
                // parsed again.
                list = t.mapNotNull { it.customElem?.data?.let { d -> JsonParser.parseString(String(d)).asJsonObject } }
                    .filter { it["cmd"]?.asString == "18" }.map { JsonParser.parseString(it["message"].asString).asJsonObject }
            }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    /** Omar has created a game and joined it; Layla in his room gets his messages and taps the pan's play button. */
    private fun laylaPlaysOmarsGame(): Activity {
        // The game is made on the backend with id 1, matching gameId in the messages.
        backend.panGames += PanGame(1, room, omar, 100).apply { players += omar }
        AppRun.ownerOpens(room)
        val screen = AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id)
        // A created message and then a joined one make Layla's room show Omar's game.
        panMsg(omar, player(omar, 0))
        panMsg(omar, player(omar, 1))
        check(AppRun.waitFor { screen.findViewById<View>(me.redcircle.yahlla.R.id.layout_lucky_pan).visibility == View.VISIBLE })
        pan(screen, R.id.iv_pan_join).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        return screen
    }

    @Test
    fun aPlayerJoinsAndWinsTheSpinTheInitiatorStarted() {
        layla.candy = 1000.toBigDecimal()
        laylaPlaysOmarsGame()
        val game = backend.panGames.single()
        // The join must reach both the backend's players and the room's group.
        assertTrue(AppRun.waitFor { game.players == listOf(omar, layla) && panMsgs().any { it["panMsgFlag"].asInt == 1 && it["userId"].asString == layla.id } })
        // 1000 - 100 ticket = 900.
        assertEquals(900.0, layla.candy.toDouble(), 0.001)
        // Omar's app starts the game: the backend draws Layla; his app sends the spin's order, the winner last
        game.status = "PROCESSING"
        game.winner = layla
        panMsg(omar, """{"panMsgFlag":103,"initiatorId":"${omar.id}","gameId":1,"candy":100.0,"isStart":true,"list":[${player(omar, 1)},${player(layla, 1)}],"randomList":[${player(omar, 1)},${player(layla, 1)}]}""")
        assertTrue(spin { ShadowDialog.getLatestDialog() is WinDialog })
        assertEquals("Layla", text(ShadowDialog.getLatestDialog(), R.id.id_user_name))
        assertTrue(AppRun.waitFor { game.status == "COMPLETE" })
        // Two tickets make 200; she wins 180, so 900 + 180 = 1080.
        assertEquals(1080.0, layla.candy.toDouble(), 0.001)
    }

    @Test
    fun joiningNeedsTheTicketsGold() {
        layla.candy = 50.toBigDecimal()
        val screen = laylaPlaysOmarsGame()
        // With too little gold the app opens the wallet instead of joining, and the game keeps
        // only Omar.
        assertEquals(WalletActivity::class.java.name, AppRun.nextIntent(screen)?.component?.className)
        assertEquals(listOf(omar), backend.panGames.single().players)
    }

    @Test
    fun theRulesOpenFromThePan() {
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room)
        pan(screen, R.id.id_question).performClick()
        // The rules open as an activity, through the next intent.
        val rules = AppRun.open(AppRun.nextIntent(screen)!!)
        assertEquals(PolicyActivity::class.java, rules.javaClass)
    }
}
