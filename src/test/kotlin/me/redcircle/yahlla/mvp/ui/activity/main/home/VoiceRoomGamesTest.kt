/*
 * Robolectric tests of the room's games and offers, run against an in-process backend. Each test
 * seeds the backend (accounts, a room owned by Omar, gifts, red wallets, chest levels, PKs and
 * first-charge tiers) and has Omar open his room before Layla enters it from the main screen.
 * Messages are then injected as if Omar's app or the server sent them, through
 * `V2TIMManager.receive` on the room's group or the public group, or through LiveEventBus. Each
 * test checks both the screens and the backend's state. Dialogs are found by polling the fragment
 * manager, and sent messages are read back from the IM group history.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.ChestLevel
import com.calverex.backend.FirstChargeTier
import com.calverex.backend.Pk
import com.calverex.backend.addGift
import com.calverex.backend.addRedWallet
import com.calverex.common.entity.GiftConfig
import com.calverex.treasurechest.TreasureChestDialog
import me.redcircle.yahlla.app.weight.RoomTrumpetView
import me.redcircle.yahlla.attach.dialog.RoomFirstRechargeDialog
import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.room.view.PKLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.utils.AppConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.ChatRoomLayout2
import me.redcircle.yahlla.attach.dialog.ReceiveRedWalletDialog
import me.redcircle.yahlla.attach.dialog.RedWalletBroadCaseDialog
import me.redcircle.yahlla.attach.dialog.RedWalletDialog
import me.redcircle.yahlla.attach.instance.VoiceRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The room's games and offers: a running PK, red wallets sent and grabbed from the chat or a broadcast,
 * the treasure chest, the room trumpet of another room, the first-recharge offer.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomGamesTest {

    /**
     * Rebuilt before every test, so no account, room or balance carries over between tests.
     */
    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        // A fresh backend for this test; the two accounts and Omar's room exist before any screen
        // opens.
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        // Screens are closed first, then the backend is stopped.
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar has his room open (a second user of the same backend, TRTC and IM); Layla enters it from the app's start. */
    private fun laylaInOmarsRoom(): VoiceRoomBaseActivity {
        // Omar's side opens first so the room is live when Layla enters; the cast throws if
        // `enterRoom` returns a screen of another type.
        AppRun.ownerOpens(room)
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) as VoiceRoomBaseActivity
    }

    /**
     * The room's chat list; the red-wallet bubble and the chest's warm-up reminder are found among
     * its child views.
     */
    private fun chat(screen: Activity) = screen.findViewById<ChatRoomLayout2>(R.id.mChatRoomLayout)

    /** A game-panel tile's event, as GamePageFragment posts it. */
    private fun tile(event: String) = LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).post(event)

    /**
     * Polls for up to 5 s for the first fragment of type T that has created its view, and returns
     * null on timeout. A fragment that is added but has no view yet does not count. Reified T lets
     * `filterIsInstance` check the type at runtime.
     */
    private inline fun <reified T : DialogFragment> shown(screen: FragmentActivity): T? {
        var found: T? = null
        AppRun.waitFor(5_000) { screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }?.also { found = it } != null }
        return found
    }

    /**
     * Reads the last 100 messages of the group. The list is filled only if `onSuccess` runs before
     * `getGroupHistoryMessageList` returns; on error the empty list is returned.
     */
    private fun groupMessages(group: String): List<V2TIMMessage> {
        var list = listOf<V2TIMMessage>()
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { list = t }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    /** The red-wallet dialog from the game panel's RED PACKET tile: picks the amount [amount] and sends it. */
    private fun sendRedWallet(screen: FragmentActivity, amount: Int) {
        tile(VoiceRoom.EVENT_ROOM_GAME_RED_PACK)
        // Fails with "no red-wallet dialog" if the tile event opened no dialog within the wait.
        val dialog = checkNotNull(shown<RedWalletDialog>(screen)) { "no red-wallet dialog" }
        val amounts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view_red_wallet_gold)
        // The amount list loads asynchronously, so rows are looked up only once the adapter has
        // items.
        AppRun.waitFor { amounts.adapter!!.itemCount > 0 }
        // Scrolls to the amount's position in the backend's list so its row is laid out;
        // `AppRun.row` looks rows up by their text.
        amounts.scrollToPosition(backend.redWalletAmounts.indexOf(amount))
        checkNotNull(AppRun.row(amounts, amount.toString())) { "no amount $amount" }.performClick()
        // Send is tapped only after an amount row was clicked, so the wallet goes out with that
        // amount.
        dialog.requireView().findViewById<View>(R.id.id_send).performClick()
    }

    @Test
    fun sendARedWalletToTheRoom() {
        // A starting balance of 1000 and a wallet of 100 leave 900.
        layla.candy = 1000.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 100)
        // The backend's first red wallet in a test has id "1", so the room's message list must
        // hold an envelope message with that id.
        assertTrue(AppRun.waitFor { VoiceRoom.get().msgList.any { it.type == RoomMessageType.RED_ENVELOPE_MSG && it.data.redEnvelopeId == "1" } })
        assertEquals(900.toBigDecimal(), layla.candy)
        // The room's group carries the wallet as a custom message with cmd 28, the same form
        // `omarSendsARedWallet` injects.
        assertTrue(groupMessages(room.id).any { it.customElem?.data?.let { d -> "\"cmd\":\"28\"" in String(d) } == true })
        // a small one is not broadcast
        assertTrue(groupMessages(AppConfig.mPublicGroupNumber.toString()).none { "REDPACKAGE_BROADCAST" in it.textElem?.text.orEmpty() })
    }

    @Test
    fun aBigRedWalletIsBroadcast() {
        // With a threshold of 500, a wallet of 500 reaches it and is broadcast; a balance of 1000
        // minus 500 leaves 500.
        backend.config.addProperty("YAHLLA_REDPACK_BROADCAST_AMOUNT", 500)
        layla.candy = 1000.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 500)
        assertTrue(AppRun.waitFor { groupMessages(AppConfig.mPublicGroupNumber.toString()).any { "REDPACKAGE_BROADCAST" in it.textElem?.text.orEmpty() } })
        // The broadcast also comes back to Layla's own room screen as a dialog.
        assertNotNull(shown<RedWalletBroadCaseDialog>(screen))
        assertEquals(500.toBigDecimal(), layla.candy)
    }

    @Test
    fun tooLittleGoldForARedWallet() {
        // 50 is below the 100 picked, so the send is refused with a toast and the backend records
        // no wallet.
        layla.candy = 50.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 100)
        assertEquals(screen.getString(R.string.candy_is_not_enough), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.redWallets.isEmpty())
    }

    /** Omar's app sends a red wallet in his room: the backend holds it and the room's group gets its id (cmd 28). */
    private fun omarSendsARedWallet(amount: Int, shares: Int): Backend.Room {
        // The backend holds the wallet first, so the id carried by the cmd 28 message resolves
        // when Layla's app asks for it.
        val wallet = backend.addRedWallet(omar, room, amount, shares)
        val message = """{"businessID":"TRTCVoiceRoom","action":"custom","cmd":"28","message":"${wallet.id}"}"""
        // Delivered to the room's group as if Omar's app had sent it; Layla's screen reacts by
        // adding a bubble to the chat.
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(message.toByteArray()))
        return room
    }

    /** The grab dialog, once it names the sender: opens the wallet and answers the amount it shows. */
    private fun grab(screen: FragmentActivity): String {
        // Waits until the sender's name is shown, so the wallet's details have loaded before open
        // is tapped.
        val dialog = checkNotNull(shown<ReceiveRedWalletDialog>(screen)) { "no red-wallet dialog" }
        val view = dialog.requireView()
        check(AppRun.waitFor { view.findViewById<TextView>(R.id.id_user_name).text.contains("Omar") })
        view.findViewById<View>(R.id.tv_dialog_red_wallet_receive_open).performClick()
        val amount = view.findViewById<TextView>(R.id.tv_dialog_red_wallet_receive_gold)
        // The amount field is empty until the grab is answered; it ends as "N golds" or the
        // not-acquired text.
        AppRun.waitFor { amount.text.isNotEmpty() }
        return amount.text.toString()
    }

    /**
     * Scans the chat's children for the first view holding `id_image_view`, the wallet bubble;
     * returns null if none appears within the wait.
     */
    private fun bubble(screen: Activity): View? {
        var found: View? = null
        AppRun.waitFor { (0 until chat(screen).childCount).firstNotNullOfOrNull { chat(screen).getChildAt(it).findViewById<View>(R.id.id_image_view) }?.also { found = it } != null }
        return found
    }

    @Test
    fun grabARedWalletFromTheChat() {
        val screen = laylaInOmarsRoom()
        // 100 golds in 5 shares: Layla's grab yields 100 / 5 = 20.
        omarSendsARedWallet(100, 5)
        checkNotNull(bubble(screen)) { "no red-wallet bubble" }.performClick()
        assertEquals("20 golds", grab(screen))
        assertEquals(20.toBigDecimal(), layla.candy)
    }

    @Test
    fun anEmptyRedWalletIsNotAcquired() {
        val screen = laylaInOmarsRoom()
        omarSendsARedWallet(100, 1)
        // The single share of 100 is recorded as already grabbed by Omar, so nothing is left:
        // Layla sees the not-acquired text and her balance stays 0.
        backend.redWallets.single().grabs += omar to 100
        checkNotNull(bubble(screen)) { "no red-wallet bubble" }.performClick()
        assertEquals(screen.getString(R.string.red_wallet_not_acquired), grab(screen))
        assertEquals(0.toBigDecimal(), layla.candy)
    }

    @Test
    fun grabARedWalletFromItsBroadcast() {
        backend.config.addProperty("YAHLLA_REDPACK_BROADCAST_AMOUNT", 500)
        // Layla is only on the main screen here; the broadcast dialog is her way into the room.
        AppRun.ownerOpens(room)
        val main = AppRun.main("00112345678", "secret")
        val wallet = backend.addRedWallet(omar, room, 500, 5)
        val notice = """{"event":"REDPACKAGE_BROADCAST","data":{"amount":500,"roomId":"${room.id}","redPacketId":"${wallet.id}"}}"""
        // A text message on the public group, as the server sends a broadcast; its JSON names the
        // room and the wallet.
        V2TIMManager.getInstance().receive(omar.id, "Omar", AppConfig.mPublicGroupNumber.toString(), V2TIMManager.getMessageManager().createTextMessage(notice))
        checkNotNull(shown<RedWalletBroadCaseDialog>(main)).requireView().findViewById<View>(R.id.id_root_view).performClick()
        // Tapping the dialog starts `LoadingRoomActivity`, which in turn starts the room screen.
        val loading = AppRun.open(checkNotNull(AppRun.nextIntent(main)))
        assertEquals(LoadingRoomActivity::class.java, loading.javaClass)
        val screen = AppRun.open(checkNotNull(AppRun.nextIntent(loading)) { "the room was not entered" }) as FragmentActivity
        // 500 golds in 5 shares gives 100 per grab.
        assertEquals("100 golds", grab(screen))
        assertEquals(100.toBigDecimal(), layla.candy)
    }

    /** A notice of the public IM group (custom: type, data), as the server sends it. */
    private fun publicNotice(type: String, data: String) = V2TIMManager.getInstance().receive(
        omar.id, "Omar", AppConfig.mPublicGroupNumber.toString(),
        V2TIMManager.getMessageManager().createCustomMessage("""{"type":"$type","data":$data}""".toByteArray())
    )

    /**
     * Reads the text of the TextView with the given id inside the view.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Taps [view] until it starts a screen (a room is entered once in 1.5 s: VoiceRoom.setupEnterRoomId). */
    private fun tapUntilStarted(screen: Activity, view: View): Intent? {
        // Each poll taps the view again and checks the shadow for a started activity; returns null
        // if none started within the wait.
        var next: Intent? = null
        AppRun.waitFor { view.performClick(); next = shadowOf(screen).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun followARunningPKGiveToItAndSeeItsEnd() {
        // A running PK, id "1", with the sponsor side already at 300 points; both sides use Omar's
        // room.
        backend.pks += Pk("1", "ONE_VS_ONE", 5, omar, room).apply { recipient = omar; recipientRoom = room; status = "STARTED"; sponsorIntegral = 300 }
        // The recipient is replaced by Karim, so a gift to Omar counts only on the sponsor side.
        backend.pks.single().recipient = backend.addAccount("00155555555", "secret", "Karim")
        val rose = backend.addGift("HOT", "Rose", 100)
        layla.candy = 1000.toBigDecimal()
        val screen = laylaInOmarsRoom()
        val pk = screen.findViewById<PKLayout>(R.id.layout_room_pk)
        // Progress 1 shows the sponsor's 300 once the PK layout has loaded.
        assertTrue(AppRun.waitFor { pk.visibility == View.VISIBLE && text(pk, R.id.tv_layout_pk_progress_1) == "300" })
        // a gift to Omar, as the gift panel hands it to the room
        val gift = GiftConfig(100, rose.id, 0f, "", "", "HOT", rose.id, "", "GOLD")
        // Omar is the only seat targeted, with 2 as the last argument: the sponsor side rises by 2
        // × 100 = 200, from 300 to 500.
        LiveEventBus.get<SendGiftProfile>("sendGiftSuccess").post(SendGiftProfile(listOf(VoiceRoomSeatEntity().apply { userId = omar.id }), gift, "", 2))
        assertTrue(AppRun.waitFor { text(pk, R.id.tv_layout_pk_progress_1) == "500" })
        // Layla's app also tells the public group about the PK gift.
        assertTrue(groupMessages(AppConfig.mPublicGroupNumber.toString()).any { it.customElem?.data?.let { d -> "GAME_ROOM_PK_GIFT" in String(d) } == true })
        // Karim's side gets a gift in his own room; then the time is up
        publicNotice("GAME_ROOM_PK", """{"id":"1","msgType":"GAME_ROOM_PK_GIFT","pkType":"ONE_VS_ONE","sponsorRoomId":"${room.id}","recipientRoomId":"${room.id}","sendGiftValue":{"receiverUserId":"${backend.pks.single().recipient!!.id}","inRoomId":"${room.id}","value":50}}""")
        // The notice names Karim as receiver with a value of 50, so only progress 2 moves, from
        // empty to 50.
        assertTrue(AppRun.waitFor { text(pk, R.id.tv_layout_pk_progress_2) == "50" })
        publicNotice("GAME_ROOM_PK", """{"id":"1","msgType":"GAME_ROOM_PK_RESULT","pkType":"ONE_VS_ONE","sponsorRoomId":"${room.id}","recipientRoomId":"${room.id}","winnerIntegral":500}""")
        // The result notice ends the PK and hides its layout.
        assertTrue(AppRun.waitFor { pk.visibility == View.GONE })
    }

    @Test
    fun theTreasureChestShowsItsLevelsAndContributors() {
        // Two levels of 1000 crystals each.
        backend.chestLevels += ChestLevel(1000, listOf("http://images.example/crown.webp"))
        backend.chestLevels += ChestLevel(1000, listOf("http://images.example/car.webp"))
        room.crystal[omar] = 1000
        room.crystal[layla] = 300
        val screen = laylaInOmarsRoom()
        assertTrue(AppRun.waitFor { screen.findViewById<android.widget.ProgressBar>(R.id.progress_bar_treasure_chest).progress == 30 })
        screen.findViewById<View>(R.id.iv_game_treasure_chest).performClick()
        val chest = checkNotNull(shown<TreasureChestDialog>(screen)).requireView()
        // The dialog opens on level 2, the level still filling.
        assertTrue(AppRun.waitFor { chest.findViewById<View>(R.id.tv_treasure_chest_lv_2).isSelected })
        chest.findViewById<View>(R.id.tv_treasure_chest_lv_1).performClick()
        // Level 1's ranking lists Omar, whose 1000 crystals filled it.
        assertNotNull(AppRun.row(chest.findViewById(R.id.rv_treasure_chest_rank), "Omar"))
    }

    @Test
    fun aTreasureChestWarmsUpAndOpens() {
        val karim = backend.addAccount("00155555555", "secret", "Karim")
        val desert = backend.addRoom(karim, "Desert")
        val screen = laylaInOmarsRoom()
        // The warm-up notice names another room, Desert, and adds a reminder row for it to the
        // chat.
        publicNotice("GAME_BURST_CRYSTAL_WARM_UP", """{"gameResult":{"roomId":"${desert.id}"},"roomProfile":{"id":"${desert.id}","roomName":"Desert"}}""")
        val remind = checkNotNull(AppRun.row(chat(screen), screen.getString(R.string.treasure_chest_warm_up, "Desert")))
        // Tapping the reminder's flag starts the loading screen for that room.
        assertEquals(LoadingRoomActivity::class.java.name, tapUntilStarted(screen, remind.findViewById(R.id.iv_adapter_room_chat_remind_flag))!!.component!!.className)
        // The room to enter is set to Desert's id.
        assertEquals(desert.id, VoiceRoom.get().getEnterRoomId())
        // The close notice for the current room carries an SVGA source, which the room plays in
        // its SVGA view.
        publicNotice("GAME_BURST_CRYSTAL_CLOSE", """{"gameResult":{"roomId":"${room.id}","sourceUrl":"http://images.example/open.svga"},"roomProfile":{"id":"${room.id}","roomName":"Nile chat"}}""")
        assertTrue(AppRun.waitFor { screen.findViewById<View>(R.id.id_svg_view).visibility == View.VISIBLE })
    }

    @Test
    fun anotherRoomsTrumpetLeadsThere() {
        val karim = backend.addAccount("00155555555", "secret", "Karim")
        val desert = backend.addRoom(karim, "Desert")
        val screen = laylaInOmarsRoom()
        // the banner scrolls in and out at once here: caught as it is added
        var trumpet: RoomTrumpetView? = null
        // Replaces any listener already set on the content view; `trumpet` keeps the last trumpet
        // view added.
        screen.findViewById<android.view.ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : android.view.ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { if (child is RoomTrumpetView) trumpet = child }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        // A room broadcast from the public group that points to Desert.
        publicNotice("room_show_broadcast", """{"message":"Party in the Desert","avatar":"","roomId":"${desert.id}","vipLevel":"NONE"}""")
        check(AppRun.waitFor { trumpet != null }) { "no trumpet" }
        assertTrue("Party in the Desert" in AppRun.texts(trumpet!!))
        // The trumpet itself is the tap target; it leads to the loading screen for Desert.
        assertEquals(LoadingRoomActivity::class.java.name, tapUntilStarted(screen, trumpet!!)!!.component!!.className)
        assertEquals(desert.id, VoiceRoom.get().getEnterRoomId())
    }

    @Test
    fun theFirstRechargeOfferLeadsToTheWallet() {
        // Two tiers; the second's price label is what tab 2 must show.
        backend.firstChargeTiers += FirstChargeTier(1, "0.99 USD", "first_099", listOf("http://images.example/frame.webp"))
        backend.firstChargeTiers += FirstChargeTier(2, "4.99 USD", "first_499", listOf("http://images.example/car.webp"))
        val screen = laylaInOmarsRoom()
        // no first-commit code opens the offer: shown over the room as its dialogs are
        RoomFirstRechargeDialog().show(screen.supportFragmentManager, "RoomFirstRechargeDialog")
        val offer = checkNotNull(shown<RoomFirstRechargeDialog>(screen)).requireView()
        assertTrue(AppRun.waitFor { text(offer, R.id.tv_dialog_room_first_recharge_tab2) == "4.99 USD" })
        // Submit leads to the wallet screen rather than a purchase.
        offer.findViewById<View>(R.id.id_submit).performClick()
        assertEquals(WalletActivity::class.java.name, AppRun.nextIntent(screen)!!.component!!.className)
    }
}
