/*
 * Tests the friend list screen in its modes against the test backend. Each test seeds accounts,
 * friendships, requests or gold on the backend, reaches the screen from the app's start and taps a
 * row. It then checks the backend's records and what the app shows: toasts, dialogs, next intents
 * and IM history. The openers differ only in the extras on the screen's intent, which select the
 * mode. startBackend and stop bracket every test, so no state carries over between tests.
 */
package me.redcircle.yahlla

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.Prop
import com.calverex.backend.addProp
import com.calverex.common.utils.InfoUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.math.BigDecimal
import me.redcircle.yahlla.attach.cp.InviteCPDialog
import me.redcircle.yahlla.attach.main.message.MessageFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Friend requests (the messages tab's new-friends entry) and my friends; a friend picked as the
 * receiver of a prop (the store's give button), a CP invitation or a BD invitation (the H5 pages' friend page).
 */
@RunWith(RobolectricTestRunner::class)
class FriendListActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account
    /**
     * The prop the store opener gives; its id goes into the intent as propsId, and the store test
     * expects it in the receiver's props.
     */
    private lateinit var rocket: Prop

    @Before
    fun startBackend() {
        // backend() must run before accounts are added, because it sets the backend that AppRun
        // and the app's base URL use.
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
        rocket = backend.addProp("RIDE", "Rocket", 200, 20)
    }

    @After
    fun stop() {
        // closeAll also clears the process-wide room, TRTC and IM state, which outlives a single
        // test.
        AppRun.closeAll()
        backend.stop()
    }

    /** The new-friends entry of the messages tab, once it shows the latest request: the requests screen. */
    private fun requests(): Activity {
        // Logs in with the account created as layla in startBackend.
        val main = AppRun.main("00112345678", "secret")
        AppRun.messageTab(main).performClick()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().first().requireView()
        val entry = tab.findViewById<View>(R.id.layout_message_new_friends)
        // The entry shows only once the tab has loaded a pending request, so callers seed
        // layla.friendRequests first. Without one, the wait times out after 10 s and the null next
        // intent fails the test.
        AppRun.waitFor { entry.visibility == View.VISIBLE }
        entry.performClick()
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    /** My friends with the extras an opener builds, logged in from the app's start (the balance read). */
    private fun friends(extras: Intent.() -> Unit): FragmentActivity {
        AppRun.main("00112345678", "secret")
        // The screen opens only once the cached balance equals the backend's candy as an integer
        // string, for example 500 read as "500", because the give tests compare that balance.
        AppRun.waitFor { InfoUtils.getUserCandy() == layla.candy.toInt().toString() }
        // Opened directly with the opener's extras applied to the intent, rather than through a
        // tap.
        return AppRun.open(Intent(RuntimeEnvironment.getApplication(), FriendListActivity::class.java).apply(extras)) as FragmentActivity
    }

    /** As the H5 pages' routerFriendPage opens the friend list (CP, or BD_INVITE). */
    private fun friendPage(orange: String) = friends { putExtra("orange", orange); putExtra("list_type", "list_friend") }

    /** As a store item's give button (CommodityFragment) opens the friend list. */
    private fun giveRocket() = friends {
        // Copies the extras that a store item's give button sends. With 500 candy held, the store
        // test expects 300 afterwards, which matches the candy extra of 200.
        putExtra("propsId", rocket.id)
        putExtra("current::type", "GOLD")
        putExtra("badge::type", "RIDE")
        putExtra("orange", "PROPS")
        putExtra("candy", "200")
        putExtra("prop_days", 7)
        putExtra("list_type", "list_friend")
    }

    /**
     * Fails with the name when no row shows it within row's 5 s.
     */
    private fun row(screen: Activity, name: String) = AppRun.row(screen.findViewById<RecyclerView>(R.id.recycler_view), name)
        ?: throw AssertionError("no row shows $name")

    /**
     * Presses the positive button of the latest dialog; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    private fun chatWith(user: Backend.Account): List<String> {
        var texts = emptyList<String>()
        // Reads the last 20 one-to-one messages with the user and keeps only their texts. texts is
        // returned straight after the call, so the callback must have run inside it; an error
        // leaves the list empty.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(user.id, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { texts = t.mapNotNull { it.textElem?.text } }
            override fun onError(code: Int, desc: String?) {}
        })
        return texts
    }

    @Test
    fun `a request accepted makes us friends and says so in a message`() {
        // Seeded on the backend before the app starts, so the requests screen loads it.
        layla.friendRequests += omar
        val screen = requests()

        row(screen, "Omar").findViewById<View>(R.id.id_submit).performClick()

        // Waited for, because the accept request is answered on another thread.
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.successful) })
        assertEquals(listOf(omar), layla.friends)
        assertEquals(listOf(layla), omar.friends)
        assertTrue(layla.friendRequests.isEmpty())
        // Accepting also sends the asker exactly one text, the agree reminder string.
        assertEquals(listOf(screen.getString(R.string.remind_argee_apply_friend)), chatWith(omar))
    }

    @Test
    fun `a request withdrawn meanwhile is refused, and no message goes`() {
        layla.friendRequests += omar
        val screen = requests()
        val accept = row(screen, "Omar").findViewById<View>(R.id.id_submit)
        // Removed on the backend after the row is shown, so the screen still offers the request
        // but the server refuses it.
        layla.friendRequests.clear()

        accept.performClick()

        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "The friend request does not exist" })
        assertTrue(layla.friends.isEmpty())
        // A refused accept sends no chat message.
        assertTrue(chatWith(omar).isEmpty())
    }

    @Test
    fun `a request's row opens the asker's profile`() {
        layla.friendRequests += omar
        val screen = requests()

        // Tapping the row body, not its accept button, starts the profile screen with the asker's
        // id under user:id.
        row(screen, "Omar").performClick()

        val profile = AppRun.nextIntent(screen)!!
        assertEquals("me.redcircle.yahlla.attach.me.UserDetailActivity2", profile.component!!.className)
        assertEquals(omar.id, profile.getStringExtra("user:id"))
    }

    @Test
    fun `my friends are listed, and a long press removes one`() {
        // Friendship is seeded on both sides, and the removal must clear both.
        layla.friends += omar
        omar.friends += layla
        val screen = friendPage("CP")

        // A long press asks for confirmation first; confirm presses its positive button.
        row(screen, "Omar").performLongClick()
        confirm()

        assertTrue(AppRun.waitFor { layla.friends.isEmpty() })
        assertTrue(omar.friends.isEmpty())
        assertTrue(AppRun.waitFor { screen.findViewById<RecyclerView>(R.id.recycler_view).let { AppRun.texts(it) }.contains("Omar").not() })
    }

    @Test
    fun `a friend picked in the store gets the prop, paid in gold`() {
        layla.friends += omar
        // 500 less the 200 asked leaves 300, which is checked on the backend and in the app's
        // cached balance.
        layla.candy = BigDecimal(500)
        val screen = giveRocket()

        row(screen, "Omar").performClick()
        confirm()

        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.successful) })
        assertEquals(listOf(rocket), omar.props)
        assertEquals(BigDecimal(300), layla.candy)
        assertTrue(AppRun.waitFor { InfoUtils.getUserCandy() == "300" })
    }

    @Test
    fun `without enough gold no prop is given`() {
        layla.friends += omar
        // 100 is below the 200 asked. The toast is read at once, without waiting, so the refusal
        // must happen on the main thread during confirm, and the backend stays unchanged.
        layla.candy = BigDecimal(100)
        val screen = giveRocket()

        row(screen, "Omar").performClick()
        confirm()

        assertEquals(screen.getString(R.string.candy_is_not_enough), ShadowToast.getTextOfLatestToast())
        assertTrue(omar.props.isEmpty())
        assertEquals(BigDecimal(100), layla.candy)
    }

    @Test
    fun `a friend picked for CP opens the CP invitation`() {
        layla.friends += omar
        val screen = friendPage("CP")

        row(screen, "Omar").performClick()

        // The invitation is a fragment tagged inviteCp that carries the friend's id in its
        // arguments under user_id.
        AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("inviteCp") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("inviteCp")
        assertTrue(dialog is InviteCPDialog)
        assertEquals(omar.id, dialog!!.requireArguments().getString("user_id"))
    }

    @Test
    fun `a friend invited as BD agent is invited and the list closes`() {
        layla.friends += omar
        val screen = friendPage("BD_INVITE")

        row(screen, "Omar").performClick()
        confirm()

        // Confirming a BD_INVITE pick finishes the list, and the backend records the invite on the
        // inviter.
        assertTrue(AppRun.waitFor { screen.isFinishing })
        assertEquals(listOf(omar), layla.agentInvites)
    }
}
