/*
 * Checks the announcement entry in the messages tab against a backend seeded with two notices, the
 * second one being the latest. Each test logs in fresh. announcementRow finds the entry by the
 * latest notice's text, and a tap on that entry leads to OfficialNoticeActivity. Reading is
 * verified in two places: the stored read flag for the latest notice's id, and the unread mark on
 * the row disappearing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.Notice
import com.calverex.backend.addNotice
import com.calverex.common.utils.InfoUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.message.MessageFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The official announcements, from the top entry of the messages tab's list, with their read flag. */
@RunWith(RobolectricTestRunner::class)
class OfficialNoticeActivityTest {

    private lateinit var backend: Backend
    /**
     * The notice added last; its id is the one whose read flag gets checked.
     */
    private lateinit var latest: Notice

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
        backend.addNotice("Welcome", "Welcome to Yahlla")
        // Added after the welcome notice, so it is the latest, and the row is looked up by this
        // text.
        latest = backend.addNotice("Ramadan", "Ramadan gifts are here")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The messages tab of a new start, once its list shows the latest announcement on top. */
    private fun announcementRow(): Pair<MainActivity, View> {
        val main = AppRun.main("00112345678", "secret")
        AppRun.messageTab(main).performClick()
        // first() takes the first matching fragment and does not require it to be the only one.
        val list = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().first()
            .childFragmentManager.fragments.filterIsInstance<SimpleMessageFragment>().first()
            .requireView().findViewById<ConversationLayout>(R.id.conversation_layout).conversationList
        // The !! fails the test when no row shows the latest notice's text.
        return main to AppRun.row(list, "Ramadan gifts are here")!!
    }

    /** The announcement row's unread mark (the stand-in's count "1"). */
    private fun unreadMark(row: View) = AppRun.textView(row, "1")?.visibility == View.VISIBLE

    @Test
    fun `the top entry opens the announcements and marks them read`() {
        val (main, row) = announcementRow()
        // The mark is checked before the tap, so the later check shows a change.
        assertTrue(unreadMark(row))

        row.performClick()

        val notices = AppRun.open(AppRun.nextIntent(main)!!)
        assertEquals(OfficialNoticeActivity::class.java, notices.javaClass)
        val list = notices.findViewById<RecyclerView>(R.id.swiperecyclerview)
        assertNotNull(AppRun.row(list, "Welcome to Yahlla"))
        assertNotNull(AppRun.row(list, "Ramadan gifts are here"))
        // The read flag is stored per announcement id; only the latest one's is checked.
        assertTrue(InfoUtils.announcementIsRead(latest.id))
        // The row's mark is polled until it is hidden, not checked once.
        assertTrue(AppRun.waitFor { !unreadMark(row) })
    }

    @Test
    fun `with no announcements the list has no announcement entry`() {
        // Clearing before login means the list is built with no notices at all.
        backend.notices.clear()
        val main = AppRun.main("00112345678", "secret")
        AppRun.messageTab(main).performClick()
        val list = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().first()
            .childFragmentManager.fragments.filterIsInstance<SimpleMessageFragment>().first()
            .requireView().findViewById<ConversationLayout>(R.id.conversation_layout).conversationList

        // No row may show the text Announcement.
        assertNull(AppRun.row(list, "Announcement"))
    }
}
