/*
 * Tests the main screen's messages tab. Messages are injected into the IM layer as if other
 * accounts had sent them, and the tab's views are then read. Those views are the conversation list
 * with its unread counts, the bottom bar badge and the new-friends entry. main waits for the IM
 * login before any message is received. messages opens the tab so that its child conversation
 * fragment exists before conversations reads it.
 */
package me.redcircle.yahlla.attach.main.message

import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The main screen's messages tab: my conversations with their unread counts, the tab badge, the
 * friend-request entry, deleting a conversation. */
@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account
    private lateinit var sara: Backend.Account

    @Before
    fun startBackend() {
        // backend() comes first, because it sets the app's base URL and the backend AppRun uses.
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
        sara = backend.addAccount("00112345670", "secret", "Sara")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Logged in, the main screen, its IM session up. */
    private fun main(): MainActivity = AppRun.main("00112345678", "secret").also {
        // Tests call receive only after this wait, so the IM session belongs to this account when
        // the messages arrive.
        AppRun.waitFor { V2TIMManager.getInstance().loginUser == layla.id }
    }

    /** [from] sends me [text] through the IM. */
    private fun receive(from: Backend.Account, text: String) =
        V2TIMManager.getInstance().receive(from.id, from.nickname, null, V2TIMManager.getMessageManager().createTextMessage(text))

    /** The messages button of the navigation bar; answers the messages tab. */
    private fun messages(main: MainActivity): MessageFragment2 {
        AppRun.messageTab(main).performClick()
        // single() fails if the fragment manager holds no messages tab or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().single()
    }

    private fun conversations(tab: MessageFragment2) = tab.childFragmentManager.fragments.filterIsInstance<SimpleMessageFragment>().single()
        .requireView().findViewById<ConversationLayout>(R.id.conversation_layout).conversationList

    @Test
    fun `my conversations show their unread counts and the tab badge their total, a long-press deletes one`() {
        val main = main()
        // Three messages from one sender and one from another: that sender's row shows its latest
        // text and a 3, and the badge shows the total of 4.
        receive(omar, "Hi Layla")
        receive(omar, "Layla?")
        receive(omar, "Are you there?")
        receive(sara, "Hello")
        val tab = messages(main)

        val list = conversations(tab)
        val row = AppRun.row(list, "Omar") ?: throw AssertionError("no conversation with Omar")
        assertTrue("Are you there?" in AppRun.texts(row))
        // The line break that texts adds makes "3" match a whole text view, not a digit inside a
        // longer text.
        assertTrue("3\n" in AppRun.texts(row))
        val saraRow = AppRun.row(list, "Sara")!!
        assertTrue("Hello" in AppRun.texts(saraRow))
        val badge = main.findViewById<TextView>(R.id.tv_main_navigation_unread)
        assertTrue(AppRun.waitFor { badge.visibility == View.VISIBLE && badge.text == "4" })
        // With no request seeded, the new-friends entry stays gone.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.layout_message_new_friends).visibility)

        saraRow.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue("Delete" in AppRun.texts(dialog.window!!.decorView))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppRun.waitFor { "Sara" !in AppRun.texts(list) })
        assertTrue("Omar" in AppRun.texts(list))
        // Deleting the conversation that held one unread message drops the badge from 4 to 3.
        assertTrue(AppRun.waitFor { badge.text == "3" })
    }

    @Test
    fun `a friend request shows on the new-friends entry, which opens the requests`() {
        // Seeded before the app starts, so the tab loads the request when it opens.
        layla.friendRequests += omar
        val tab = messages(main())

        val entry = tab.requireView().findViewById<View>(R.id.layout_message_new_friends)
        assertTrue(AppRun.waitFor { entry.visibility == View.VISIBLE })
        assertEquals("Omar", tab.requireView().findViewById<TextView>(R.id.tv_message_new_friends_desc).text.toString())
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.v_unread).visibility)

        entry.performClick()
        // The requests screen is started with FriendListActivity's friend-apply type under its
        // type key.
        val next = AppRun.nextIntent(tab.requireActivity())
        assertNotNull(next)
        assertEquals(FriendListActivity::class.java.name, next!!.component!!.className)
        assertEquals(FriendListActivity.TYPE_FRIEND_APPLY, next.getStringExtra(FriendListActivity.KEY_TYPE))
        // Opening the requests clears the unread dot.
        assertFalse(tab.requireView().findViewById<View>(R.id.v_unread).visibility == View.VISIBLE)
    }
}
