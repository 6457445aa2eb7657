/*
 * Checks the discover page inside home's tab layout against a backend holding two accounts (one in
 * Saudi Arabia, one in Egypt), three countries and three rooms. It covers the page's three lists
 * and where their items lead. discover() reaches the page as a user does, by a tap on the tab's
 * title. texts(), item() and waitForTexts() read the recycler views by item view id. Every list
 * check goes through waitForTexts because the lists fill after the page appears, and only after
 * that wait do the tests tap items and read the next intent.
 */
package me.redcircle.yahlla.main.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addCountry
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.HomeFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's discover page (rooms by country and the newest rooms) and home's search icon. */
@RunWith(RobolectricTestRunner::class)
class HomeDiscoverFragmentTest {

    /**
     * Created fresh in startBackend for each test and stopped after it.
     */
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        // Layla is the one who signs in. Her country, SA, decides which rooms count as other
        // countries' rooms below.
        val me = backend.addAccount("00112345678", "secret", "Layla").apply { countryCode = "SA" }
        val omar = backend.addAccount("00198765432", "secret", "Omar").apply { countryCode = "EG" }
        backend.addCountry("SA", "Saudi Arabia")
        backend.addCountry("EG", "Egypt")
        // The third argument is a short name; the chip list shows "UAE", and the chip test taps it
        // by that text.
        backend.addCountry("AE", "United Arab Emirates", "UAE")
        // Rooms are added in the order Cairo, Riyadh, Nile, and the newest-rooms list is expected
        // in the reverse order.
        backend.addRoom(omar, "Cairo nights")
        backend.addRoom(me, "Riyadh talk")
        backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The main screen, home's second page shown by a tap on its title, as the user reaches it. */
    private fun discover(main: MainActivity): HomeDiscoverFragment {
        // first(), not single(): only the first HomeFragment2 found is used.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().first()
        // The tab is found by its visible title. If no such title is shown, the !! fails the test.
        AppRun.textView(home.requireView().findViewById(R.id.id_tab_layout), "Discover")!!.performClick()
        return home.childFragmentManager.fragments.filterIsInstance<HomeDiscoverFragment>().first()
    }

    /** The texts of view [id] in the items [list] shows. */
    private fun texts(page: HomeDiscoverFragment, list: Int, id: Int): List<String> {
        val recycler = page.requireView().findViewById<RecyclerView>(list)
        // Only the children the RecyclerView has laid out are read, so items scrolled out of view
        // are missing from the result.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun item(page: HomeDiscoverFragment, list: Int, id: Int, text: String): View {
        val recycler = page.requireView().findViewById<RecyclerView>(list)
        // first() throws NoSuchElementException when no laid-out item shows text, so the callers
        // wait for the list beforehand.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { it.findViewById<TextView>(id).text == text }
    }

    /**
     * When the wait gives up, assertEquals reads the list again and fails with both the expected
     * and the actual list in its message. When the wait succeeds, the call simply returns true.
     */
    private fun waitForTexts(page: HomeDiscoverFragment, list: Int, id: Int, expected: List<String>) =
        AppRun.waitFor { texts(page, list, id) == expected }.also { if (!it) assertEquals(expected, texts(page, list, id)) }

    @Test
    fun `the discover page shows the top countries, the newest rooms and the rooms of other countries`() {
        val main = AppRun.main("00112345678", "secret")
        val page = discover(main)

        // Egypt, with two rooms, comes before Saudi Arabia with one and UAE with none. "World"
        // ends the list, although the backend has no such country.
        waitForTexts(page, R.id.recycler_view_discover_country, R.id.id_text_view, listOf("Egypt", "Saudi Arabia", "UAE", "World"))
        // Newest first: the reverse of the order startBackend added the rooms in.
        waitForTexts(page, R.id.recycler_view_discover_new_rooms, R.id.id_user_name, listOf("Nile chat", "Riyadh talk", "Cairo nights"))
        // The bottom list leaves out Layla's own country, SA, so only Omar's two Egyptian rooms
        // remain, in the order they were added.
        waitForTexts(page, R.id.recycler_view, R.id.id_user_name, listOf("Cairo nights", "Nile chat"))

        item(page, R.id.recycler_view_discover_new_rooms, R.id.id_user_name, "Riyadh talk").performClick()
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        // The room id is looked up in the backend by name, because setup kept no reference to the
        // room.
        assertEquals(backend.rooms.first { it.name == "Riyadh talk" }.id, VoiceRoom.get().getEnterRoomId())
    }

    @Test
    fun `a country chip shows the rooms of that country, none when it has none`() {
        val page = discover(AppRun.main("00112345678", "secret"))
        // The default list is confirmed first, so the change after the chip tap can be seen.
        waitForTexts(page, R.id.recycler_view, R.id.id_user_name, listOf("Cairo nights", "Nile chat"))

        item(page, R.id.recycler_view_discover_country, R.id.id_text_view, "Saudi Arabia").performClick()
        waitForTexts(page, R.id.recycler_view, R.id.id_user_name, listOf("Riyadh talk"))

        item(page, R.id.recycler_view_discover_country, R.id.id_text_view, "UAE").performClick()
        // UAE has no rooms, so the list must end up empty rather than keep Saudi Arabia's room.
        waitForTexts(page, R.id.recycler_view, R.id.id_user_name, emptyList())
    }

    @Test
    fun `home's search icon opens the search screen`() {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.iv_main_search).performClick()

        val intent = AppRun.nextIntent(main)!!
        // The search screen is started by an implicit action, so the intent carries no component
        // yet.
        assertEquals("com.calverex.yahlla.app.search", intent.action)
        // Resolving the action through the package manager gives the intent an explicit component,
        // as the system would on a device, before the test opens it.
        intent.component = main.packageManager.resolveActivity(intent, 0)!!.activityInfo.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        assertTrue(AppRun.open(intent) is SearchActivity)
    }
}
