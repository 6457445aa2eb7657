/*
 * Drives the nobility screen reached from the Me tab: its five tier tabs, the first tier's price
 * and privileges, buying and renewing with gold, and giving a tier to a friend. Setup adds five
 * nobility props to the test backend, keeping the viscount for asserts; each test sets the
 * account's gold, signs in, opens the screen through the Me tab and waits for all five tabs before
 * acting. Results are checked on the backend's account: gold left, props held and each prop's
 * expiry.
 */
package me.redcircle.yahlla.attach.me.aristocracy

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.Prop
import com.calverex.backend.addProp
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.dialog.AristocracyRemindDialog
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Nobility: the tiers and their privileges, a tier bought and renewed, one given to a friend. */
@RunWith(RobolectricTestRunner::class)
class AristocracyActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var viscount: Prop

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        viscount = backend.addProp("NOBLE_VIP", "VISCOUNT", 3000, 0)
        // The other four tiers cost 10000 * (i + 1): earl 10000, marquis 20000, duke 30000, king
        // 40000, all above any balance the tests set.
        listOf("EARL", "MARQUIS", "DUKE", "KING").forEachIndexed { i, tier -> backend.addProp("NOBLE_VIP", tier, 10000 * (i + 1), 0) }
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The nobility screen, opened from the Me tab, once the tiers are shown. */
    private fun nobility(): FragmentActivity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // The Me tab is clicked first so its fragment exists; single() fails the test unless
        // exactly one MeFragment2 is attached.
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_aristocracy).performClick()
        val screen = AppRun.open(AppRun.nextIntent(main)!!) as FragmentActivity
        // Five tabs means every tier from setup is shown; the viscount's page is the one read
        // first, as its price 3000 is what the tests expect.
        AppRun.waitFor { screen.findViewById<TabLayout>(R.id.id_tab_layout).tabCount == 5 }
        return screen
    }

    private fun text(screen: FragmentActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun `the five tiers are shown with the viscount's price and privileges`() {
        val screen = nobility()

        val tabs = screen.findViewById<TabLayout>(R.id.id_tab_layout)
        assertEquals(listOf(R.string.viscount, R.string.count, R.string.marquis, R.string.duke, R.string.king).map { screen.getString(it) },
            (0 until 5).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("3000", text(screen, R.id.tv_aristocracy_price))
        assertEquals("/30 Day", text(screen, R.id.tv_aristocracy_daily))
        assertEquals(screen.getString(R.string.buy), text(screen, R.id.tv_aristocracy_buy))
        val privileges = screen.supportFragmentManager.fragments.filterIsInstance<AristocracyFragment>().first().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The privileges list is taken from the first AristocracyFragment; tapping the message
        // privilege row is expected to open the remind dialog.
        AppRun.row(privileges, screen.getString(R.string.aristocracy_message))!!.performClick()
        assertTrue(AppRun.waitFor { ShadowDialog.getLatestDialog() is AristocracyRemindDialog })
    }

    @Test
    fun `the viscount bought, then renewed, adds 30 days each time`() {
        // 7000 pays for two viscount terms: 7000 - 3000 - 3000 = 1000 left.
        layla.candy = BigDecimal(7000)
        val screen = nobility()

        screen.findViewById<View>(R.id.tv_aristocracy_buy).performClick()
        // The first click is expected to start an activity carrying an int extra position of 2
        // while the purchase goes through; the button turning to the update text shows the tier is
        // held.
        assertEquals(2, AppRun.nextIntent(screen)!!.getIntExtra("position", 0))
        assertTrue(AppRun.waitFor { text(screen, R.id.tv_aristocracy_buy) == screen.getString(R.string.update) })
        screen.findViewById<View>(R.id.tv_aristocracy_buy).performClick()

        // Buying and renewing leave one prop, not two; the expiry grows by a term each time.
        assertTrue(AppRun.waitFor { layla.candy == BigDecimal(1000) })
        assertEquals(listOf(viscount), layla.props)
        // Two 30-day terms give about 60 days; the bound of 59 days leaves room for the time the
        // test took.
        assertTrue(layla.propExpiry[viscount]!! - System.currentTimeMillis() > 59L * 24 * 60 * 60 * 1000)
    }

    @Test
    fun `without enough gold no tier is bought`() {
        // 100 is below the viscount's 3000, so the buy must fail with a toast and add no prop.
        layla.candy = BigDecimal(100)
        val screen = nobility()

        screen.findViewById<View>(R.id.tv_aristocracy_buy).performClick()

        assertTrue(AppRun.waitFor { ShadowToast.showedToast("Insufficient gold") })
        assertTrue(layla.props.isEmpty())
    }

    @Test
    fun `a tier given to a friend is the friend's`() {
        val omar = backend.addAccount("00198765432", "secret", "Omar")
        layla.friends += omar
        layla.candy = BigDecimal(5000)
        val screen = nobility()

        screen.findViewById<View>(R.id.tv_aristocracy_give).performClick()
        val friends = AppRun.open(AppRun.nextIntent(screen)!!)
        // The friend picker lists the account's friends; choosing Omar opens a confirmation dialog
        // whose positive button sends the gift.
        AppRun.row(friends.findViewById(R.id.recycler_view), "Omar")!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        assertTrue(AppRun.waitFor { omar.propExpiry[viscount] != null })
        assertEquals(listOf(viscount), omar.props)
        // 5000 - 3000 = 2000: the giver pays the price, while the tier and its single 30-day term,
        // checked above 29 days, go to the friend.
        assertEquals(BigDecimal(2000), layla.candy)
        assertTrue(omar.propExpiry[viscount]!! - System.currentTimeMillis() > 29L * 24 * 60 * 60 * 1000)
    }
}
