/*
 * Robolectric tests that drive the family screens against an in-process backend. Before each test
 * it adds three accounts and a family founded by Layla with Omar as its only other member. Each
 * test logs in through AppRun.main and moves between screens by clicking views and opening the
 * intent the click started. It then checks view text and the backend's family objects, which tests
 * also change directly to set up cases. The helpers build on each other: meFamily reaches the
 * family entry, family waits for the member list, and click, requests and settings start from that
 * page. After each test every screen is closed before the backend stops.
 */
package me.redcircle.yahlla.attach.family

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.Family
import com.calverex.backend.FamilyMember
import com.calverex.backend.FamilyRequest
import com.calverex.backend.addFamily
import com.calverex.common.instance.MainInstance
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.adapter.FamilyLevelPageFragment
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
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

/**
 * The family page and the screens it opens: a family's info and online rooms, applying to join, leaving;
 * managing members; join requests; editing the family; the family levels.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyActivityTest {

    /**
     * A fresh backend per test; every account, family, room and config value a test relies on is
     * added to it.
     */
    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account
    private lateinit var sara: Backend.Account
    /**
     * Tests read and change this family's members and requests lists directly, both to arrange a
     * case and to check what the app sent.
     */
    private lateinit var falcons: Family

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
        sara = backend.addAccount("00111111111", "secret", "Sara")
        falcons = backend.addFamily(layla, "Falcons", omar).apply { notice = "Fly high" }
        // Cleared so a family kept in the process-wide instance by an earlier app start in the
        // same run does not carry into this test.
        MainInstance.get().familyInfo = null // the process-wide family of the last app start
    }

    @After
    fun stop() {
        // Screens are closed before the backend they talk to is stopped.
        AppRun.closeAll()
        backend.stop()
    }

    /** The Me tab's family entry, logged in as [phone]: my family's page, or the ranking when I have none. */
    private fun meFamily(phone: String): Activity {
        // AppRun.main logs in and returns the main screen; the Me tab has to be selected before
        // its fragment exists to be found.
        val main = AppRun.main(phone, "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // single() fails the test if the Me tab's fragment is missing or shown twice.
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_family).performClick()
        // Which screen opens depends on the account. It is the family page for Layla or Omar, and
        // the ranking for Sara, who belongs to no family; the `!!` fails if the click started
        // nothing.
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    /** The family page of the member logged in as [phone], once its member list has loaded (the role known). */
    private fun family(phone: String): Activity = meFamily(phone).also { page ->
        AppRun.waitFor { page.findViewById<RecyclerView>(R.id.rv_family_member).adapter?.itemCount == falcons.members.size }
    }

    /** The screen the view [id] of [from] opens. */
    private fun click(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        // The next intent the screen started is launched as a new activity, so the result is the
        // screen the click led to.
        return AppRun.open(AppRun.nextIntent(from)!!)
    }

    /**
     * Finds the row of the screen's recycler_view that shows the text; a miss becomes an
     * AssertionError naming that text instead of a bare null.
     */
    private fun row(screen: Activity, text: String) = AppRun.row(screen.findViewById(R.id.recycler_view), text) ?: throw AssertionError("no row shows $text")

    /**
     * Returns whether the newest toast reached the text before waitFor gave up, so callers wrap it
     * in assertTrue; earlier toasts are not looked at.
     */
    private fun toast(text: String) = AppRun.waitFor { ShadowToast.getTextOfLatestToast() == text }

    private fun pickPicture(screen: Activity) {
        screen.findViewById<View>(R.id.id_avatar).performClick()
        // The picker is started for a result, and that record is needed to answer it.
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).nextStartedActivity // the picker's intent, answered here
        // A three-byte file named crest.png stands as the picked picture; the edit test only
        // checks that the stored avatar ends in ".png".
        val picture = File(screen.cacheDir, "crest.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands the screen RESULT_OK with the file's Uri, as if the picker had returned it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test
    fun `my family's page shows its info and online rooms, and a room card enters the room`() {
        // A room owned by Omar, opened by its owner so that it counts as online for the family
        // page.
        val room = backend.addRoom(omar, "Omar's room")
        AppRun.ownerOpens(room)
        val page = family("00112345678")

        // The room list loads on its own, so the test waits for the card before it reads the
        // page's texts.
        AppRun.waitFor { "Omar's room" in AppRun.texts(page.findViewById(R.id.recycler_view)) }
        val texts = AppRun.texts(page.window.decorView)
        // "Members 2/20" is Layla and Omar out of 20 seats, the Iron tier's "20 members" in the
        // levels test; assertTrue's message is the missing string itself.
        listOf("Falcons", "ID: 100001", "Fly high", "Members 2/20", "0/1000").forEach { assertTrue(it, it in texts) }
        // The card view is the join button, as the ranking test shows, so it is hidden on the page
        // of a family you belong to.
        assertEquals(View.GONE, page.findViewById<View>(R.id.id_card_view).visibility)
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rv_family_member).adapter!!.itemCount) // the founder and Omar
        row(page, "Omar's room").performClick()
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(page)!!.component!!.className)
        // The card starts the loading screen and leaves the room's id in the VoiceRoom singleton
        // for it to enter.
        assertEquals(room.id, VoiceRoom.get().enterRoomId)
    }

    @Test
    fun `a family opened from the ranking takes my request to join`() {
        // Sara has no family, so her entry opens the ranking; the cast gives access to its
        // fragments.
        val rank = meFamily("00111111111") as FragmentActivity
        // The ranking's fragments are added as data arrives, so the test waits for both before it
        // takes the first.
        AppRun.waitFor { rank.supportFragmentManager.fragments.size == 2 }
        // Falcons is the only family in the backend, so the top-1 slot opens its page.
        rank.supportFragmentManager.fragments[0].requireView().findViewById<View>(R.id.fl_family_rank_top_1).performClick()
        val page = AppRun.open(AppRun.nextIntent(rank)!!)

        page.findViewById<View>(R.id.id_card_view).performClick()
        assertTrue(toast(page.getString(R.string.successful)))
        // The request reaches the backend as one entry holding Sara's account.
        assertEquals(listOf(sara), falcons.requests.map { it.account })
    }

    @Test
    fun `a member leaves the family from its page and lands on the messages tab`() {
        val page = family("00198765432")
        // For a plain member this header icon asks to leave the family; for the founder the same
        // icon opens the settings, as the settings helper below shows.
        page.findViewById<View>(R.id.iv_family_title_setting).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        val main = AppRun.nextIntent(page)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen is reopened with a view_pager_position extra of 2, the tab named in the
        // test's title.
        assertEquals(2, main.getIntExtra("view_pager_position", 0))
        assertEquals(listOf(layla), falcons.members.map { it.account })
    }

    /** Picks [choice] in the settings of [name]'s row on the member list. */
    private fun manage(members: Activity, name: String, choice: Int) {
        // The gear on the member's row opens a MaterialDialog list of actions.
        row(members, name).findViewById<View>(R.id.iv_adapter_family_member_setting).performClick()
        // The choice is matched by its localized text, so the `!!` fails if the dialog does not
        // offer that action to the founder.
        AppRun.row((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView(), members.getString(choice))!!.performClick()
    }

    @Test
    fun `the founder makes a member administrator, then removes him`() {
        val members = click(family("00112345678"), R.id.tv_family_member_number)

        manage(members, "Omar", R.string.set_as_admin)
        // The backend stores the administrator role as the string "MANAGE", and a plain member as
        // "MEMBER".
        assertTrue(AppRun.waitFor { falcons.member(omar)!!.role == "MANAGE" })
        // id_image_view on a member's row is the mark that appears once he is an administrator.
        assertEquals(View.VISIBLE, row(members, "Omar").findViewById<View>(R.id.id_image_view).visibility)
        manage(members, "Omar", R.string.remove_member)
        assertTrue(AppRun.waitFor { falcons.member(omar) == null })
        assertTrue(AppRun.waitFor { "Omar" !in AppRun.texts(members.findViewById(R.id.recycler_view)) })
    }

    @Test
    fun `no administrator beyond the level's seats`() {
        // Sara and a new account, Zaid, join as administrators, filling the two administrator
        // seats the Iron tier lists in the levels test. The family now has four members, and the
        // family helper waits for all four rows.
        falcons.members += listOf(FamilyMember(sara, "MANAGE"), FamilyMember(backend.addAccount("00122222222", "secret", "Zaid"), "MANAGE"))
        val members = click(family("00112345678"), R.id.tv_family_member_number)

        manage(members, "Omar", R.string.set_as_admin)
        assertTrue(toast("No more administrators at this level"))
        // The refusal leaves the role in the backend unchanged.
        assertEquals("MEMBER", falcons.member(omar)!!.role)
    }

    /** Layla's family page with Sara's join request pending: the unread mark, then the requests screen. */
    private fun requests(): Pair<Activity, Activity> {
        // The request has to exist before the page opens, so the page can show the unread mark
        // when it loads.
        falcons.requests += FamilyRequest(sara)
        val page = family("00112345678")
        // The unread count loads on its own, so the test waits for the mark before opening the
        // requests screen.
        AppRun.waitFor { page.findViewById<View>(R.id.tv_family_title_msg_unread).visibility == View.VISIBLE }
        return page to click(page, R.id.iv_family_title_msg)
    }

    @Test
    fun `a join request accepted makes the applicant a member`() {
        val (page, requests) = requests()

        // id_sure accepts the request and id_cancel, in the next test, rejects it.
        row(requests, "Sara").findViewById<View>(R.id.id_sure).performClick()
        assertTrue(AppRun.waitFor { falcons.member(sara) != null })
        assertTrue(AppRun.waitFor { "Sara" !in AppRun.texts(requests.findViewById(R.id.recycler_view)) })
        // Accepting moves the applicant out of the requests list as well as into the members.
        assertTrue(falcons.requests.isEmpty())
        // A freshly opened member list must show Sara; row throws if it does not.
        row(click(page, R.id.tv_family_member_number), "Sara")
    }

    @Test
    fun `a join request rejected leaves the applicant out`() {
        val requests = requests().second

        row(requests, "Sara").findViewById<View>(R.id.id_cancel).performClick()
        assertTrue(AppRun.waitFor { falcons.requests.isEmpty() })
        assertEquals(null, falcons.member(sara))
    }

    /** The settings the founder opens from the family page, filled with the family's info. */
    private fun settings(): Pair<Activity, Activity> {
        val page = family("00112345678")
        // For the founder, the header icon that a member uses to leave opens the settings instead.
        val settings = click(page, R.id.iv_family_title_setting)
        // The test waits until the loaded name fills the field, so the loaded name cannot later
        // overwrite what a test types.
        AppRun.waitFor { settings.findViewById<EditText>(R.id.ed_create_family_name).text.toString() == "Falcons" }
        return page to settings
    }

    @Test
    fun `the founder edits the family's name, notice and avatar, and the page follows`() {
        val (page, settings) = settings()
        pickPicture(settings)
        settings.findViewById<EditText>(R.id.ed_create_family_name).setText("Hawks")
        settings.findViewById<EditText>(R.id.ed_create_family_notice).setText("Fly higher")
        settings.findViewById<View>(R.id.id_submit).performClick()

        // The toast is read from the settings screen, which still exists after the submit.
        assertTrue(toast(settings.getString(R.string.successful)))
        assertEquals(listOf("Hawks", "Fly higher"), listOf(falcons.name, falcons.notice))
        // The stored avatar keeps the picked file's .png ending.
        assertTrue(falcons.avatar.endsWith(".png"))
        // The family page, still open under the settings, picks up the new name.
        assertTrue(AppRun.waitFor { page.findViewById<TextView>(R.id.id_user_name).text == "Hawks" })
    }

    @Test
    fun `an emptied name is pointed out and the family keeps its name`() {
        val settings = settings().second
        settings.findViewById<EditText>(R.id.ed_create_family_name).setText("")
        settings.findViewById<View>(R.id.id_submit).performClick()

        // An empty name is refused with an error on the field itself, and nothing is sent to the
        // backend.
        assertEquals(settings.getString(R.string.input_content_tips), settings.findViewById<EditText>(R.id.ed_create_family_name).error)
        assertEquals("Falcons", falcons.name)
    }

    @Test
    fun `the level badge opens the levels, iron first, each tier with its perks`() {
        // The level badge on the family page opens the levels screen.
        val levels = click(family("00112345678"), R.id.id_svg_view)
        // The view pager's parent also holds a list of its own, separate from the lists inside the
        // tier pages.
        val screen = levels.findViewById<View>(R.id.id_view_pager).parent as ViewGroup // its own list, not a page's
        // single() picks that list among the parent's direct children, so the same recycler_view
        // id inside the pages is not matched.
        val perks = { AppRun.texts((0 until screen.childCount).map(screen::getChildAt).single { it.id == R.id.recycler_view }) }

        // The main looper is run 100 ms forward on each poll, so delayed posts run until Iron's
        // perks appear.
        assertTrue(AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "20 members" in perks() })
        assertTrue("2 Administrators" in perks())
        val tabs = levels.findViewById<TabLayout>(R.id.id_tab_layout)
        // The tabs run from Iron up to Gold in this order.
        assertEquals(listOf("Iron", "Bronze", "Silver", "Gold"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Selecting Bronze changes the shared list to that tier's perks, 25 members against Iron's
        // 20.
        assertTrue(AppRun.waitFor { "25 members" in perks() })
        // made anew from its saved state, each tier's page keeps its levels
        val pages = (AppRun.restore(levels) as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FamilyLevelPageFragment>()
        // pages.isNotEmpty() keeps all() from passing over an empty list; each restored page must
        // have at least one level in its adapter.
        assertTrue(pages.isNotEmpty() && pages.all { (it.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 })
    }
}
