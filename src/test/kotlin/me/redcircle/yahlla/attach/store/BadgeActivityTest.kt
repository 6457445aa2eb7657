/*
 * Checks the props screen opened from the Me tab's decorations entry, where a ride is switched
 * into use. The test seeds two rides in the backend, marks one as used, signs in, opens the props
 * screen through the Me tab and reads each row's switch label from the first UserProperFragment's
 * list.
 */
package me.redcircle.yahlla.attach.store

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addProp
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.UserProperFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My props (the Me tab's decorations): a ride put in use, the other one of its kind taken off. */
@RunWith(RobolectricTestRunner::class)
class BadgeActivityTest {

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

    @Test
    fun `dressing up a ride puts it in use instead of the one in use`() {
        val rocket = backend.addProp("RIDE", "Rocket", 200, 20)
        val camel = backend.addProp("RIDE", "Camel", 100, 10)
        layla.props += listOf(rocket, camel)
        // Only the rocket is in use at start, so row 0 is expected to offer taking it off and row
        // 1 wearing the camel.
        layla.usedProps += rocket
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_decorations).performClick()
        val props = AppRun.open(AppRun.nextIntent(main)!!) as FragmentActivity

        val rides = props.supportFragmentManager.fragments.filterIsInstance<UserProperFragment>().first().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills after a load, so the test waits until a holder exists at position 1
        // before reading either row.
        assertTrue(AppRun.waitFor { rides.findViewHolderForAdapterPosition(1) != null })
        val switch = { i: Int -> rides.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_switch) }
        assertEquals("Take off", switch(0).text.toString())
        assertEquals("Wear", switch(1).text.toString())
        switch(1).performClick()
        // Wearing the camel must leave it the only used prop: the rocket is taken off, not kept
        // alongside.
        assertTrue(AppRun.waitFor { layla.usedProps == listOf(camel) })
    }
}
