package com.calverex.gridslot.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.calverex.backend.Backend
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.pellezo.luckybox.SleepingSystemClock
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.mvp.ui.activity.main.home.GamesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The grid slot from the games hub: a bet, the draw and the winnings, the history, today's top and the rules, the big win's broadcast; too little gold. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SleepingSystemClock::class])
class SlotGameDialogTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        backend.config.addProperty("FRUIT_GAME_SWITCH", true)
        backend.config.addProperty("ASWAT_FRUIT_GAME_SWITCH", 1000)
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Runs the main looper, its clock 200 ms a turn (the slot's spin and the result's countdown), until [done]. */
    private fun waitTicking(timeoutMs: Long = 30_000, done: () -> Boolean) =
        AppRun.waitFor(timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done() }

    /** Layla, with [gold], opens the slot from the games hub; its view once the round takes bets. */
    private fun slot(gold: Int): View {
        layla.candy = gold.toBigDecimal()
        val main = AppRun.main("00112345678", "secret")
        check(AppRun.waitFor { InfoUtils.userCandy == "$gold" }) { "the balance did not load" }
        val hub = AppRun.open(Intent(main, GamesActivity::class.java)) as FragmentActivity
        // This is taken after the hub opens, so only a server time that came after the slot was
        // requested counts.
        val opened = System.currentTimeMillis()
        // The round must take bets and have more than 10 s left, so a bet placed right after this
        // lands in the same round.
        return showSlot(hub) { GridSlot.get().run { mServerNowTime >= opened && canBet && readySeconds > 10 } }
    }

    /** The slot's view once [hub] shows it (other than [shown]) and [ready]: the hub takes one tap in 800 ms app-wide
     * (AppOptionUtils.isFastClick), so its entry is tapped until the slot shows. */
    private fun showSlot(hub: FragmentActivity, shown: View? = null, ready: () -> Boolean = { true }): View {
        var view: View? = null
        // The entry is tapped on every turn while the slot is not shown, because a tap within 800
        // ms of another is dropped. No tap is made once the slot shows, so no second dialog opens.
        check(AppRun.waitFor {
            // A dismissed slot can still be found under the same tag. Its old view is ignored
            // until a new one takes its place.
            view = hub.supportFragmentManager.findFragmentByTag("水果机游戏")?.view?.takeIf { it !== shown }
            if (view == null) hub.findViewById<View>(me.redcircle.yahlla.R.id.iv5).performClick()
            view != null && ready()
        })
        return view!!
    }

    /** Whether a dialog of type [T] shows [texts]. */
    private inline fun <reified T> shows(vararg texts: String) =
        ShadowDialog.getShownDialogs().any { it is T && it.isShowing && AppRun.texts(it.window!!.decorView).let { shown -> texts.all { t -> t in shown } } }

    private fun publicGroupTexts(): List<String> {
        var list = listOf<String>()
        // The list stays empty unless onSuccess has run by the time this returns, and an error
        // leaves it empty too. Callers read it inside waitFor, so an empty read just repeats.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(AppConfig.mPublicGroupNumber.toString(), 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { list = t.mapNotNull { it.textElem?.text } }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    @Test
    fun betOnTheStrawberryWinTheDrawAndSeeHistoryTopAndRules() {
        backend.slotDraws += "STRAWBERRY"
        val slot = slot(1000)
        slot.findViewById<View>(R.id.iv_slot_bet_2).performClick()
        slot.findViewById<View>(R.id.view_grid_slot_item_4).performClick() // the strawberry, x45
        // The second chip is 100, taken off before the spin: 1000 - 100 = 900.
        assertEquals("900", slot.findViewById<TextView>(R.id.tv_slot_my_balance).text.toString())
        // the spin, the draw and the result: 100 x 45 won, credited to the gold
        assertTrue(waitTicking { shows<GameResultDialog>("You won 4500 golds") })
        // 1000 - 100 + 100 x 45 = 5400 on the backend.
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 5400 })
        // a win over the threshold is broadcast to the whole app
        assertTrue(waitTicking(10_000) { publicGroupTexts().any { "GAME_DOUBLE_LAYER_FRUIT" in it && "4500" in it } })
        assertTrue(waitTicking(5_000) { "4500" in slot.findViewById<TextView>(R.id.tv_slot_today_bonus).text })

        slot.findViewById<View>(R.id.tv_game_slot_dialog_history).performClick()
        assertTrue(AppRun.waitFor { shows<SlotHistoryDialog>("100", "4500") })
        // Dismissing this makes getLatestDialog refer to the next dialog opened.
        ShadowDialog.getLatestDialog().dismiss()
        slot.findViewById<View>(R.id.iv_slot_ranking).performClick()
        assertTrue(AppRun.waitFor { shows<TodayTopDialog>("Layla", "4500") })
        ShadowDialog.getLatestDialog().dismiss()
        slot.findViewById<View>(R.id.id_question).performClick()
        // The rules dialog shows at once, without waiting.
        assertTrue(ShadowDialog.getLatestDialog().let { it is SlotPolicyDialog && it.isShowing })
    }

    @Test
    fun aBetStaysOnItsFruitWhenTheSlotOpensAgain() {
        val slot = slot(1000)
        slot.findViewById<View>(R.id.iv_slot_bet_2).performClick()
        slot.findViewById<View>(R.id.view_grid_slot_item_1).performClick() // the apple, x5 as the pear, cherry and orange
        // The hub is kept from the dismissed dialog so the slot can be opened again from it.
        val dialog = FragmentManager.findFragment<DialogFragment>(slot)
        val hub = dialog.requireActivity()
        dialog.dismiss()
        // The old view is passed in so the wait ends only on the reopened slot.
        val again = showSlot(hub, slot)
        // Each fruit cell has its own bet label with the same id, so the label is looked up inside
        // that cell.
        val bet = { id: Int -> again.findViewById<View>(id).findViewById<TextView>(R.id.tv_slot_item_clicked_text) }
        // The reopened slot restores the 100 on the apple only; a fruit with no bet keeps its
        // label hidden.
        assertEquals("100", bet(R.id.view_grid_slot_item_1).text.toString())
        assertEquals(View.GONE, bet(R.id.view_grid_slot_item_3).visibility)
        // The balance reloads after reopening and still shows the 100 taken off.
        assertTrue(AppRun.waitFor { again.findViewById<TextView>(R.id.tv_slot_my_balance).text.toString() == "900" })
    }

    @Test
    fun tooLittleGoldForABet() {
        val slot = slot(50)
        slot.findViewById<View>(R.id.iv_slot_bet_2).performClick()
        slot.findViewById<View>(R.id.view_grid_slot_item_4).performClick()
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast())
        // A refused bet records nothing and takes no gold.
        assertTrue(GridSlot.get().mBetInfoList.isEmpty())
        assertEquals(50, layla.candy.toInt())
    }
}
