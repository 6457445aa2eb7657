/*
 * Plays the ferris wheel end to end against the test backend. Each test sets Layla's gold, logs
 * her in, opens FerrisWheelActivity by its intent and waits until the shared GridSlot round takes
 * bets. A bet is two taps, a stake and then a fruit, and the screen's balance drops at once. The
 * draw queued in backend.slotDraws decides the outcome. Dialogs are matched among Robolectric's
 * shown dialogs by type and visible texts, and SleepingSystemClock makes sleeps take real time.
 */
package com.calverex.gridslot

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calverex.backend.Backend
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.dialog.GameResultDialog2
import com.calverex.gridslot.dialog.TodayTopDialog
import com.pellezo.luckybox.SleepingSystemClock
import me.redcircle.yahlla.AppRun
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

/** The barbecue ferris wheel, started by its intent: a bet, the draw and the winnings, today's top; too little gold. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SleepingSystemClock::class])
class FerrisWheelActivityTest {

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

    /** Layla, with [gold], opens the wheel; once its round takes bets. */
    private fun wheel(gold: Int): FerrisWheelActivity {
        layla.candy = gold.toBigDecimal()
        val main = AppRun.main("00112345678", "secret")
        check(AppRun.waitFor { InfoUtils.userCandy == "$gold" }) { "the balance did not load" }
        val opened = System.currentTimeMillis()
        val wheel = AppRun.open(Intent(main, FerrisWheelActivity::class.java)) as FerrisWheelActivity
        // Waits for round state whose server time is not before the screen opened, so it was
        // loaded for this screen, and with more than 10 ready seconds left, so both taps land
        // inside the betting window.
        check(AppRun.waitFor { GridSlot.get().run { mServerNowTime >= opened && readySeconds > 10 } })
        return wheel
    }

    private inline fun <reified T> shows(vararg texts: String) =
        ShadowDialog.getShownDialogs().any { it is T && it.isShowing && AppRun.texts(it.window!!.decorView).let { shown -> texts.all { t -> t in shown } } }

    @Test
    fun betOnTheStrawberryWinTheDrawAndSeeTodaysTop() {
        backend.slotDraws += "STRAWBERRY"
        val wheel = wheel(1000)
        wheel.findViewById<View>(R.id.tv_ferris_wheel_items_2).performClick()
        wheel.findViewById<View>(R.id.iv_ferris_wheel_item_top).performClick() // the strawberry, x45
        // 1000 less the 100 stake chosen by tv_ferris_wheel_items_2 leaves 900, shown before any
        // draw.
        assertEquals("900", wheel.findViewById<TextView>(R.id.tv_ferris_wheel_gold_1).text.toString())
        // The main looper is stepped 200 ms per turn so the spin and the result advance; 100
        // staked on the x45 strawberry wins 4500.
        assertTrue(AppRun.waitFor(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); shows<GameResultDialog2>("You won 4500 golds") })
        // The 900 left plus the 4500 won gives 5400 on the backend.
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 5400 })
        assertEquals("DOUBLE_LAYER_BARBECUE", backend.slotRounds.first().bets.single().gameType)
        wheel.findViewById<View>(R.id.id_button).performClick()
        assertTrue(AppRun.waitFor { shows<TodayTopDialog>("Layla", "4500") })
    }

    @Test
    fun tooLittleGoldForABet() {
        val wheel = wheel(50)
        wheel.findViewById<View>(R.id.tv_ferris_wheel_items_2).performClick()
        wheel.findViewById<View>(R.id.iv_ferris_wheel_item_top).performClick()
        // 50 gold is below the 100 stake, so the bet is refused before it is recorded, and the
        // backend balance stays at 50.
        assertEquals("Not enough gold", ShadowToast.getTextOfLatestToast())
        assertTrue(GridSlot.get().mBetInfoList.isEmpty())
        assertEquals(50, layla.candy.toInt())
    }
}
