/*
 * Opens the games hub over a signed-in main screen and checks where each of its five game images
 * leads. The first four start the web screen with fixed links. The fifth shows the fruit machine
 * sheet only when the configuration's FRUIT_GAME_SWITCH is true. Every tap goes through tap(),
 * which sleeps first so the hub's click throttle doesn't drop it.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.room.FruitGameBottomFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pellezo.luckybox.SleepingSystemClock

/** The games hub (started by its intent): its H5 games open in the web screen, the fruit machine in a sheet (its lucky box: LuckyBoxDialogTest). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SleepingSystemClock::class]) // the fruit machine's countdown thread sleeps, as on a device
class GamesActivityTest {

    /**
     * Created fresh in startBackend for each test and stopped after it.
     */
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        // Layla's account, added below, is the one hub() signs in as.
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * The intent's context is the main screen, so the hub opens on top of a signed-in session.
     */
    private fun hub(): FragmentActivity = AppRun.open(Intent(AppRun.main("00112345678", "secret"), GamesActivity::class.java)) as FragmentActivity

    /**
     * Every tap waits, including the first, since the hub may count its own opening against the
     * throttle.
     */
    private fun tap(hub: FragmentActivity, id: Int) {
        Thread.sleep(600) // the hub's click throttle
        hub.findViewById<View>(id).performClick()
    }

    @Test
    fun theHubsGamesOpenWhereTheyPlay() {
        // Set before the hub opens, so the switch is in the configuration when the hub starts.
        backend.config.addProperty("FRUIT_GAME_SWITCH", true)
        val hub = hub()
        // Each image maps to the exact link the web screen must receive.
        mapOf(R.id.iv1 to " https://web.playhub.example/#/egg", R.id.iv2 to "https://web.playhub.example/#/pet",
            R.id.iv3 to "https://web.playhub.example/game/build_house/index.html", R.id.iv4 to "https://web.playhub.example/game/fighter/index.html"
        ).forEach { (id, link) ->
            tap(hub, id)
            // Each tap's intent is taken in turn; a tap that started nothing fails on the null
            // when its component is read.
            val intent = shadowOf(hub).nextStartedActivity
            assertEquals(ExploreWebActivity::class.java.name, intent.component!!.className)
            assertEquals(link, intent.getStringExtra("key_link"))
        }
        tap(hub, R.id.iv5)
        // The sheet may appear only after the tap returns, hence the wait.
        assertTrue(AppRun.waitFor { hub.supportFragmentManager.fragments.any { it is FruitGameBottomFragment } })
    }

    @Test
    fun theFruitMachineIsOffUnlessTheConfigurationSwitchesItOn() {
        val hub = hub()
        tap(hub, R.id.iv5)
        // A wait that never succeeds, giving one second for the sheet to appear if the switch were
        // ignored.
        AppRun.waitFor(1_000) { false }
        // Without FRUIT_GAME_SWITCH in the configuration, no sheet is shown.
        assertNull(hub.supportFragmentManager.fragments.firstOrNull { it is FruitGameBottomFragment })
    }
}
