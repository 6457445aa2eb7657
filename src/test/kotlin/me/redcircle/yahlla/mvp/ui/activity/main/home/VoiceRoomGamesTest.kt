package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addRedWallet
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

/** The room's games and offers: red wallets sent (8.1) and grabbed from the chat or a broadcast (8.2). */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomGamesTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        room = backend.addRoom(omar, "Nile chat")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar has his room open (a second user of the same backend, TRTC and IM); Layla enters it from the app's start. */
    private fun laylaInOmarsRoom(): VoiceRoomBaseActivity {
        AppRun.ownerOpens(room)
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) as VoiceRoomBaseActivity
    }

    private fun chat(screen: Activity) = screen.findViewById<ChatRoomLayout2>(R.id.mChatRoomLayout)

    /** A game-panel tile's event, as GamePageFragment posts it. */
    private fun tile(event: String) = LiveEventBus.get<Any>(VoiceRoom.EVENT_ROOM_SHOW_DIALOG).post(event)

    private inline fun <reified T : DialogFragment> shown(screen: FragmentActivity): T? {
        var found: T? = null
        AppRun.waitFor(5_000) { screen.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }?.also { found = it } != null }
        return found
    }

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
        val dialog = checkNotNull(shown<RedWalletDialog>(screen)) { "no red-wallet dialog" }
        val amounts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view_red_wallet_gold)
        AppRun.waitFor { amounts.adapter!!.itemCount > 0 }
        amounts.scrollToPosition(backend.redWalletAmounts.indexOf(amount))
        checkNotNull(AppRun.row(amounts, amount.toString())) { "no amount $amount" }.performClick()
        dialog.requireView().findViewById<View>(R.id.id_send).performClick()
    }

    @Test
    fun sendARedWalletToTheRoom() {
        layla.candy = 1000.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 100)
        assertTrue(AppRun.waitFor { VoiceRoom.get().msgList.any { it.type == RoomMessageType.RED_ENVELOPE_MSG && it.data.redEnvelopeId == "1" } })
        assertEquals(900.toBigDecimal(), layla.candy)
        assertTrue(groupMessages(room.id).any { it.customElem?.data?.let { d -> "\"cmd\":\"28\"" in String(d) } == true })
        // a small one is not broadcast
        assertTrue(groupMessages(AppConfig.mPublicGroupNumber.toString()).none { "REDPACKAGE_BROADCAST" in it.textElem?.text.orEmpty() })
    }

    @Test
    fun aBigRedWalletIsBroadcast() {
        backend.config.addProperty("YAHLLA_REDPACK_BROADCAST_AMOUNT", 500)
        layla.candy = 1000.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 500)
        assertTrue(AppRun.waitFor { groupMessages(AppConfig.mPublicGroupNumber.toString()).any { "REDPACKAGE_BROADCAST" in it.textElem?.text.orEmpty() } })
        assertNotNull(shown<RedWalletBroadCaseDialog>(screen))
        assertEquals(500.toBigDecimal(), layla.candy)
    }

    @Test
    fun tooLittleGoldForARedWallet() {
        layla.candy = 50.toBigDecimal()
        val screen = laylaInOmarsRoom()
        sendRedWallet(screen, 100)
        assertEquals(screen.getString(R.string.candy_is_not_enough), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.redWallets.isEmpty())
    }

    /** Omar's app sends a red wallet in his room: the backend holds it and the room's group gets its id (cmd 28). */
    private fun omarSendsARedWallet(amount: Int, shares: Int): Backend.Room {
        val wallet = backend.addRedWallet(omar, room, amount, shares)
        val message = """{"businessID":"TRTCVoiceRoom","action":"custom","cmd":"28","message":"${wallet.id}"}"""
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(message.toByteArray()))
        return room
    }

    /** The grab dialog, once it names the sender: opens the wallet and answers the amount it shows. */
    private fun grab(screen: FragmentActivity): String {
        val dialog = checkNotNull(shown<ReceiveRedWalletDialog>(screen)) { "no red-wallet dialog" }
        val view = dialog.requireView()
        check(AppRun.waitFor { view.findViewById<TextView>(R.id.id_user_name).text.contains("Omar") })
        view.findViewById<View>(R.id.tv_dialog_red_wallet_receive_open).performClick()
        val amount = view.findViewById<TextView>(R.id.tv_dialog_red_wallet_receive_gold)
        AppRun.waitFor { amount.text.isNotEmpty() }
        return amount.text.toString()
    }

    private fun bubble(screen: Activity): View? {
        var found: View? = null
        AppRun.waitFor { (0 until chat(screen).childCount).firstNotNullOfOrNull { chat(screen).getChildAt(it).findViewById<View>(R.id.id_image_view) }?.also { found = it } != null }
        return found
    }

    @Test
    fun grabARedWalletFromTheChat() {
        val screen = laylaInOmarsRoom()
        omarSendsARedWallet(100, 5)
        checkNotNull(bubble(screen)) { "no red-wallet bubble" }.performClick()
        assertEquals("20 golds", grab(screen))
        assertEquals(20.toBigDecimal(), layla.candy)
    }

    @Test
    fun anEmptyRedWalletIsNotAcquired() {
        val screen = laylaInOmarsRoom()
        omarSendsARedWallet(100, 1)
        backend.redWallets.single().grabs += omar to 100
        checkNotNull(bubble(screen)) { "no red-wallet bubble" }.performClick()
        assertEquals(screen.getString(R.string.red_wallet_not_acquired), grab(screen))
        assertEquals(0.toBigDecimal(), layla.candy)
    }

    @Test
    fun grabARedWalletFromItsBroadcast() {
        backend.config.addProperty("YAHLLA_REDPACK_BROADCAST_AMOUNT", 500)
        AppRun.ownerOpens(room)
        val main = AppRun.main("00112345678", "secret")
        val wallet = backend.addRedWallet(omar, room, 500, 5)
        val notice = """{"event":"REDPACKAGE_BROADCAST","data":{"amount":500,"roomId":"${room.id}","redPacketId":"${wallet.id}"}}"""
        V2TIMManager.getInstance().receive(omar.id, "Omar", AppConfig.mPublicGroupNumber.toString(), V2TIMManager.getMessageManager().createTextMessage(notice))
        checkNotNull(shown<RedWalletBroadCaseDialog>(main)).requireView().findViewById<View>(R.id.id_root_view).performClick()
        check(AppRun.waitFor { com.calverex.common.utils.InfoUtils.getUser().account != "0" })
        val loading = AppRun.open(checkNotNull(AppRun.nextIntent(main)))
        assertEquals(LoadingRoomActivity::class.java, loading.javaClass)
        val screen = AppRun.open(checkNotNull(AppRun.nextIntent(loading)) { "the room was not entered" }) as FragmentActivity
        assertEquals("100 golds", grab(screen))
        assertEquals(100.toBigDecimal(), layla.candy)
    }
}
