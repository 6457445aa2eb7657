/*
 * Robolectric tests of sending gifts in the voice room against an in-process backend. Omar opens
 * his room and is placed on seat 0 of the TRTC room, then Layla enters. Layla opens the gift panel
 * from the gift icon, waits until its gifts and her balance have loaded, and sends a gift. Tests
 * then check her balance or backpack, the room group's custom messages, and the backend's records
 * (contribution, gift wall, answered requests). The lucky-gift test pauses Robolectric's
 * Choreographer while it drives the combo button and unpauses it at its end.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addGift
import com.calverex.backend.addToBackpack
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.RoomLuckyGiftProgress
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/** Gifts in the voice room: to the seated users, from the backpack, lucky gifts, the rankings. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomGiftsTest {

    /**
     * Rebuilt before every test.
     */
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
        MainConst.GIFT.clear() // the gift panel's process-wide lists: each test is a new app start
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar has his room open and sits on its first seat; Layla enters it from the app's start. */
    private fun laylaEnters(): FragmentActivity {
        AppRun.ownerOpens(room)
        // The seat is set in the TRTC room before Layla enters, so her screen loads Omar on seat
        // 0; gifts sent from the panel go to him.
        TRTCCloud.room(room.id)!!.seats[0] = omar.id
        val screen = AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) as FragmentActivity
        // Fails with the message if the seat list has not loaded Omar within the wait.
        check(AppRun.waitFor { VoiceRoom.get().mSeatList[0].userId == omar.id }) { "Omar's seat did not load" }
        return screen
    }

    /** The gift panel the input bar's gift button opens, once its gifts and my balance are loaded. */
    private fun giftPanel(screen: FragmentActivity): GiftPanelDialog {
        // The panel is found by its fragment tag after the gift button is tapped.
        screen.findViewById<View>(R.id.svg_gift_icon).performClick()
        var panel: GiftPanelDialog? = null
        AppRun.waitFor {
            panel = screen.supportFragmentManager.findFragmentByTag("GiftPanelDialog") as GiftPanelDialog?
            panel != null && MainConst.GIFT.mNormalGift.isNotEmpty() && InfoUtils.mGoldBalance == layla.candy.toInt().toString()
        }
        // Throws if the panel never appeared within the wait.
        return panel ?: throw AssertionError("no gift panel")
    }

    /**
     * Returns the custom messages of Omar's room group decoded as strings; messages without a
     * custom element are skipped. The list is filled only if `onSuccess` runs before the call
     * returns.
     */
    private fun groupTexts(): List<String> {
        var list = listOf<String>()
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { list = t.mapNotNull { it.customElem?.data?.let(::String) } }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    /**
     * Polls until the latest toast shows the text; the result is whether it did.
     */
    private fun toast(text: String) = AppRun.waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun aGiftToTheSeatedUsersTakesItsPriceAndShowsInTheRoom() {
        // 100 golds minus one 10-gold Rose leaves 90, and the room's contribution rises by 10.
        layla.candy = BigDecimal(100)
        backend.addGift("ORDINARY", "Rose", 10)
        val screen = laylaEnters()
        giftPanel(screen).requireDialog().findViewById<View>(R.id.id_send).performClick()
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 90 })
        assertTrue(AppRun.waitFor { groupTexts().any { "GIFT_MSG" in it && omar.id in it } })
        assertEquals(10L, room.contribution)
    }

    @Test
    fun withTooLittleGoldTheGiftIsRefusedAndRechargeOpensTheWallet() {
        // 5 golds is below the Rose's price of 10: a toast refuses the send and the balance stays
        // 5.
        layla.candy = BigDecimal(5)
        backend.addGift("ORDINARY", "Rose", 10)
        val screen = laylaEnters()
        val panel = giftPanel(screen)
        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        assertTrue(toast("Not enough gold"))
        assertEquals(5, layla.candy.toInt())
        // The recharge label of the same panel opens the wallet screen.
        panel.requireDialog().findViewById<View>(R.id.label_gift_dialog_recharge).performClick()
        assertEquals(WalletActivity::class.java.name, AppRun.nextIntent(screen)!!.component!!.className)
    }

    @Test
    fun aGiftFromMyBackpackLeavesItForTheReceiversGiftWall() {
        val rose = backend.addGift("ORDINARY", "Rose", 10)
        // Layla holds 2 Roses in her backpack and no gold is needed.
        backend.addToBackpack(layla, rose, 2)
        val screen = laylaEnters()
        val panel = giftPanel(screen)
        panel.requireDialog().findViewById<View>(R.id.id_radio_button_5).performClick()
        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        // One Rose used leaves a quantity of 1.
        assertTrue(AppRun.waitFor { layla.backpack.single().quantity == 1 })
        assertTrue(AppRun.waitFor { groupTexts().any { "GIFT_MSG" in it && omar.id in it } })
        // The receiver's gift wall counts the backpack gift.
        assertEquals(mapOf(rose to 1), omar.giftWall)
    }

    @Test
    fun aLuckyGiftResentByComboWinsItsMultiple() {
        layla.candy = BigDecimal(100)
        backend.addGift("ORDINARY", "Rose", 10)
        backend.addGift("LUCKY_GIFT", "Clover", 10)
        // Rule: the 2nd send in a row wins 10 times the price.
        backend.luckyGiftRules.add(JsonParser.parseString("""{"frequency":2,"level":1,"multiple":10}"""))
        val screen = laylaEnters()
        val panel = giftPanel(screen)
        // Radio button 2 chooses the lucky gift's page; Clover is the gift sent.
        panel.requireDialog().findViewById<View>(R.id.id_radio_button_2).performClick()
        panel.requireDialog().findViewById<View>(R.id.id_send).performClick()
        ShadowChoreographer.setPaused(true) // the combo button's three seconds run on the test's clock, not at each idle
        // the combo button the first lucky gift shows (for three seconds) sends it again: the second in a row wins ten times its price
        val combo = screen.findViewById<RoomLuckyGiftProgress>(R.id.view_room_lucky_gift_progress)
        assertTrue(AppRun.waitFor { combo.luckyGift != null && combo.visibility == View.VISIBLE })
        // The combo tap resends the Clover, the 2nd send in a row.
        combo.performClick()
        // one frame: the layout pass lifts its barrier, the resend's request (posted to the main thread) goes out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // the win: the room's chat tells it (x10); the backend took both sends and paid ten times the gift's price
        assertTrue(AppRun.waitFor { groupTexts().any { "GIFT_LUCKY_MSG" in it && "giftLuckyMultiple" in it && "10" in it } })
        // 100 − 2 sends × 10 + 10 × 10 won = 180.
        assertTrue(AppRun.waitFor { layla.candy.toInt() == 100 - 2 * 10 + 10 * 10 })
        // Exactly two gift/batch requests: one for the first send and one for the combo; the
        // answer log is read under its own lock.
        assertEquals(2, synchronized(backend.answered) { backend.answered.count { it == "gift/batch" } })
        // Unpaused again, because the Choreographer shadow's paused state is not tied to this
        // test.
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun anotherUsersLuckyWinShowsInTheRoom() {
        // Layla only watches: the win comes from Omar's side.
        val screen = laylaEnters()
        // Omar's combo won ten times a 10-gold gift: his app tells the room (command 30, GIFT_LUCKY_MSG)
        val data = JsonObject().apply { addProperty("giftInfo", """{"giftCandy":10,"giftPhoto":""}"""); addProperty("giftLuckyMultiple", 10) }
        val win = """{"type":"GIFT_LUCKY_MSG","userProfile":{"id":"${omar.id}","userNickname":"Omar"},"data":$data}"""
        // Command 30 wraps the win as a string in "message".
        val json = JsonObject().apply { addProperty("command", "30"); addProperty("message", win) }
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(json.toString().toByteArray()))
        val wins = screen.findViewById<RecyclerView>(R.id.layout_room_lucky_gift_count)
        // The wins list shows the text "Omar won 10 times, 100 golds".
        assertTrue(AppRun.waitFor { AppRun.row(wins, "Omar won 10 times, 100 golds") != null })
    }

    @Test
    fun theExclusiveGiftRankingOpensItsPage() {
        val screen = laylaEnters()
        val panel = giftPanel(screen)
        // Radio button 6 shows the ranking icon for exclusive gifts.
        panel.requireDialog().findViewById<View>(R.id.id_radio_button_6).performClick()
        val rank = panel.requireDialog().findViewById<View>(R.id.iv_gift_exclusive_rank)
        assertEquals(View.VISIBLE, rank.visibility)
        rank.performClick()
        val page = AppRun.nextIntent(screen)!!
        assertEquals(ExploreWebActivity::class.java.name, page.component!!.className)
        // The page opens in `ExploreWebActivity` with a `key_link` that ends in "exclusive_gift".
        assertTrue(page.getStringExtra("key_link")!!.endsWith("exclusive_gift"))
    }
}
