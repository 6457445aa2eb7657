/*
 * Drives the main screen's discover tab under Robolectric against a backend seeded with three
 * accounts, and checks what its two pages list and where their taps lead. Each test seeds the
 * backend first and only then calls discover(), so the data exists before the tab loads. page()
 * digs the wanted child fragment out of HomeDiscoverFragment, and row() finds a list row by its
 * text. Navigation is checked through the intent the main screen starts next and the room id
 * VoiceRoom holds, without opening the target screens.
 */
package me.redcircle.yahlla.main.discover

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addPremiumGift
import com.calverex.backend.addTrumpet
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discover tab of the main screen: the recent room trumpets, the premium gift wall. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    /**
     * Created fresh in startBackend for each test and stopped in stop.
     */
    private lateinit var backend: Backend
    /**
     * Omar and Sara are kept because the tests send trumpets and gifts as them and compare their
     * ids with the profile intents.
     */
    private lateinit var omar: Backend.Account
    private lateinit var sara: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        // Layla is the user discover() signs in as, so she only watches and needs no field.
        backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
        sara = backend.addAccount("00112345670", "secret", "Sara")
    }

    @After
    fun stop() {
        // Runs after every test, pass or fail: the screens close first, then the backend stops, so
        // the next test starts from a fresh app and backend.
        AppRun.closeAll()
        backend.stop()
    }

    /** The app's start to the main screen, then the discover button of its navigation bar. */
    private fun discover(): MainActivity = AppRun.main("00112345678", "secret").also {
        // page() depends on this tap: its single() throws unless exactly one HomeDiscoverFragment
        // is attached.
        it.findViewById<View>(R.id.tv_main_navigation_discover).performClick()
    }

    /**
     * There are two levels of single(): exactly one HomeDiscoverFragment in the activity, and
     * exactly one child of type T in it. A missing or second fragment fails with an exception
     * rather than an assertion. T is reified so filterIsInstance can check the type at run time.
     */
    private inline fun <reified T : Fragment> page(main: MainActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<HomeDiscoverFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The row of [page]'s list that shows [text], once the list has loaded. */
    private fun row(page: Fragment, text: String): View =
        AppRun.row(page.requireView().findViewById(R.id.recycler_view), text) ?: throw AssertionError("no row shows $text")

    @Test
    fun `the latest trumpet leads the list, a tap enters its room, a tap on the sender opens his profile`() {
        // Sara's trumpet is sent first and Omar's second, so newest-first order shows as Omar's
        // text coming before "Old news".
        backend.addTrumpet(sara, backend.addRoom(sara, "Sara's room"), "Old news")
        val room = backend.addRoom(omar, "Omar's room")
        backend.addTrumpet(omar, room, "Party in my room!")
        val main = discover()

        val row = row(page<BroadcastListFragment>(main), "Party in my room!")
        assertTrue("Omar" in AppRun.texts(row))
        // The list's texts are read in display order, and cutting at "Old news" keeps only what
        // comes before Sara's trumpet. This holds only if Omar's row is above hers.
        assertTrue("Party in my room!" in AppRun.texts(row.parent as RecyclerView).substringBefore("Old news"))

        row.performClick()
        // Entering a room goes through the loading screen, and VoiceRoom holds the id of the room
        // to enter.
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        assertEquals(room.id, VoiceRoom.get().getEnterRoomId())

        // The avatar sits inside the row. This tap must open the sender's profile, not the room
        // the row enters.
        row.findViewById<View>(R.id.id_avatar).performClick()
        val profile = AppRun.nextIntent(main)!!
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        assertEquals(omar.id, profile.getStringExtra("user:id"))
    }

    @Test
    fun `the gift wall shows who gave whom a premium gift, and the avatars open the giver's and the receiver's profiles`() {
        // Omar gives Sara three of a premium gift. Only the two names and the two tap targets are
        // checked below.
        backend.addPremiumGift(omar, sara, "http://images.example/rose.webp", 3)
        val main = discover()
        // The gift wall is the tab layout's second tab (index 1). It is selected before page()
        // looks up GiftWallFragment.
        main.supportFragmentManager.fragments.filterIsInstance<HomeDiscoverFragment>().single()
            .requireView().findViewById<TabLayout>(R.id.id_tab_layout).getTabAt(1)!!.select()

        // The row is found by the receiver's name, then checked to also show the giver's.
        val row = row(page<GiftWallFragment>(main), "Sara")
        assertTrue("Omar" in AppRun.texts(row))

        // In a gift wall row, the avatar opens the giver's profile and the image view opens the
        // receiver's.
        row.findViewById<View>(R.id.id_avatar).performClick()
        assertEquals(omar.id, AppRun.nextIntent(main)!!.getStringExtra("user:id"))
        row.findViewById<View>(R.id.id_image_view).performClick()
        val profile = AppRun.nextIntent(main)!!
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        assertEquals(sara.id, profile.getStringExtra("user:id"))
    }
}
