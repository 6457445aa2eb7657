/*
 * Tests the voice room's detail dialog, member roles, online list and user card against the test
 * backend. Each test seeds accounts and a room, then enters it in one of two ways. laylaEnters
 * enters as a visitor after the owner has opened the room, and omarEnters enters as the owner. The
 * test then drives the room screen's dialogs and checks the backend's records, toasts and IM
 * messages. Detail pages, the audience dialog and the user card are found by fragment tag and
 * waited for, because they load from the backend on other threads. startBackend and stop bracket
 * every test, so the process-wide room state starts afresh.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import com.afollestad.materialdialogs.list.getRecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addGift
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.calverex.backend.reportInRoom
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.dialog.RoomUserCardDialog
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.dialogs.AudienceDialog
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog
import me.redcircle.yahlla.mvp.ui.dialogs.JoinRoomDialog
import me.redcircle.yahlla.room.dialog.RoomRoleChangeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** The room's profile and members, following it, joining as a paid member and quitting, roles and invitations,
 * who is online, a user's card and its actions. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomMembersTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var sara: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        // backend() comes first, because it sets the app's base URL and the backend AppRun uses.
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        sara = backend.addAccount("00155555555", "secret", "Sara")
        // omar owns the room, so omarEnters is the owner's path and laylaEnters the visitor's.
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun laylaEnters(): FragmentActivity {
        // The owner must hold the room open in TRTC before a visitor can enter, as enterRoom
        // requires.
        AppRun.ownerOpens(room)
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) as FragmentActivity
    }

    /**
     * The owner needs no ownerOpens, because entering opens the room for him.
     */
    private fun omarEnters() = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity

    /** The page [T] of the room detail dialog the title bar's room avatar opens. */
    private inline fun <reified T : Fragment> detailPage(screen: FragmentActivity): T {
        // The avatar in the title bar opens a dialog tagged VoiceRoomDetailDialog whose pages are
        // child fragments. Each call clicks it again, even if the dialog is already shown.
        screen.findViewById<View>(R.id.view_room_title).findViewById<View>(R.id.id_avatar).performClick()
        var page: T? = null
        AppRun.waitFor {
            // A page counts only once its view exists, so requireView on the result cannot throw.
            page = screen.supportFragmentManager.findFragmentByTag("VoiceRoomDetailDialog")?.childFragmentManager?.fragments
                ?.filterIsInstance<T>()?.firstOrNull()?.takeIf { it.view != null }
            page != null
        }
        return checkNotNull(page) { "no ${T::class.simpleName}" }
    }

    /**
     * Waits up to 10 s for the latest toast to equal the text exactly.
     */
    private fun toast(text: String) = AppRun.waitFor { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Runs the main looper's due tasks once, without waiting for other threads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRoomProfileShowsTheRoomAndItsMembers() {
        // One admin and one member are seeded. The profile's member count must read 1, while the
        // member list shows the owner, the admin and the member.
        room.admins += sara
        room.members += layla
        val screen = laylaEnters()
        val profile = detailPage<RoomProfileFragment>(screen).requireView()
        assertEquals("Nile chat", profile.findViewById<TextView>(R.id.id_user_name).text.toString())
        assertEquals("1", profile.findViewById<TextView>(R.id.tv_member).text.toString())
        val members = detailPage<MemberFragment>(screen).requireView().findViewById<RecyclerView>(R.id.swiperecyclerview)
        assertNotNull(AppRun.row(members, "Omar"))
        assertNotNull(AppRun.row(members, "Sara"))
        assertNotNull(AppRun.row(members, "Layla"))
    }

    @Test
    fun followTheRoomAndUnfollow() {
        val screen = laylaEnters()
        val follow = detailPage<RoomProfileFragment>(screen).requireView().findViewById<TextView>(R.id.tv_follow)
        // The label flips at once on the click, while the backend's followers change on another
        // thread and are waited for.
        follow.performClick()
        assertEquals("Followed", follow.text.toString())
        assertTrue(AppRun.waitFor { layla in room.followers })
        follow.performClick()
        assertEquals("Follow", follow.text.toString())
        assertTrue(AppRun.waitFor { layla !in room.followers })
    }

    @Test
    fun joinAsAPaidMemberAndQuit() {
        // Joining costs 30 of the 100 held, so 70 remain after the join.
        room.joinGolds = 30
        layla.candy = BigDecimal(100)
        val screen = laylaEnters()
        val page = detailPage<RoomProfileFragment>(screen)
        val join = page.requireView().findViewById<TextView>(R.id.tv_join)
        join.performClick()
        // The join dialog is a child fragment of the profile page, so the looper runs before the
        // dialog is looked up.
        idle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<JoinRoomDialog>().single()
        dialog.requireDialog().findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { join.text == "Joined" })
        assertEquals(listOf(layla), room.members)
        assertEquals(70, layla.candy.toInt())
        // Clicking the button again while it reads Joined quits the room and empties the members.
        join.performClick()
        assertTrue(AppRun.waitFor { join.text == "Join" })
        assertTrue(room.members.isEmpty())
    }

    @Test
    fun withTooLittleGoldTheRoomIsNotJoined() {
        // 300 is asked and only 100 is held, so the result is a toast, no dialog and no
        // membership.
        room.joinGolds = 300
        layla.candy = BigDecimal(100)
        val screen = laylaEnters()
        val page = detailPage<RoomProfileFragment>(screen)
        page.requireView().findViewById<View>(R.id.tv_join).performClick()
        assertTrue(toast("Not enough gold"))
        assertTrue(page.childFragmentManager.fragments.none { it is JoinRoomDialog })
        assertTrue(room.members.isEmpty())
    }

    /** The member list's row of [name] with its role options open (its more button). */
    private fun roleOptions(screen: FragmentActivity, name: String): View {
        val list = detailPage<MemberFragment>(screen).requireView().findViewById<RecyclerView>(R.id.swiperecyclerview)
        AppRun.row(list, name)!!.findViewById<View>(R.id.iv_more).performClick()
        idle()
        // The row is looked up again after the looper has run, so the view returned is the one
        // that shows the role options.
        return AppRun.row(list, name)!!
    }

    @Test
    fun theOwnerMakesAMemberAdmin() {
        room.members += layla
        val screen = omarEnters()
        // Promoting moves the account from the members to the admins.
        roleOptions(screen, "Layla").findViewById<View>(R.id.iv_admin).performClick()
        assertTrue(AppRun.waitFor { room.admins == listOf(layla) })
        assertTrue(room.members.isEmpty())
    }

    @Test
    fun noMoreAdminsThanTheRoomAllows() {
        // With maxAdmin at 1 and one admin already, the promotion is refused with a toast naming
        // the limit, and the member keeps his role.
        room.maxAdmin = 1
        room.admins += sara
        room.members += layla
        val screen = omarEnters()
        roleOptions(screen, "Layla").findViewById<View>(R.id.iv_admin).performClick()
        assertTrue(toast("max admin number is 1"))
        assertEquals(listOf(layla), room.members)
    }

    @Test
    fun theOnlineListLeavesOutStealthUsersAndOpensAUserCard() {
        // sara is reported in the room and also named under YAHLLA_ENTER_ROOM_INVISIBLE_USER in
        // the backend's config, so the online list must leave her out.
        backend.reportInRoom(sara, room)
        backend.config.addProperty("YAHLLA_ENTER_ROOM_INVISIBLE_USER", sara.id)
        val screen = laylaEnters()
        screen.findViewById<View>(R.id.ib_roles_option).performClick()
        var list: RecyclerView? = null
        AppRun.waitFor {
            list = (screen.supportFragmentManager.findFragmentByTag("AudienceDialog") as AudienceDialog?)?.dialog?.findViewById(R.id.recycler_view)
            list != null
        }
        val omarsRow = checkNotNull(AppRun.row(list!!, "Omar"))
        assertNotNull(AppRun.row(list!!, "Layla"))
        // This lookup runs for row's full 5 s before it returns null.
        assertNull(AppRun.row(list!!, "Sara"))
        omarsRow.performClick()
        assertTrue(AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("RoomUserCardDialog")?.view?.let { "Omar" in AppRun.texts(it) } == true })
    }

    /** The card of [account] in the room, opened as a tap in the online list does, once loaded. */
    private fun userCard(screen: FragmentActivity, account: Backend.Account): View {
        // Posting the account's id on the room's user-card event opens the card as a tap in the
        // online list would, without the list being open.
        LiveEventBus.get<String>(VoiceRoom.EVENT_ROOM_USER_CARD).post(account.id)
        var card: View? = null
        AppRun.waitFor {
            (screen.supportFragmentManager.findFragmentByTag("RoomUserCardDialog") as? RoomUserCardDialog)?.view
                ?.takeIf { account.nickname in AppRun.texts(it) }?.also { card = it } != null
        }
        return checkNotNull(card) { "no user card" }
    }

    @Test
    fun theOwnerKicksAUserOutOfTheRoomForAnHour() {
        backend.reportInRoom(layla, room)
        val screen = omarEnters()
        userCard(screen, layla).findViewById<View>(R.id.iv_dialog_user_card_kick).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(1) // 1 hour
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppRun.waitFor { layla in room.blacklist })
        // the card's model kicks for the hour; the room's KickOutRoomEvent kick (its minutes the item's index) may come later
        assertTrue(AppRun.waitFor { room.kickedUntil[layla]!! > System.currentTimeMillis() + 59 * 60_000 })
        // The kicked account's last status on the backend ends up cleared.
        assertTrue(AppRun.waitFor { layla.lastStatus == null })
    }

    @Test
    fun theOwnerInvitesAUserToJoinAsMember() {
        backend.reportInRoom(layla, room)
        val screen = omarEnters()
        userCard(screen, layla).findViewById<View>(R.id.iv_dialog_user_card_action).performClick()
        // The action button opens a popup window, read as the application's latest; its member
        // option opens the invite dialog tagged invite.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_popup_auth_member).performClick()
        idle()
        val invite = screen.supportFragmentManager.findFragmentByTag("invite") as RoomRoleChangeDialog
        invite.requireDialog().findViewById<View>(R.id.id_submit).performClick()
        assertTrue(AppRun.waitFor { room.invites[layla] == "MEMBER" })
        // An invitation alone does not make the account a member.
        assertTrue(room.members.isEmpty())
        // the room's group carries the invitation (command 26) to Layla
        assertTrue(AppRun.waitFor {
            var sent = emptyList<String>()
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>) { sent = messages.mapNotNull { it.customElem?.data?.let(::String) } }
                override fun onError(code: Int, desc: String?) {}
            })
            // The custom data is matched loosely: read as text, it must contain the command, the
            // invitee's id and the role. sent is read straight after the call, so a callback that
            // arrives later is picked up by the next pass.
            sent.any { "26" in it && layla.id in it && "MEMBER" in it }
        })
    }

    @Test
    fun aFriendRequestFromAUserCard() {
        val screen = laylaEnters()
        userCard(screen, omar).findViewById<View>(R.id.tv_dialog_user_card_add_friend).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming only sends a request: it shows among omar's requests, and the two are not yet
        // friends.
        assertTrue(AppRun.waitFor { omar.friendRequests == listOf(layla) })
        assertFalse(layla in omar.friends)
    }

    @Test
    fun aGiftFromAUserCardGoesToThatUser() {
        MainConst.GIFT.clear() // the gift panel's process-wide lists
        // A gift of 10 gold sent out of 100 held leaves 90.
        layla.candy = BigDecimal(100)
        backend.addGift("ORDINARY", "Rose", 10)
        val screen = laylaEnters()
        userCard(screen, omar).findViewById<View>(R.id.tv_dialog_user_card_send_gift).performClick()
        var panel: GiftPanelDialog? = null
        AppRun.waitFor {
            // The panel is used only once it exists, its normal gift list has loaded and the
            // cached balance reads 100.
            panel = screen.supportFragmentManager.findFragmentByTag("GiftPanelDialog") as GiftPanelDialog?
            panel != null && MainConst.GIFT.mNormalGift.isNotEmpty() && InfoUtils.mGoldBalance == "100"
        }
        panel!!.requireDialog().findViewById<View>(R.id.id_send).performClick()
        // the backend takes the gold, then hands the gift over, on its own thread: both are waited for
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 90 && omar.giftWall.isNotEmpty() })
        // The gift wall is keyed by gift, so its keys name the gifts received.
        assertEquals(listOf("Rose"), omar.giftWall.keys.map { it.name })
    }

    @Test
    fun aUserCardOpensTheProfileReportsOrBlocks() {
        val screen = laylaEnters()
        val card = userCard(screen, omar)
        // The card's avatar starts the profile screen with the user's id under user:id.
        card.findViewById<View>(R.id.id_image_view).performClick()
        val profile = AppRun.nextIntent(screen)!!
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        assertEquals(omar.id, profile.getStringExtra("user:id"))
        val report = card.findViewById<View>(R.id.iv_dialog_user_card_report)
        report.performClick()
        // The report button opens a list dialog. Its Report item starts the report screen, and its
        // blacklist item blocks the user, so the button is pressed once for each path.
        AppRun.row((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView(), "Report")!!.performClick()
        val page = AppRun.nextIntent(screen)!!
        assertEquals(ReportActivity::class.java.name, page.component!!.className)
        assertEquals(omar.id, page.getStringExtra("reportedUserId"))
        report.performClick()
        AppRun.row((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView(), screen.getString(R.string.add_to_black_list))!!.performClick()
        // The block is recorded on the blocking account's blacklist on the backend.
        assertTrue(AppRun.waitFor { layla.blacklist == listOf(omar) })
    }
}
