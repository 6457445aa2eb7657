/*
 * Covers the system account's notice screen and the team join screen that opens from it. The
 * backend holds the logged-in account and a team owned by a second account, with join code 4821.
 * notice() injects a custom message from the system sender; notices() logs in, injects one agent
 * invitation, taps the System conversation and opens the intent that tap recorded. join() builds
 * on notices() by calling SysMsgActivity.joinTeam directly, then types a code and presses done.
 * Tests then check rows, the unread count, the web link, toasts and team members.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.Team
import com.calverex.backend.addTeam
import com.calverex.common.utils.AppConfig
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.message.MessageFragment2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.JoinTeamActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The system account's notices (SysMsgActivity, from the messages tab) and joining a team (JoinTeamActivity). */
@RunWith(RobolectricTestRunner::class)
class SysMsgActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var team: Team

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // The last argument is the join code: the success test types 4821, and the wrong-code test
        // types 1111.
        team = backend.addTeam(backend.addAccount("00198765432", "secret", "Omar"), "Falcons", "4821")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** A notice from the system account, as the server sends it (a custom message holding a SystemNoticeEntity). */
    private fun notice(type: String, content: String) = V2TIMManager.getInstance().receive("sugartime_notice", "System", null,
        V2TIMManager.getMessageManager().createCustomMessage(JsonObject().apply {
            // The id is built from the type, so each type gets a fixed id; the type also decides
            // what a tap does, and in the agent test a tap opens the host-center page.
            addProperty("id", "n-$type")
            addProperty("noticeType", type)
            addProperty("content", content)
        }.toString().toByteArray()))

    /** The system account's conversation tapped in the messages tab: the notices screen. */
    private fun notices(): Activity {
        val main = AppRun.main("00112345678", "secret")
        // Injected after login and before the tab opens, so the System conversation exists to be
        // found.
        notice("BD_SEND_INVITE_AGENT", "Omar invites you to be an agent")
        AppRun.messageTab(main).performClick()
        AppRun.row(conversations(main), "System")!!.performClick()
        // The tap only records the intent, and opening that intent gives the notices screen.
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    private fun conversations(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().first()
        .childFragmentManager.fragments.filterIsInstance<SimpleMessageFragment>().first()
        .requireView().findViewById<ConversationLayout>(R.id.conversation_layout).conversationList

    private fun unread(): Int = V2TIMManager.getConversationManager().run {
        // Stays -1 if the callback errors or has not run by the return, so a test sees -1 rather
        // than a false 0.
        var count = -1L
        getTotalUnreadMessageCount(object : com.tencent.imsdk.v2.V2TIMValueCallback<Long> {
            override fun onSuccess(t: Long) { count = t }
            override fun onError(code: Int, desc: String?) {}
        })
        count.toInt()
    }

    /** The team invitation opened as SysMsgActivity.joinTeam starts it, with a code typed and "done" pressed. */
    private fun join(code: String): Activity {
        val sys = notices() as SysMsgActivity
        // Starts the join screen with the notice text, team id, team name and inviter name,
        // without tapping a row.
        sys.joinTeam("Omar invites you to join Falcons", team.id, team.name, "Omar")
        val join = AppRun.open(AppRun.nextIntent(sys)!!)
        assertEquals(JoinTeamActivity::class.java, join.javaClass)
        join.findViewById<EditText>(R.id.et_number).setText(code)
        join.findViewById<View>(R.id.tv_done).performClick()
        // Returns without waiting; each test polls for its own outcome.
        return join
    }

    @Test
    fun `the system conversation opens the notices, read`() {
        val sys = notices()

        assertEquals(SysMsgActivity::class.java, sys.javaClass)
        assertTrue(AppRun.row(sys.findViewById(R.id.swiperecyclerview), "Omar invites you to be an agent") != null)
        // Opening the notices marks them read, so the total unread count across all conversations
        // must be 0.
        assertEquals(0, unread())
    }

    @Test
    fun `an agent invitation opens the host-center page`() {
        val sys = notices()
        val row = AppRun.row(sys.findViewById<RecyclerView>(R.id.swiperecyclerview), "Omar invites you to be an agent")!!

        AppRun.textView(row, "Omar invites you to be an agent")!!.performClick()

        val web = AppRun.nextIntent(sys)!!
        assertEquals(ExploreWebActivity::class.java.name, web.component!!.className)
        // The expected link is the configured H5 base with anchor_agent appended and no separator
        // added.
        assertEquals("${AppConfig.mBaseH5Url}anchor_agent", web.getStringExtra("key_link"))
    }

    @Test
    fun `the team's code joins the team`() {
        val join = join("4821")

        assertTrue(AppRun.waitFor { join.isFinishing })
        // The toast is read only after finishing is seen, so it must have been shown by then.
        assertEquals("Join the success", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(layla), team.members)
    }

    @Test
    fun `an invitation whose notice holds a percent sign opens the team page`() {
        val sys = notices() as SysMsgActivity
        // The percent sign must reach the join screen unchanged, e.g. "100%" shows exactly as
        // written.
        sys.joinTeam("Earn 100% more with Falcons", team.id, team.name, "Omar")
        val join = AppRun.open(AppRun.nextIntent(sys)!!)
        assertTrue(AppRun.texts(join.window.decorView).contains("Earn 100% more with Falcons"))
    }

    @Test
    fun `a wrong code is refused`() {
        val join = join("1111")

        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong invitation code" })
        assertFalse(join.isFinishing)
        // A refused code leaves the screen open and the team with no members.
        assertTrue(team.members.isEmpty())
    }

    @Test
    fun `no code sends nothing`() {
        val join = join("")

        // A condition that is never true makes waitFor run until it gives up after the given 500,
        // leaving time for any request that should not go out.
        AppRun.waitFor(500) { false }
        assertFalse(join.isFinishing)
        assertTrue(team.members.isEmpty())
    }
}
