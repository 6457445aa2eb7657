/*
 * Drives the one-to-one chat screen end to end under Robolectric, against a backend and IM layer
 * that run inside the test process. startBackend creates two accounts before each test, and stop
 * closes every activity and the backend afterwards. Each test reaches the chat in one of two ways:
 * an implicit chat intent resolved to ChatActivity, or a tap on a conversation in the messages
 * tab. It then checks both what the chat shows and what landed in the backend or in an account's
 * IM history. main() logs in and waits for the IM session, so tests call it before they receive or
 * send messages.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.addGift
import com.calverex.backend.addToBackpack
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.attach.main.message.MessageFragment2
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.GoldFragment
import me.redcircle.yahlla.mvp.ui.activity.main.messages.SimpleMessageFragment
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog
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

/** The one-to-one chat: text, the partner's profile, blocking, adding a friend; a gift in the chat;
 * customer service from the Me tab and the wallet. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Replaced in startBackend before every test and stopped in stop(), so accounts, gifts and
     * config never carry over between tests.
     */
    private lateinit var backend: Backend
    /**
     * The account that logs in; every gift test sets or reads its candy, which is the gold the
     * panel shows.
     */
    private lateinit var layla: Backend.Account
    /**
     * The chat partner; each test sets whether he is a friend, blocked or blocking before the chat
     * opens.
     */
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00112345679", "secret", "Omar")
        MainConst.GIFT.clear() // the gift panel's process-wide lists: each test is a new app start
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Adds each account to the other's friends list; the stranger test leaves this out, so its
     * chat shows the add-friend bar instead of the input.
     */
    private fun befriend(a: Backend.Account, b: Backend.Account) {
        a.friends += b
        b.friends += a
    }

    /** Logged in, the main screen, its IM session up. */
    private fun main(): MainActivity = AppRun.main("00112345678", "secret").also {
        // Returns only once the IM SDK's logged-in user is the first account, so any message
        // received or sent next belongs to its session.
        AppRun.waitFor { V2TIMManager.getInstance().loginUser == layla.id }
    }

    /** The screen the implicit intent [intent] (action com.calverex.yahlla.app.chat) names, opened. */
    private fun openChat(intent: Intent): ChatActivity {
        // Resolves the action through the package manager to the activity that declares it; the !!
        // fails the test if no activity handles the action.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Copies the intent before setting its component, so the caller's intent stays implicit;
        // the cast fails if the resolved activity is not ChatActivity.
        return AppRun.open(Intent(intent).setComponent(ComponentName(info.packageName, info.name))) as ChatActivity
    }

    /** The chat with [with], as a profile's chat button opens it. */
    private fun chatFromProfile(with: Backend.Account): ChatActivity {
        main()
        // Builds the extras a profile's chat button sends: the partner's nickname, his id and a
        // chat_type of 1.
        return openChat(Intent("com.calverex.yahlla.app.chat").putExtra("user_name", with.nickname)
            .putExtra("user_id", with.id).putExtra("chat_type", 1))
    }

    /** The chat with the conversation of [from], tapped on the messages tab. */
    private fun chatFromConversation(main: MainActivity, from: Backend.Account): ChatActivity {
        // The tab click has to come first, because the conversation list is looked up among the
        // fragments that the tab shows.
        AppRun.messageTab(main).performClick()
        // single() demands exactly one messages fragment and one list fragment, so a duplicate
        // fragment fails here instead of returning a stale list.
        val list = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment2>().single()
            .childFragmentManager.fragments.filterIsInstance<SimpleMessageFragment>().single()
            .requireView().findViewById<ConversationLayout>(R.id.conversation_layout).conversationList
        // The row is found by the partner's nickname, and !! fails the test if his conversation is
        // missing.
        AppRun.row(list, from.nickname)!!.performClick()
        // The tap only records a start request on main; openChat resolves that intent and launches
        // the chat.
        return openChat(AppRun.nextIntent(main)!!)
    }

    /**
     * Puts a text from the given account into the logged-in IM session, so it arrives as a
     * received message.
     */
    private fun receive(from: Backend.Account, text: String) =
        V2TIMManager.getInstance().receive(from.id, from.nickname, null, V2TIMManager.getMessageManager().createTextMessage(text))

    private fun chatLayout(chat: ChatActivity) = chat.findViewById<ChatLayout>(R.id.chat_layout)

    private fun send(chat: ChatActivity, text: String) {
        // Types into the chat's own input and taps the view labelled Send, so the message goes
        // through the chat's sending path as a user's would.
        chatLayout(chat).inputLayout.inputText.setText(text)
        AppRun.textView(chatLayout(chat).inputLayout, "Send")!!.performClick()
    }

    private fun toast(text: String) = AppRun.waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** The texts (and custom messages' data) of the one-to-one history with [peer] in [account]'s IM store. */
    private fun imHistory(account: Backend.Account, peer: Backend.Account): String {
        // Switches the IM login to the given account, which ends the main account's session; tests
        // call this only as their last step.
        V2TIMManager.getInstance().login(account.id, "sig-" + account.id, null)
        var texts = ""
        // Asks for the 20 newest messages with the peer; the result is read straight after the
        // call, so the callback has to have run by then.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer.id, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            // Each message becomes its text, or for a custom message its data bytes as a string,
            // or an empty string; texts a and b join as "a\nb", so tests check containment.
            override fun onSuccess(list: List<V2TIMMessage>) { texts = list.joinToString("\n") { it.textElem?.text ?: it.customElem?.data?.let(::String).orEmpty() } }
            // An error leaves the result empty, so the caller's containment assertion fails
            // instead of this helper throwing.
            override fun onError(code: Int, desc: String) {}
        })
        return texts
    }

    /** The gift panel, opened by the gift button of the chat's input bar, once its gifts and my balance are loaded. */
    private fun giftPanel(chat: ChatActivity): GiftPanelDialog {
        AppRun.textView(chatLayout(chat).inputLayout, "Gift")!!.performClick()
        System.gc() // a collection before the panel's view is made: the receiver set on the panel stays chosen
        var panel: GiftPanelDialog? = null
        // Polls until three things hold at once: the panel exists under its tag, the normal gift
        // list is filled, and the shown balance equals candy as a whole number; candy 100 must
        // show "100".
        AppRun.waitFor {
            panel = chat.supportFragmentManager.findFragmentByTag("chatGiftDialog") as GiftPanelDialog?
            panel != null && MainConst.GIFT.mNormalGift.isNotEmpty() && InfoUtils.mGoldBalance == layla.candy.toInt().toString()
        }
        // waitFor can time out with the panel still null, and then this throws an AssertionError.
        return panel ?: throw AssertionError("no gift panel")
    }

    @Test
    fun `a conversation opens the chat, the partner's text shows, my reply reaches his store, his avatar opens his profile`() {
        befriend(layla, omar)
        val main = main()
        // The message is received before the tab opens, so a conversation row exists to tap.
        receive(omar, "Hi Layla")
        val chat = chatFromConversation(main, omar)

        assertEquals("Omar", chat.findViewById<TextView>(R.id.id_title_view).text.toString())
        val messages = chatLayout(chat).messageLayout
        val his = AppRun.row(messages, "Hi Layla") ?: throw AssertionError("the received text isn't shown")
        (his as ViewGroup).getChildAt(0).performClick()
        val profile = AppRun.nextIntent(chat)!!
        assertEquals(UserDetailActivity2::class.java.name, profile.component!!.className)
        assertEquals(omar.id, profile.getStringExtra("user:id"))

        send(chat, "Hello Omar")
        assertTrue(AppRun.row(messages, "Hello Omar") != null)
        // The reply must show in the chat and, read back under the partner's login, appear in his
        // history with the sender.
        assertTrue("Hello Omar" in imHistory(omar, layla))
    }

    @Test
    fun `add to blacklist blocks the partner, the chat closes with the blacklist toast`() {
        befriend(layla, omar)
        val chat = chatFromProfile(omar)
        // the chat's own checks answered first: the block check's answer posted with the addition's would hide it
        AppRun.waitFor { chat.mViewModel.mUserInfoLive.value != null && chat.mViewModel.mBlackListLive.value != null }

        // Runs the toolbar menu item directly, without opening the overflow menu.
        chat.findViewById<Toolbar>(R.id.id_tool_bar).menu.performIdentifierAction(R.id.menu_chat_black_list, 0)
        assertTrue(toast("This user is in your blacklist"))
        assertTrue(chat.isFinishing)
        // Afterwards the backend blacklist holds exactly the partner.
        assertEquals(listOf(omar), layla.blacklist)
    }

    @Test
    fun `a partner who blocked me, the chat closes at once with the blacklist toast`() {
        // The block is stored before the chat opens, so the chat's own check finds it on start and
        // closes with no user action.
        omar.blacklist += layla
        val chat = chatFromProfile(omar)

        assertTrue(toast("You are in this user's blacklist"))
        assertTrue(chat.isFinishing)
    }

    @Test
    fun `a stranger's chat offers to add him as a friend instead of the input, the request reaches him`() {
        val main = main()
        receive(omar, "Hi, who are you?")
        val chat = chatFromConversation(main, omar)

        val addFriend = chatLayout(chat).findViewById<View>(R.id.layout_chat_become_add_friend)
        // No befriend call here: the partner is a stranger, so the add-friend bar must appear and
        // the input bar must be gone.
        assertTrue(AppRun.waitFor { addFriend.visibility == View.VISIBLE })
        assertEquals(View.GONE, chatLayout(chat).findViewById<View>(R.id.chat_input_layout).visibility)
        addFriend.performClick()
        // The bar opens a confirm dialog, and its positive button sends the request.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(toast("Successful"))
        // The request lands on the partner's side and lists the requester once.
        assertEquals(listOf(layla), omar.friendRequests)
    }

    @Test
    fun `a gift sent in the chat takes its price from my gold and shows as a gift message`() {
        // A balance of 100 and a rose costing 10, so one gift leaves 100 - 10 = 90.
        layla.candy = BigDecimal(100)
        backend.addGift("ORDINARY", "Rose", 10)
        befriend(layla, omar)
        val chat = chatFromProfile(omar)
        val panel = giftPanel(chat)

        // No gift is tapped first; the send uses whatever the panel selected on its own, which
        // here can only be the one rose.
        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 90 })
        // The gift message is found by its quantity text "x1".
        assertTrue(AppRun.row(chatLayout(chat).messageLayout, "x1") != null)
    }

    @Test
    fun `a gift from my backpack goes to the partner, leaves my backpack and shows as a gift message`() {
        val rose = backend.addGift("ORDINARY", "Rose", 10)
        // Two roses in the backpack and no candy set: the gift is paid from the backpack, and its
        // count must drop from 2 to 1.
        backend.addToBackpack(layla, rose, 2)
        befriend(layla, omar)
        val chat = chatFromProfile(omar)
        val panel = giftPanel(chat)

        // The view with id_radio_button_5 is tapped, and the next line waits until a backpack gift
        // is selected before sending.
        panel.requireDialog().findViewById<View>(R.id.id_radio_button_5).performClick()
        AppRun.waitFor { MainConst.GIFT.mBagGiftList.any { it.isSelected } }
        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        assertTrue(AppRun.waitFor { layla.backpack.single().quantity == 1 })
        assertTrue(AppRun.waitFor { AppRun.row(chatLayout(chat).messageLayout, "x1") != null })
        // The gift reaches the partner's IM history as custom data that contains the gift's photo
        // value.
        assertTrue(rose.photo in imHistory(omar, layla))
    }

    @Test
    fun `with too little gold the panel refuses the gift and nothing is taken`() {
        // A balance of 5 against a price of 10, so sending must be refused: the balance stays 5,
        // and the message count taken before sending stays the same.
        layla.candy = BigDecimal(5)
        backend.addGift("ORDINARY", "Rose", 10)
        befriend(layla, omar)
        val chat = chatFromProfile(omar)
        val panel = giftPanel(chat)
        val shown = chatLayout(chat).messageLayout.messages.size

        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        assertTrue(toast("Not enough gold"))
        assertEquals(5, layla.candy.toInt())
        assertEquals(shown, chatLayout(chat).messageLayout.messages.size)
    }

    @Test
    fun `contact us on the Me tab opens the chat with the configured customer account`() {
        val support = backend.addAccount("00112345600", "secret", "Support")
        // The support account is set under two config keys; the wallet test below sets only this
        // one and expects a different title.
        backend.config.addProperty("YAFLLA_CUSTOMER_ACCOUNT", support.id)
        backend.config.addProperty("ASWAT_WHITE_LIST", support.id)
        val main = main()
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_contact_us).performClick()

        val chat = openChat(AppRun.nextIntent(main)!!)
        assertEquals(support.id, chat.mTargetId)
        assertEquals("Help Desk", chat.findViewById<TextView>(R.id.id_title_view).text.toString())
        send(chat, "My payment failed")
        assertTrue("My payment failed" in imHistory(support, layla))
    }

    @Test
    fun `the wallet's feedback opens the chat with the configured customer account`() {
        val support = backend.addAccount("00112345600", "secret", "Support")
        backend.config.addProperty("YAFLLA_CUSTOMER_ACCOUNT", support.id)
        val main = main()
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.layout_me_recharge).performClick()
        // The wallet screen opens from the recorded intent and is only cast to FragmentActivity,
        // because the test needs just its fragments.
        val wallet = AppRun.open(AppRun.nextIntent(main)!!) as androidx.fragment.app.FragmentActivity
        wallet.supportFragmentManager.fragments.filterIsInstance<GoldFragment>().single()
            .requireView().findViewById<View>(R.id.tv_feedback).performClick()

        val chat = openChat(AppRun.nextIntent(wallet)!!)
        assertEquals(support.id, chat.mTargetId)
        assertEquals("Yahlla Team", chat.findViewById<TextView>(R.id.id_title_view).text.toString())
    }
}
