/*
 * Covers the countries page in its two uses. Opened from "more" on home's discover page, it lists
 * every country, and a tap opens that country's rooms in a filter screen. Opened with is_selected
 * set to true, it returns the chosen country to its caller and finishes. The backend holds three
 * countries and one room, owned by Omar in Egypt. countries() and roomsOf() move from screen to
 * screen by the next started intent; country() waits for a name before finding its row; names()
 * and rooms() read the laid-out rows of swiperecyclerview, the list id both screens use.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addCountry
import com.calverex.common.ext.toEmojiFlag
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.HomeFragment2
import me.redcircle.yahlla.main.home.HomeDiscoverFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** All countries, then the rooms of one (FilterVoiceActivity); the countries page as a country picker. */
@RunWith(RobolectricTestRunner::class)
class CountriesActivityTest {

    private lateinit var backend: Backend
    /**
     * Kept so a test can freeze Omar's account after setup.
     */
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla").apply { countryCode = "SA" }
        omar = backend.addAccount("00198765432", "secret", "Omar").apply { countryCode = "EG" }
        backend.addCountry("SA", "Saudi Arabia")
        backend.addCountry("EG", "Egypt")
        // Given both a long and a short name; the lists and taps use "UAE".
        backend.addCountry("AE", "United Arab Emirates", "UAE")
        // The only room, so Egypt has one room and Saudi Arabia and UAE have none.
        backend.addRoom(omar, "Cairo nights")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The countries page as the app opens it: "more" on home's discover page. */
    private fun countries(): Activity {
        val main = AppRun.main("00112345678", "secret")
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().first()
        AppRun.textView(home.requireView().findViewById(R.id.id_tab_layout), "Discover")!!.performClick()
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeDiscoverFragment>().first()
        // "more" starts the countries page, which the test then opens from the started intent.
        page.requireView().findViewById<View>(R.id.tv_discover_countries_more).performClick()
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    /** The rooms of the country named [name], opened from the countries page. */
    private fun roomsOf(countries: Activity, name: String): Activity {
        // The tap starts the filter screen, which the test opens from that intent.
        country(countries, name).performClick()
        return AppRun.open(AppRun.nextIntent(countries)!!)
    }

    private fun country(countries: Activity, name: String): View {
        // The wait's result is ignored: if the name never shows, the !! below fails instead.
        AppRun.waitFor { names(countries).contains(name) }
        // The tap goes to the parent of the name's text view, the view that holds the whole row.
        return AppRun.textView(countries.findViewById(R.id.swiperecyclerview), name)!!.parent as View
    }

    private fun names(countries: Activity): List<String> {
        val list = countries.findViewById<RecyclerView>(R.id.swiperecyclerview)
        // Only laid-out rows are read, each by its tv_country_name.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_country_name).text.toString() }
    }

    private fun rooms(filter: Activity): List<String> {
        val list = filter.findViewById<RecyclerView>(R.id.swiperecyclerview)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_room_name).text.toString() }
    }

    @Test
    fun `the countries page lists every country, and a country opens its rooms`() {
        val countries = countries()
        // Waits for all three countries before comparing, so a half-filled list can't fail the
        // order check.
        AppRun.waitFor { names(countries).size == 3 }
        // Countries keep the order they were added in, unlike the chips on home's discover page,
        // which put Egypt first.
        assertEquals(listOf("Saudi Arabia", "Egypt", "UAE"), names(countries))

        val filter = roomsOf(countries, "Egypt")
        // The filter screen learns what to list from its extras: type 2, with the country code as
        // words.
        assertEquals(2, filter.intent.getIntExtra("type", 0))
        assertEquals("EG", filter.intent.getStringExtra("words"))
        assertEquals("Egypt", filter.findViewById<TextView>(R.id.id_title_view).text.toString())
        // Each room name is followed by the flag emoji of EG.
        assertTrue(AppRun.waitFor { rooms(filter) == listOf("Cairo nights ${"EG".toEmojiFlag()}") })
    }

    @Test
    fun `a country with no rooms shows the empty page`() {
        val filter = roomsOf(countries(), "UAE")

        // The safe call keeps the wait going while findViewById still returns null.
        assertTrue(AppRun.waitFor { filter.findViewById<View>(R.id.ll_empty)?.isShown == true })
        // The list is made invisible, not gone, while the empty page shows.
        assertEquals(View.INVISIBLE, filter.findViewById<View>(R.id.swipeRefreshLayout).visibility)
    }

    @Test
    fun `a room whose owner is blocked is not entered`() {
        // Omar owns the only room; freezing him blocks entry even though the room is still listed.
        omar.status = "FREEZE"
        val filter = roomsOf(countries(), "Egypt")
        AppRun.waitFor { rooms(filter).isNotEmpty() }

        filter.findViewById<RecyclerView>(R.id.swiperecyclerview).getChildAt(0).performClick()

        assertEquals("This room is not accessible", ShadowToast.getTextOfLatestToast())
        // No screen is started, including the loading screen.
        assertNull(shadowOf(filter).nextStartedActivity)
    }

    @Test
    fun `as a picker the countries page returns the chosen country to its caller`() {
        // Signs in without opening the main screen, then starts the page directly.
        AppRun.login("00112345678", "secret")
        // as EditProfileActivity starts it for a result
        val picker = AppRun.open(Intent(RuntimeEnvironment.getApplication(), CountriesActivity::class.java).putExtra("is_selected", true))

        country(picker, "Egypt").performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result carries the country's code under alphaTwo and its name under aliasName.
        assertEquals("EG", shadowOf(picker).resultIntent.getStringExtra("alphaTwo"))
        assertEquals("Egypt", shadowOf(picker).resultIntent.getStringExtra("aliasName"))
        // A tap in picker mode only returns; it opens no rooms screen.
        assertNull(shadowOf(picker).nextStartedActivity)
    }
}
