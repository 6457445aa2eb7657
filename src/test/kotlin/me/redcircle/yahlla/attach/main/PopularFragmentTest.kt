/*
 * Drives the signed-in main screen against a test backend and checks the home tab's popular page
 * through its views: the room lists, the header's own-room entry, the banner carousel and daily
 * pop-up, and the two ranking icons. Tests that need data seed the backend before calling main(),
 * because the page loads as the screen starts. They then find the PopularFragment nested in
 * HomeFragment2 and wait for its loads. Each test asserts on the Intent the page starts, on
 * VoiceRoom's room to enter, or on what the backend now holds. startBackend gives every test a
 * fresh backend with the signed-in account Layla and an empty pop-up record. stop closes the app
 * before stopping the backend.
 */
package me.redcircle.yahlla.attach.main

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.calverex.backend.Backend
import com.calverex.common.database.AppRoom
import com.calverex.common.utils.InfoUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.dialog.HomeBannerDialog
import me.redcircle.yahlla.attach.family.FamilyRankActivity
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.home.PopularFragment
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home tab's popular page: the room lists, creating/entering my room, banners and the daily pop-up, the ranking icons. */
@RunWith(RobolectricTestRunner::class)
class PopularFragmentTest {

    /**
     * Fresh for each test from AppRun.backend(). Tests add accounts, rooms and banners to it
     * before the screen opens, and read back what the app wrote, such as a newly created room.
     */
    private lateinit var backend: Backend
    /**
     * The signed-in user. main() logs in with this phone number and password, so the two must stay
     * in step with this addAccount call.
     */
    private lateinit var account: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        account = backend.addAccount("00112345678", "secret", "Layla")
        // the app's Room database outlives a test here (one process): each test starts with no pop-up shown today
        runBlocking { AppRoom.get().showRecordDAO.clear() }
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Logs in as Layla and returns the main screen. The credentials are the ones startBackend
     * registered.
     */
    private fun main() = AppRun.main("00112345678", "secret")

    /**
     * The popular page sits two fragment managers deep: HomeFragment2 in the activity, and
     * PopularFragment in its child manager. single() fails the test if either is missing or
     * appears twice.
     */
    private fun popular(main: MainActivity): PopularFragment =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<PopularFragment>().single()

    /** The rows [list] shows, once their [textId] texts are [expected]. */
    private fun rows(popular: PopularFragment, list: Int, textId: Int, vararg expected: String): List<View> {
        val recycler = popular.requireView().findViewById<RecyclerView>(list)
        var rows = emptyList<View>()
        // Re-reads every row until the texts equal expected. waitFor's result is ignored, so the
        // assertEquals below reports the texts actually shown when the wait ends without a match.
        AppRun.waitFor {
            // each row as the user scrolls to it
            rows = (0 until recycler.adapter!!.itemCount).mapNotNull {
                recycler.scrollToPosition(it)
                // In a test nothing lays the list out after a scroll. Measuring and laying out at
                // a fixed 1080 by 1920 binds the row at position it, so its view holder can be
                // found.
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                recycler.layout(0, 0, 1080, 1920)
                // Null while the row is not bound. mapNotNull drops it, so rows can be shorter
                // than itemCount and the comparison keeps the wait going.
                recycler.findViewHolderForAdapterPosition(it)?.itemView
            }
            rows.map { text(it, textId) } == expected.toList()
        }
        assertEquals(expected.toList(), rows.map { text(it, textId) })
        return rows
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Adds a banner in the JSON shape the backend serves it. As the tests use it, position is a
     * comma-separated list: HOME puts the banner in the carousel and HOME_ALERT in the daily
     * pop-up.
     */
    private fun banner(id: Long, type: String, content: String, params: String = "", position: String = "HOME") =
        backend.banners.add(JsonObject().apply {
            addProperty("id", id)
            addProperty("sysOrigin", "YAHLLA")
            addProperty("cover", "")
            addProperty("type", type)
            addProperty("content", content)
            addProperty("params", params)
            addProperty("expiredTime", 0)
            addProperty("displayPosition", position)
            addProperty("alertCover", "")
        })

    private fun bannerDialog(): Dialog? {
        var found: Dialog? = null
        // The 3_000 limit also bounds the tests that expect null: they always spend the whole wait
        // before getting their answer.
        AppRun.waitFor(3_000) { ShadowDialog.getShownDialogs().lastOrNull { it is HomeBannerDialog && it.isShowing }?.also { found = it } != null }
        return found
    }

    /**
     * !! fails the test when the click started no activity at all.
     */
    private fun started(main: MainActivity) = AppRun.nextIntent(main)!!

    @Test
    fun `popular lists the backend's rooms and the rooms visited, and a tap enters the room`() {
        val omarsRoom = backend.addRoom(backend.addAccount("00112345679", "secret", "Omar"), "Omar's room")
        backend.addRoom(backend.addAccount("00112345670", "secret", "Sara"), "Sara's room")
        // Putting Omar's room in Layla's trace, her visited rooms, makes the header list it after
        // her own entry. The main list holds both backend rooms.
        account.trace += omarsRoom
        val main = main()

        val rooms = rows(popular(main), R.id.recycler_view, R.id.tv_adapter_popular_room_name, "Omar's room", "Sara's room")
        // With no room of her own, the header's first entry reads My room.
        rows(popular(main), R.id.recycler_view_head, R.id.id_text_view, "My room", "Omar's room")
        // Tapping the first main-list row starts LoadingRoomActivity and leaves Omar's room id in
        // VoiceRoom as the room to enter.
        rooms[0].performClick()
        assertEquals(LoadingRoomActivity::class.java.name, started(main).component!!.className)
        assertEquals(omarsRoom.id, VoiceRoom.get().enterRoomId)
    }

    @Test
    fun `rooms of users the user reported are hidden`() {
        backend.addRoom(backend.addAccount("00112345679", "secret", "Omar"), "Omar's room")
        val sara = backend.addAccount("00112345670", "secret", "Sara")
        backend.addRoom(sara, "Sara's room")
        // Reporting Sara through InfoUtils before the screen starts is enough to drop her room,
        // leaving only Omar's.
        InfoUtils.addReportIds(sara.id)

        rows(popular(main()), R.id.recycler_view, R.id.tv_adapter_popular_room_name, "Omar's room")
    }

    @Test
    fun `my room in the header creates the user's room and enters it`() {
        val main = main()

        // The header's My room entry first creates a room on the backend named after the user,
        // then enters it. It also stores the id in InfoUtils.roomId.
        rows(popular(main), R.id.recycler_view_head, R.id.id_text_view, "My room")[0].performClick()
        assertEquals(LoadingRoomActivity::class.java.name, started(main).component!!.className)
        val mine = backend.rooms.single { it.owner == account }
        assertEquals("Layla", mine.name)
        assertEquals(mine.id, VoiceRoom.get().enterRoomId)
        assertEquals(mine.id, InfoUtils.roomId)
    }

    @Test
    fun `a user who has a room enters it from the header, no second room is made`() {
        // With a room of her own, the header shows its name instead of My room. A backend still
        // holding exactly one room shows the tap entered it rather than making another.
        val mine = backend.addRoom(account, "Layla's lounge")
        val main = main()

        rows(popular(main), R.id.recycler_view_head, R.id.id_text_view, "Layla's lounge")[0].performClick()
        assertEquals(LoadingRoomActivity::class.java.name, started(main).component!!.className)
        assertEquals(mine.id, VoiceRoom.get().enterRoomId)
        assertEquals(1, backend.rooms.size)
    }

    @Test
    fun `the banner carousel shows the backend's banners, an H5 banner opens its page`() {
        // position defaults to HOME, the carousel only, so the bannerDialog check at the end
        // expects no pop-up.
        banner(1, "H5", "https://h5.example/event")
        val main = main()

        val view = popular(main).requireView().findViewById<BGABanner>(R.id.view_banner_main_explore)
        // BGABanner's first child is its ViewPager. Waiting for both the adapter count and the
        // attached page count to reach 1 makes sure the page view exists before it is clicked.
        val pager = view.getChildAt(0) as ViewPager
        assertTrue(AppRun.waitFor { pager.adapter!!.count == 1 && pager.childCount == 1 })
        assertEquals(View.VISIBLE, view.visibility)
        pager.getChildAt(0).performClick()
        val intent = started(main)
        assertEquals(ExploreWebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://h5.example/event", intent.getStringExtra("key_link"))
        assertNull(bannerDialog())
    }

    @Test
    fun `a gift-pack banner opens the wallet on its gift-pack page`() {
        // An APP banner's content names an in-app target. GIFT_PACK_BUY should open WalletActivity
        // with position 2, and the default of 0 makes a missing extra fail.
        banner(1, "APP", "GIFT_PACK_BUY")
        val main = main()

        val pager = popular(main).requireView().findViewById<BGABanner>(R.id.view_banner_main_explore).getChildAt(0) as ViewPager
        assertTrue(AppRun.waitFor { pager.childCount == 1 })
        pager.getChildAt(0).performClick()
        val intent = started(main)
        assertEquals(WalletActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("position", 0))
    }

    @Test
    fun `the home pop-up banner shows on the main screen and enters its room`() {
        val omar = backend.addAccount("00112345679", "secret", "Omar")
        val room = backend.addRoom(omar, "Omar's room")
        // HOME,HOME_ALERT puts the banner in both the carousel and the pop-up. params carries the
        // room id that ENTER_ROOM needs.
        banner(1, "APP", "ENTER_ROOM", params = room.id, position = "HOME,HOME_ALERT")
        val main = main()

        val dialog = bannerDialog()!!
        dialog.findViewById<View>(R.id.id_image_view).performClick()
        // Clicking the pop-up's image closes the dialog as well as entering the room.
        assertFalse(dialog.isShowing)
        assertEquals(LoadingRoomActivity::class.java.name, started(main).component!!.className)
        assertEquals(room.id, VoiceRoom.get().enterRoomId)
    }

    @Test
    fun `the home pop-up banner is not shown twice a day`() {
        banner(1, "H5", "https://h5.example/event", position = "HOME_ALERT")
        main()
        // Seeing the pop-up is what sets today's record, the one startBackend clears for every
        // other test.
        bannerDialog()!!.dismiss()
        AppRun.closeAll()

        AppRun.open(AppRun.nextIntent(AppRun.splash())!!) // the app started again the same day, still logged in
        assertNull(bannerDialog())
    }

    @Test
    fun `the CP icon opens the weekly CP ranking page`() {
        val main = main()

        // This test seeds nothing: the CP link does not come from the backend's data.
        popular(main).requireView().findViewById<View>(R.id.iv_home_popular_cp).performClick()
        val intent = started(main)
        assertEquals(ExploreWebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://web.example/#/week-cp-user-gift", intent.getStringExtra("key_link"))
    }

    @Test
    fun `the family icon opens the family ranking`() {
        val main = main()

        popular(main).requireView().findViewById<View>(R.id.iv_home_popular_family).performClick()
        val intent = started(main)
        assertEquals(FamilyRankActivity::class.java.name, intent.component!!.className)
        // hasExtra checks absence, so any family_id the icon passed, even an empty one, would fail
        // the test.
        assertFalse(intent.hasExtra("family_id"))
    }
}
