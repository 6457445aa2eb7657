/*
 * Opens the level screen from the Me tab and reads the wealth and charm pages' texts. The
 * account's experience is set on the backend before sign-in, so the pages load those numbers. The
 * pages are fragments hosted in a ViewPager.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My wealth and charm levels, from the Me tab's level entry. */
@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {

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

    /**
     * Reads a TextView in the fragment's view; requireView throws if that view has not been
     * created yet.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun `the level pages show my wealth and charm level and the experience to the next`() {
        // 2300 wealth experience is expected to show Lv.2 with 700 to go, so the next level sits
        // at 3000.
        layla.wealthExperience = 2300
        // 1100 charm experience is expected to show Lv.1 with 900 to go, so the next level sits at
        // 2000.
        layla.charmExperience = 1100
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_level).performClick()
        val levels = AppRun.open(AppRun.nextIntent(main)!!) as LevelActivity

        val wealth = levels.supportFragmentManager.fragments.filterIsInstance<WealthFragment>().single()
        assertTrue(AppRun.waitFor { wealth.text(R.id.tv_curr_level) == "Lv.2" })
        assertEquals("700", wealth.text(R.id.tv_nextExperience))
        // The charm page is pager item 1; the pager is moved there before CharmFragment is looked
        // up.
        levels.findViewById<ViewPager>(R.id.mViewPager1).currentItem = 1
        val charm = levels.supportFragmentManager.fragments.filterIsInstance<CharmFragment>().single()
        assertTrue(AppRun.waitFor { charm.text(R.id.tv_curr_level) == "Lv.1" })
        assertEquals("900", charm.text(R.id.tv_nextExperience))
    }
}
