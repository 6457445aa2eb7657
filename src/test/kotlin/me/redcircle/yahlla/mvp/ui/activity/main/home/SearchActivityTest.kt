/*
 * Tests the search screen, opened through its implicit action the way its real opener starts it.
 * Rooms are searched on page 0 of the pager and users on page 1, and results are read from the
 * matching fragment's list. The search() helper logs in first and then resolves the action to a
 * class, so the manifest routing is part of each test. Reopening the screen with the same intent
 * shows what a previous visit saved in the history words. Each test starts from two fresh accounts
 * and ends with all screens closed before the backend stops.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Search (action com.calverex.yahlla.app.search): a room by its id, a user by account, and no result. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Logged in from the app's start, the search screen as its opener starts it: by the implicit action. */
    private fun search(): FragmentActivity {
        val main = AppRun.main("00112345678", "secret")
        val intent = Intent("com.calverex.yahlla.app.search")
        // resolveActivity returns null when no activity handles the action, and the !! then fails
        // the test here.
        val target = main.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // setClassName makes the intent explicit, so AppRun.open can create the target. The cast
        // holds because the pages are support fragments.
        return AppRun.open(intent.setClassName(main, target)) as FragmentActivity
    }

    /** Types [words] on page [page] (0 rooms, 1 users) and presses the keyboard's search key. */
    private fun type(screen: Activity, page: Int, words: String) {
        // Page 0 holds SearchRoomFragment and page 1 SearchUserFragment, as the tests pair them in
        // their page<...>() calls.
        screen.findViewById<ViewPager>(R.id.mViewPager1).currentItem = page
        // The query runs from the keyboard's editor action, so IME_ACTION_SEARCH is sent straight
        // to the field instead of tapping a button.
        screen.findViewById<EditText>(R.id.et_search).run { setText(words); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    private inline fun <reified T : Fragment> page(screen: FragmentActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The row of [page]'s results that shows [text], once the answer is in. */
    private fun row(page: Fragment, text: String): View? = AppRun.row(page.requireView().findViewById(R.id.swiperecyclerview), text)

    /** Whether [page] shows its empty state (EmptyExtCallback) in place of results. */
    private fun showsNoResult(page: Fragment) =
        AppRun.waitFor(5_000) { page.requireView().findViewById<View>(R.id.ll_empty)?.isShown == true }

    @Test
    fun `a room found by its id is entered with a tap, and the id is kept as a history word`() {
        val room = backend.addRoom(omar, "Omar's room")
        val screen = search()

        type(screen, 0, room.id)
        val row = row(page<SearchRoomFragment>(screen), "Omar's room")!!
        row.performClick()
        // The tap only fires an intent. Its target class and the room id stored in VoiceRoom show
        // which room was chosen, without opening it.
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(screen)!!.component!!.className)
        assertEquals(room.id, VoiceRoom.get().getEnterRoomId())

        // A new activity from the same intent can only show the id if the previous search saved
        // it.
        val again = AppRun.open(screen.intent) as FragmentActivity
        val history = page<SearchRoomFragment>(again).requireView().findViewById<ViewGroup>(R.id.flexbox)
        assertEquals(room.id, (history.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun `the history words show the latest first, and deleted ones stay deleted`() {
        val screen = search()
        // Three searches in a row; the history then lists them newest first.
        listOf("111", "222", "333").forEach { type(screen, 0, it) }
        val words = { activity: Activity -> page<SearchRoomFragment>(activity as FragmentActivity).requireView().findViewById<ViewGroup>(R.id.flexbox).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } } }

        val again = AppRun.open(screen.intent)
        assertEquals(listOf("333", "222", "111"), words(again))
        // ib_del clears the stored words. After one more search, a freshly opened screen shows
        // only that word.
        page<SearchRoomFragment>(again as FragmentActivity).requireView().findViewById<View>(R.id.ib_del).performClick()
        type(again, 0, "444")
        assertEquals(listOf("444"), words(AppRun.open(screen.intent)))
    }

    @Test
    fun `a user found by account opens his profile with a tap`() {
        val screen = search()

        type(screen, 1, omar.account)
        val row = row(page<SearchUserFragment>(screen), "Omar")!!
        // The user row labels the account with an "ID:" prefix.
        assertTrue("ID:${omar.account}" in AppRun.texts(row))
        row.performClick()
        val profile = AppRun.nextIntent(screen)!!
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        // The profile is chosen by the "user:id" extra, which is the same extra the report test
        // uses to open a profile.
        assertEquals(omar.id, profile.getStringExtra("user:id"))
    }

    @Test
    fun `no room and no user found shows the empty page`() {
        // A room exists, so the empty page comes from the query finding no match, not from an
        // empty backend.
        backend.addRoom(omar, "Omar's room")
        val screen = search()

        type(screen, 0, "999")
        assertTrue(showsNoResult(page<SearchRoomFragment>(screen)))
        type(screen, 1, "99999999")
        assertTrue(showsNoResult(page<SearchUserFragment>(screen)))
    }

    @Test
    fun `the room of a frozen owner can't be entered`() {
        val room = backend.addRoom(omar, "Omar's room")
        // The owner is frozen after the room is created. The search still lists the room, but a
        // tap on it is refused.
        omar.status = "FREEZE"
        val screen = search()

        type(screen, 0, room.id)
        row(page<SearchRoomFragment>(screen), "Omar's room")!!.performClick()
        assertEquals(screen.getString(R.string.inaccessible), ShadowToast.getTextOfLatestToast())
        // No started intent means the room screen was never launched.
        assertNull(AppRun.nextIntent(screen))
    }
}
