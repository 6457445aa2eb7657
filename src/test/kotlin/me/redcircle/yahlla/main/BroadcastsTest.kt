/*
 * Checks the banners the main screen shows for messages arriving in the public IM group, and that
 * a tapped gift banner enters the sender's room. Each test signs in through main(), then delivers
 * either a text message with event and data or a custom message with type and data, and waits for
 * a showing dialog fragment of the banner's type. Thresholds for red wallets and PK results are
 * put in the backend config before the app starts, so the app reads them at launch.
 */
package me.redcircle.yahlla.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calverex.backend.Backend
import com.calverex.common.utils.AppConfig
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.dialog.RedWalletBroadCaseDialog
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.dialogs.GiftBroadcastDialog
import me.redcircle.yahlla.mvp.ui.dialogs.LuckyGiftBroadCaseDialog
import me.redcircle.yahlla.room.pk.PKResultBroadCaseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Broadcasts in the public IM group show their banners over the main screen; a tap enters the sender's room. */
@RunWith(RobolectricTestRunner::class)
class BroadcastsTest {

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** As the app starts: the splash loads the backend's configuration and opens the main screen, which joins the public group. */
    private fun main() = AppRun.main("00112345678", "secret")

    /** A text message (`event`/`data`) another user sends to the public group. */
    private fun notice(event: String, data: JsonObject) = receive(
        V2TIMManager.getMessageManager().createTextMessage(JsonObject().apply { addProperty("event", event); add("data", data) }.toString())
    )

    /** A custom message (`type`/`data`) another user sends to the public group. */
    private fun custom(type: String, data: JsonObject) = receive(
        V2TIMManager.getMessageManager().createCustomMessage(JsonObject().apply { addProperty("type", type); add("data", data) }.toString().toByteArray())
    )

    /**
     * Every message is delivered as from user 2, Omar, to the group whose number AppConfig holds
     * as the public group.
     */
    private fun receive(message: com.tencent.imsdk.v2.V2TIMMessage) =
        V2TIMManager.getInstance().receive("2", "Omar", AppConfig.mPublicGroupNumber.toString(), message)

    /**
     * Returns the first fragment of type T whose dialog is showing, or null if none shows while
     * waitFor runs with the bound 3_000; reified T lets filterIsInstance pick the banner class.
     */
    private inline fun <reified T : DialogFragment> banner(main: MainActivity): T? {
        var found: T? = null
        AppRun.waitFor(3_000) {
            // found is set inside the predicate because waitFor only returns whether the predicate
            // held.
            main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }?.also { found = it } != null
        }
        return found
    }

    private fun text(banner: DialogFragment, id: Int) = banner.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun `a gift broadcast shows its banner, and tapping it enters the sender's room`() {
        val main = main()

        notice("GIFT_BROADCAST", JsonObject().apply {
            // The banner is expected to show the number as x3.
            addProperty("roomId", "105"); addProperty("number", "3")
            addProperty("sendPic", "http://images.example/a.webp"); addProperty("giftPic", "http://images.example/g.webp")
        })
        val banner = banner<GiftBroadcastDialog>(main)!!
        assertEquals("x3", text(banner, R.id.tv_number))
        banner.requireView().findViewById<View>(R.id.id_frame_layout).performClick()

        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        // Tapping goes through the loading screen, with room 105 set as the room to enter.
        assertEquals("105", VoiceRoom.get().getEnterRoomId())
    }

    @Test
    fun `a red wallet is broadcast only from the configured amount on`() {
        // 500 is the threshold: the test sends 499 and then 500.
        backend.config.addProperty("YAHLLA_REDPACK_BROADCAST_AMOUNT", 500)
        val main = main()

        notice("REDPACKAGE_BROADCAST", JsonObject().apply { addProperty("amount", 499); addProperty("roomId", "105"); addProperty("redPacketId", "r1") })
        // 499 must show no banner; this waits through the whole bound before returning null.
        assertNull(banner<RedWalletBroadCaseDialog>(main))

        notice("REDPACKAGE_BROADCAST", JsonObject().apply { addProperty("amount", 500); addProperty("roomId", "105"); addProperty("redPacketId", "r2") })
        // 500, equal to the threshold, shows, so the rule is at least the configured amount.
        assertEquals("500", text(banner<RedWalletBroadCaseDialog>(main)!!, R.id.id_text_view))
    }

    @Test
    fun `a room PK won above the configured value shows the PK result banner`() {
        // The PK threshold is 500; the 600 points sent are above it.
        backend.config.addProperty("ASWAT_PK_BROAD_CAST_START_VALUE", 500)
        val main = main()

        custom("GAME_ROOM_PK", JsonObject().apply {
            addProperty("msgType", "GAME_ROOM_PK_RESULT"); addProperty("winnerIntegral", 600)
            addProperty("winnerCover", "http://images.example/w.webp")
        })

        // The banner shows the winner's points as +600.
        assertEquals("+600", text(banner<PKResultBroadCaseDialog>(main)!!, R.id.id_text_view))
    }

    @Test
    fun `a big lucky-gift win is broadcast with its winnings`() {
        val main = main()
        var shown: String? = null // the banner plays and goes at once here: its text is read when it shows
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // false limits the callback to fragments of the main screen's own manager, not nested
            // ones; shown keeps the text of the last lucky banner resumed.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { if (f is LuckyGiftBroadCaseDialog) shown = text(f, R.id.id_text_view) }
        }, false)

        // what a room's combo sends for a multiple above 20 (RoomLuckyGiftProgress)
        notice("GIFT_LUCKY_MSG", JsonObject().apply {
            addProperty("senderName", "Omar"); addProperty("multiple", 50); addProperty("giftPrice", 10)
            addProperty("giftCover", "http://images.example/g.webp"); addProperty("roomId", "105"); addProperty("senderAvatar", "")
        })

        // A multiple of 50 on a gift of 10 gives 500 golds in the banner text.
        assertTrue(AppRun.waitFor { shown == "Omar won 50 times, 500 golds" })
    }
}
