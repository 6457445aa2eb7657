/*
 * Exercises the lucky box dialog, opened from the games hub, against the test backend, which
 * offers two draws and a single gift. The tests run under the SleepingSystemClock shadow defined
 * here. Teardown clears the box's game flag and ends its marquee threads before closing the app
 * and the backend. Each test taps an offer and the go button, then checks the gold and backpack on
 * the backend and the result dialog, which appears only after a delay following the draw's answer.
 */
package com.pellezo.luckybox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.calverex.backend.Backend
import com.calverex.backend.LuckyBoxRule
import com.calverex.backend.addGift
import com.pellezo.luckybox.vm.LuckyBoxVM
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPausedSystemClock
import org.robolectric.annotation.Config

/** SystemClock.sleep sleeps, as on a device (Robolectric's returns at once): the box's marquee and spin threads tick with it. */
@Suppress("ACCIDENTAL_OVERRIDE")
@Implements(SystemClock::class, isInAndroidSdk = false)
class SleepingSystemClock : ShadowPausedSystemClock() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun sleep(millis: Long) = Thread.sleep(millis)
    }
}

/** The lucky box: its draws and gifts, a draw paid in gold whose gifts go to the backpack, and too little gold. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SleepingSystemClock::class])
class LuckyBoxDialogTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // Two offers: the first costs 100 gold, and the second costs 900 gold for 10 draws, which
        // the box shows as "900" and "10Time".
        backend.luckyBoxRules += listOf(LuckyBoxRule(1, 100, 1), LuckyBoxRule(2, 900, 10))
        // The only gift in the box's pool, so drawn gifts stack as one backpack entry whose
        // quantity counts the draws.
        backend.luckyBoxGifts += backend.addGift("ORDINARY", "Rose", 10)
    }

    @After
    fun stop() {
        LuckyBox.get().setGameRunning(false)
        endMarquee()
        AppRun.closeAll()
        backend.stop()
    }

    /** The box's marquee thread ticks for the process's life: it ends with the test, whose clock is its (it starts only once). */
    @Suppress("DEPRECATION")
    private fun endMarquee() = Thread.getAllStackTraces().keys.filter { it is MarqueeThread }.forEach { it.stop() }

    /** Layla opens the lucky box from the games hub; its view once the draws on offer show. */
    private fun box(): View {
        val main = AppRun.main("00112345678", "secret")
        val hub = AppRun.open(Intent(main, GamesActivity::class.java)) as FragmentActivity
        hub.findViewById<View>(me.redcircle.yahlla.R.id.iv6).performClick()
        var view: View? = null
        // Waits until the second offer's label reads "10Time", which needs the rules loaded. The
        // wait's own result is ignored, and checkNotNull below reports the failure.
        AppRun.waitFor { view = hub.supportFragmentManager.findFragmentByTag("luckyBox")?.view?.takeIf { it.findViewById<TextView>(R.id.tv_lucky_box_time_2).text == "10Time" }; view != null }
        return checkNotNull(view) { "the lucky box did not show its draws" }
    }

    @Test
    fun drawTenGiftsFromTheLuckyBox() {
        layla.candy = 1000.toBigDecimal()
        val box = box()
        assertEquals("900", box.findViewById<TextView>(R.id.tv_lucky_box_time_2_gold).text.toString())
        box.findViewById<View>(R.id.layout_lucky_box_time_2).performClick()
        box.findViewById<View>(R.id.view_lucky_box_item_go).performClick()
        // Ten draws of the second offer give ten Roses, and 1000 less its 900 leaves 100.
        assertTrue(AppRun.waitFor { layla.backpack.firstOrNull()?.quantity == 10 })
        assertEquals(100.toBigDecimal(), layla.candy)
        // the result shows 6 s after the draw's answer
        assertTrue(AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); ShadowDialog.getShownDialogs().any { it is LuckyBoxResultDialog && "x10" in AppRun.texts(it.window!!.decorView) } })
    }

    @Test
    fun theBoxClosedBeforeTheResultShows() {
        layla.candy = 1000.toBigDecimal()
        val box = box()
        val dialog = FragmentManager.findFragment<LuckyBoxDialog>(box)
        box.findViewById<View>(R.id.view_lucky_box_item_go).performClick()
        // ViewModelProvider on the same dialog returns the dialog's own LuckyBoxVM, so a value
        // here means the draw's answer has arrived while the result's delay is still running.
        assertTrue(AppRun.waitFor { ViewModelProvider(dialog).get(LuckyBoxVM::class.java).mResultLive.value != null })
        box.findViewById<View>(R.id.iv_lucky_box_dialog_close).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)) // the result's delay
        assertTrue(ShadowDialog.getShownDialogs().none { it is LuckyBoxResultDialog && it.isShowing })
        // The box opens with the first offer selected, so one draw for 100 was made, and its Rose
        // stays credited though no result showed.
        assertEquals(1, layla.backpack.single().quantity)
    }

    @Test
    fun tooLittleGoldForADraw() {
        layla.candy = 50.toBigDecimal()
        val box = box()
        box.findViewById<View>(R.id.view_lucky_box_item_go).performClick()
        // 50 gold is below the cheapest offer of 100, so the draw is refused: no gift is given and
        // no gold moves.
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "Insufficient gold" })
        assertTrue(layla.backpack.isEmpty())
        assertEquals(50.toBigDecimal(), layla.candy)
    }
}
