/*
 * Tests open the game panel from the room screen's game button and check what each tile leads to.
 * Each test adds entries to backend.games through game(), after setup has emptied the process-wide
 * HomeCache list, and then enters Omar's own room. panel() clicks the button and polls until the
 * first GamePageFragment's RecyclerView has tile views; tap() clicks one by position and idles the
 * main looper. The dice and lucky-number test seats Omar first and checks each result in
 * VoiceRoom's message list, in the chat views and in the group history. The other tests cover the
 * seat rule, the trumpet dialog and H5 games opened in a sheet or a full-screen activity.
 */
package me.redcircle.yahlla.room.game

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.google.gson.JsonObject
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.HomeCache
import me.redcircle.yahlla.R
import me.redcircle.yahlla.mvp.ui.dialogs.GamePanelDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.attach.me.AnchorCenterActivity
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.chat.ChatActivity
import me.redcircle.yahlla.mvp.ui.activity.setting.FeedBackActivity
import android.view.View
import com.calverex.common.enum_.RoomMessageType
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.trtc.TRTCCloud
import me.redcircle.yahlla.attach.ChatRoomLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.app.weight.RoomTrumpetView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.robolectric.shadows.ShadowDialog

/** The room's game panel and what its tiles open: H5 games, dice and lucky number, the trumpet. */
@RunWith(RobolectricTestRunner::class)
class GamePanelTest {

    private lateinit var backend: Backend
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        val omar = backend.addAccount("00198765432", "secret", "Omar")
        // The room is owned by Omar, and every test enters it as its owner.
        room = backend.addRoom(omar, "Nile chat")
        // the panel's game list is cached for the process: each test is a new start
        HomeCache.setGameList(mutableListOf())
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Each entry's id is the list size plus one, so the first game added gets "1" and the
     * thirteenth "13". The tests tap tiles by index, assuming the panel keeps the order in which
     * games were added here.
     */
    private fun game(name: String, code: String, origin: String, fullScreen: Boolean = false) = backend.games.add(JsonObject().apply {
        addProperty("id", (backend.games.size() + 1).toString()); addProperty("name", name); addProperty("gameCode", code)
        addProperty("gameOrigin", origin); addProperty("cover", "http://images.example/$name.png"); addProperty("fullScreen", fullScreen)
    })

    /** Omar in his room opens the game panel from the input bar; its first page of tiles, once shown. */
    private fun panel(screen: Activity): RecyclerView {
        screen.findViewById<android.view.View>(R.id.ib_game).performClick()
        var tiles: RecyclerView? = null
        AppRun.waitFor {
            // Each poll advances the main looper's clock by 20 ms, so posted layout work gets a
            // chance to run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the next frame lays the pages out
            // takeIf keeps the loop polling until the recycler has at least one tile view, not
            // merely until the fragment exists.
            tiles = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GamePageFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 }
            tiles != null
        }
        // If the wait times out, checkNotNull turns the null into an IllegalStateException with
        // this message.
        return checkNotNull(tiles) { "no game tiles shown" }
    }

    @Test
    fun theGamePanelListsTheGamesInPagesOfTwelve() {
        // Thirteen games is one more than the twelve a page holds. So the first page's adapter
        // must report 12 items, and the test expects two children in id_liner_layout.
        repeat(13) { game("Game$it", "DICE", "APP") }
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity
        assertEquals(12, panel(screen).adapter!!.itemCount)
        val dialog = screen.supportFragmentManager.findFragmentByTag("GamePanelDialog") as GamePanelDialog
        assertEquals(2, dialog.requireView().findViewById<android.widget.LinearLayout>(R.id.id_liner_layout).childCount)
        // The list request must appear among the requests the backend answered. That holds because
        // setup emptied the cached list.
        assertTrue("list-game-config-V2" in backend.answered)
    }

    /** The tile of [game] (the list's order) on the panel's first page. */
    private fun tap(screen: Activity, index: Int) = panel(screen).getChildAt(index).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun omarOnSeat(): FragmentActivity {
        // Seat 0 of the call room is set to the owner's id before entering, so the room starts
        // with him seated. The check below fails unless VoiceRoom's first seat then shows him.
        TRTCCloud.createRoom(room.id, room.owner.id, 10)!!.seats[0] = room.owner.id
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity
        check(AppRun.waitFor { VoiceRoom.get().mSeatList[0].userId == room.owner.id })
        return screen
    }

    private fun groupTexts(): List<String> {
        var list = listOf<String>()
        // list is read right after the call returns, so it holds messages only if onSuccess ran
        // before that. Otherwise the result is empty, which is why callers wrap this in waitFor.
        // Only custom-element messages are kept, their bytes read as a String, and an error also
        // leaves the list empty.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { list = t.mapNotNull { it.customElem?.data?.let(::String) } }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    @Test
    fun rollTheDiceAndDrawALuckyNumberOnMySeat() {
        game("Dice", "DICE", "APP"); game("Number", "LUCKY_NUMBER", "APP")
        val screen = omarOnSeat()
        val chat = screen.findViewById<ChatRoomLayout2>(R.id.mChatRoomLayout)
        tap(screen, 0)
        // Takes the newest DICE_MSG in the room's message list and reads the rolled value from it.
        val dice = VoiceRoom.get().msgList.last { it.type == RoomMessageType.DICE_MSG }.data.diceResult
        assertTrue(dice in 1..6)
        assertTrue(AppRun.waitFor { (0 until chat.childCount).any { chat.getChildAt(it).findViewById<View>(R.id.iv_number1) == null && chat.getChildAt(it).findViewById<View>(R.id.id_image_view) != null } })
        // The regex needs "diceResult", then one or more non-word characters, then the value and a
        // word boundary. For a roll of 3, the text "diceResult":3 matches, while a 3 that is
        // followed by further digits would not.
        assertTrue(AppRun.waitFor { groupTexts().any { "DICE_MSG" in it && Regex("diceResult\\W+$dice\\b").containsMatchIn(it) } })
        tap(screen, 1)
        val number = VoiceRoom.get().msgList.last { it.type == RoomMessageType.LUCKNUM_MSG }.data.luckNumResult
        // The lucky number must fall in 1..999.
        assertTrue(number in 1..999)
        assertTrue(AppRun.waitFor { (0 until chat.childCount).any { chat.getChildAt(it).findViewById<View>(R.id.iv_number1) != null } })
        assertTrue(AppRun.waitFor { groupTexts().any { "LUCKNUM_MSG" in it && Regex("luckNumResult\\W+$number\\b").containsMatchIn(it) } })
    }

    @Test
    fun theDiceNeedsASeat() {
        game("Dice", "DICE", "APP")
        // Unlike omarOnSeat, no seat is set before entering, so Omar is in the room but not on a
        // seat.
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room)
        tap(screen, 0)
        assertEquals(screen.getString(R.string.on_mic_first), ShadowToast.getTextOfLatestToast())
        assertTrue(groupTexts().none { "DICE_MSG" in it })
    }

    @Test
    fun aTrumpetWrittenInTheRoomIsBroadcastToTheAppButAnEmptyOneIsNot() {
        game("Trumpet", "BROADCAST", "APP")
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity
        // the banner scrolls in and out at once here: caught as it is added
        var trumpet: RoomTrumpetView? = null
        // The listener on the content view keeps the last RoomTrumpetView added. That way the
        // banner is caught even if it is removed again before the wait below runs.
        screen.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { if (child is RoomTrumpetView) trumpet = child }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        tap(screen, 0)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // With the input still empty, the positive button must be disabled, so an empty trumpet
        // cannot be sent.
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        dialog.getInputField().setText("Party on the Nile")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // it leads the recent trumpets (Discover) and comes back from the public group as the room's banner
        assertTrue(AppRun.waitFor { backend.trumpets.map { it.message to it.room } == listOf("Party on the Nile" to room) })
        check(AppRun.waitFor { trumpet != null }) { "no trumpet" }
        assertTrue("Party on the Nile" in AppRun.texts(trumpet!!))
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun playAThirdPartyGameWhoseBridgeOpensTheAppsScreens() {
        game("Fruit", "https://games.example/fruit/index.html", "THIRD_PARTY")
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity
        tap(screen, 0)
        // A THIRD_PARTY game is expected as an H5GameDialog under the fixed tag "HKYS".
        val game = screen.supportFragmentManager.findFragmentByTag("HKYS") as H5GameDialog
        val web = webView(game.requireView())!!
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The loaded game URL must carry the owner's id as uid and his token as token.
        assertEquals(room.owner.id, url.getQueryParameter("uid"))
        assertEquals(room.owner.token, url.getQueryParameter("token"))
        // the page calls the app's bridge
        val app = shadowOf(web).getJavascriptInterface("app") as H5GameDialog.AndroidInterface
        // Runs one bridge call, then takes the oldest started activity not yet taken. It fails
        // with a null error if the call started nothing.
        val opened = { call: () -> Unit -> call(); shadowOf(screen).nextStartedActivity.component!!.className }
        assertEquals(WalletActivity::class.java.name, opened { app.routerInsufficientBalance() })
        assertEquals(FeedBackActivity::class.java.name, opened { app.routerFeedBackPage() })
        assertEquals(UserDetailActivity2::class.java.name, opened { app.routerPersonalCenter("7") })
        // A null user id must still open the user detail screen.
        assertEquals(UserDetailActivity2::class.java.name, opened { app.routerPersonalCenter(null) })
        assertEquals(ChatActivity::class.java.name, opened { app.routerContactUsPage() })
        assertEquals(FriendListActivity::class.java.name, opened { app.routerFriendPage() })
        assertEquals(AnchorCenterActivity::class.java.name, opened { app.routerAnchorCenter("ANCHOR") })
    }

    @Test
    fun openAnH5GameInAHalfSheetAndAFullScreenGame() {
        game("Egg", "https://games.example/egg/index.html", "H5"); game("Race", "https://games.example/race/", "H5", fullScreen = true)
        val screen = AppRun.enterOwnRoom("00198765432", "secret", room) as FragmentActivity
        tap(screen, 0)
        // A non-full-screen H5 game is expected as an H5GameDialog tagged with its own URL.
        val sheet = screen.supportFragmentManager.findFragmentByTag("https://games.example/egg/index.html") as H5GameDialog
        assertEquals("https://games.example/egg/index.html", shadowOf(webView(sheet.requireView())!!).lastLoadedUrl)
        // The sheet is dismissed before the second tap, so it does not stay over the panel.
        sheet.dismiss()
        tap(screen, 1)
        // A fullScreen game starts an activity instead of a dialog, with type "GAME" and the link
        // in key_link.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals("GAME", intent.getStringExtra("type"))
        val url = Uri.parse(intent.getStringExtra("key_link"))
        assertEquals(room.owner.id, url.getQueryParameter("uid"))
        assertEquals(room.owner.token, url.getQueryParameter("token"))
        // substringBefore("?") drops the query checked above, leaving just the game's base URL.
        assertEquals("https://games.example/race/", shadowOf(webView(AppRun.open(intent).window.decorView)!!).lastLoadedUrl!!.substringBefore("?"))
    }
}
