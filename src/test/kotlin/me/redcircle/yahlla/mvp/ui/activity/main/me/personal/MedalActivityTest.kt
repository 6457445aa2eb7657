/*
 * Tests the badge screens against the in-process backend, with the account given 2000 wealth
 * experience before sign-in. Badges are added with backend.addBadge. medals() opens the medal list
 * from the Me tab. click and choose wait until RecyclerView rows are laid out before tapping them,
 * and slot reads the adapter's data back. Choosing a slot goes through MyMedalDialog; saving goes
 * through the toolbar menu and is checked on the account's worn badges and through toasts.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addBadge
import com.calverex.common.entity.BadgeConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.dialogs.MedalDialog
import me.redcircle.yahlla.mvp.ui.dialogs.MyMedalDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The badges and their progress (Me tab → MedalActivity → MedalDialog); choosing the badges worn (MyMedalActivity). */
@RunWith(RobolectricTestRunner::class)
class MedalActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // Every test starts with this experience; the first test expects it to count as wealth
        // level 2.
        layla.wealthExperience = 2000
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun medals(): Activity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_badge).performClick()
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    /** Clicks item [index] of [list] once it is laid out (the adapters read the clicked row's layout position). */
    private fun click(list: RecyclerView, index: Int) {
        // Waits until the holder at index is laid out at that same position, because the adapters
        // use layoutPosition to decide which item was clicked.
        assertTrue(AppRun.waitFor { list.findViewHolderForAdapterPosition(index)?.layoutPosition == index })
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** My medals screen, the first held badge chosen for slot [slot] (taps closer than the app's fast-click gap are ignored: tapped again). */
    private fun choose(mine: FragmentActivity, slot: Int) {
        val slots = mine.findViewById<RecyclerView>(R.id.recycler_view)
        val dialogs = { mine.supportFragmentManager.fragments.filterIsInstance<MyMedalDialog>() }
        // The slot is tapped again on every poll until a MyMedalDialog appears, because the app
        // ignores taps that come too close together.
        assertTrue(AppRun.waitFor { slots.findViewHolderForAdapterPosition(slot)?.itemView?.performClick(); dialogs().isNotEmpty() })
        val badges = dialogs().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // the row is tapped again until the dialog answers (it closes, or says the badge is worn already)
        assertTrue(AppRun.waitFor { badges.findViewHolderForAdapterPosition(0)?.itemView?.performClick(); dialogs().isEmpty() || ShadowToast.shownToastCount() > 0 })
    }

    /**
     * The id of the BadgeConfig in slot i, read from the adapter's data; the cast fails if that
     * item is not a BadgeConfig.
     */
    private fun slot(mine: FragmentActivity, i: Int) = ((mine.findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseQuickAdapter<*, *>).data[i] as BadgeConfig).id

    @Test
    fun `a badge series shows my progress towards its first level`() {
        // A WEALTH series whose first level needs 5; with level 2 reached, the progress should
        // read "2/5 Wealth level".
        backend.addBadge("WEALTH", 5)
        val medals = medals() as FragmentActivity
        click(medals.findViewById(R.id.recycler_view), 0)

        // The progress pages live in MedalDialog's child fragment manager, not in the activity's.
        val pages = { medals.supportFragmentManager.fragments.filterIsInstance<MedalDialog>().single().childFragmentManager.fragments.filterIsInstance<MedalFragment>() }
        assertTrue(AppRun.waitFor { pages().isNotEmpty() })
        val page = pages().first()
        assertTrue(AppRun.waitFor { page.requireView().findViewById<TextView>(R.id.tv_progress).text == "2/5 Wealth level" })
    }

    @Test
    fun `a held badge chosen for a slot is saved as worn`() {
        val held = backend.addBadge("WEALTH", 1)
        // A level-3 badge is added next to the level-1 one, but only the held level-1 badge is
        // expected to fill slot 0.
        backend.addBadge("WEALTH", 3)
        val medals = medals()
        medals.findViewById<View>(R.id.id_text_view).performClick()
        val mine = AppRun.open(AppRun.nextIntent(medals)!!) as FragmentActivity
        choose(mine, 0)
        assertTrue(AppRun.waitFor { slot(mine, 0) == held.id })
        // Saving goes through the toolbar menu's first item.
        mine.findViewById<Toolbar>(R.id.id_tool_bar).menu.performIdentifierAction(mine.findViewById<Toolbar>(R.id.id_tool_bar).menu.getItem(0).itemId, 0)

        // Exactly one worn badge is expected: the one chosen for slot 0.
        assertTrue(AppRun.waitFor { layla.wornBadges == listOf(held) })
        assertTrue(AppRun.waitFor { ShadowToast.showedToast("Saved") })
    }

    @Test
    fun `a badge already worn can't be chosen for a second slot`() {
        val held = backend.addBadge("WEALTH", 1)
        val medals = medals()
        medals.findViewById<View>(R.id.id_text_view).performClick()
        val mine = AppRun.open(AppRun.nextIntent(medals)!!) as FragmentActivity
        choose(mine, 0)
        assertTrue(AppRun.waitFor { slot(mine, 0) == held.id })
        // The same first held badge is offered for slot 1, which makes the dialog answer with a
        // toast instead of closing.
        choose(mine, 1)

        assertTrue(AppRun.waitFor { ShadowToast.showedToast("You are wearing it already") })
    }
}
