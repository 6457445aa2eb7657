/*
 * Exercises the voice room chat against the in-process backend and the IM SDK used by these tests.
 * Most tests put the second account in the owner's room: the owner's side opens first, then the
 * visitor logs in and enters by room id. A message the visitor sends is checked twice, as a row in
 * the chat list and as a custom message in the room's IM group, which groupMessages reads back.
 * Messages from others are injected into that group with receive, the way the owner's app would
 * send them. Purchase tests seed candy on the account and read the backend balance and owner lists
 * afterwards.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.Emoticon
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainConst
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.ChatRoomLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.emoticon.EmoticonPageItemFragment
import me.redcircle.yahlla.mvp.ui.dialogs.IMDialog
import me.redcircle.yahlla.mvp.ui.dialogs.InputTextMsgDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The room chat: text and @mention, photos, emoticons and paid packs, clearing, the IM inbox. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomChatTest {

    private lateinit var backend: Backend
    private lateinit var omar: Backend.Account
    private lateinit var layla: Backend.Account
    private lateinit var room: Backend.Room

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        omar = backend.addAccount("00198765432", "secret", "Omar")
        layla = backend.addAccount("00112345678", "secret", "Layla")
        // Every room test uses this room, owned by the owner account.
        room = backend.addRoom(omar, "Nile chat")
        // the app's emoticon cache lives as long as the process: each test is a new start
        MainConst.ListCache.emoticonListRefresh = true
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** Omar has his room open (a second user of the same backend, TRTC and IM); Layla enters it from the app's start. */
    private fun laylaInOmarsRoom(): VoiceRoomBaseActivity {
        // The owner's side is opened before the visitor logs in, so the room is already open when
        // it is entered by id.
        AppRun.ownerOpens(room)
        return AppRun.enterRoom(AppRun.main("00112345678", "secret"), room.id) as VoiceRoomBaseActivity
    }

    private fun omarInHisRoom(): VoiceRoomBaseActivity {
        return AppRun.enterOwnRoom("00198765432", "secret", room) as VoiceRoomBaseActivity
    }

    private fun chat(screen: Activity) = screen.findViewById<ChatRoomLayout2>(R.id.mChatRoomLayout)

    /** What the room's IM group holds (what the others in the room receive), as texts, oldest first. */
    private fun groupMessages(): List<V2TIMMessage> {
        var list = listOf<V2TIMMessage>()
        // Asks for up to 100 messages. The history arrives newest first and onSuccess reverses it.
        // The function returns whatever the callback set by the time the call returns, and an
        // empty list on error.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(room.id, 100, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { list = t.reversed() }
            override fun onError(code: Int, desc: String?) {}
        })
        return list
    }

    /**
     * Messages without a custom element, such as image messages, are dropped; each custom
     * payload's bytes are decoded into a String.
     */
    private fun groupTexts() = groupMessages().mapNotNull { it.customElem?.data?.let { data -> String(data) } }

    /** A room chat message of Omar's, as his app sends it to the room's group (SendMessage: command 30). */
    private fun omarSays(type: String, text: String) {
        // The chat message is a JSON string nested as the "message" property of the outer object.
        // Gson escapes it when the outer object is serialized.
        val message = """{"type":"$type","userProfile":{"id":"${omar.id}","userNickname":"Omar"},"data":{"text":"$text"}}"""
        val json = com.google.gson.JsonObject().apply { addProperty("command", "30"); addProperty("message", message) }
        // Delivered to the room's group as if the owner's account had sent it.
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(json.toString().toByteArray()))
    }

    /** The input bar's message field opens the input dialog. */
    private fun openInput(screen: Activity): InputTextMsgDialog {
        screen.findViewById<View>(R.id.tv_input_show_message).performClick()
        // The cast fails if a dialog other than the input dialog opened last.
        return ShadowDialog.getLatestDialog() as InputTextMsgDialog
    }

    private fun send(dialog: Dialog, text: String) {
        // Appends to the field's current text, so a mention already placed there by the @ button
        // stays in front of the typed words.
        dialog.findViewById<EditText>(R.id.et_input_message).apply { setText(this.text.toString() + text) }
        dialog.findViewById<View>(R.id.confrim_btn).performClick()
        // Idling the main looper runs the work the send posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The first page of emoticons of the input bar's emoticon dialog, once shown. */
    private fun faces(screen: FragmentActivity): RecyclerView {
        screen.findViewById<View>(R.id.ib_emjin_face).performClick()
        var list: RecyclerView? = null
        AppRun.waitFor {
            val dialog = screen.supportFragmentManager.findFragmentByTag("EmoticonDialog")
            // Emoticon pages sit two fragment levels inside the dialog: the dialog's children,
            // then each child's own children.
            list = dialog?.childFragmentManager?.fragments?.flatMap { it.childFragmentManager.fragments }
                ?.filterIsInstance<EmoticonPageItemFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.takeIf { it.childCount > 0 }
            list != null
        }
        return checkNotNull(list) { "no emoticons shown" }
    }

    /** The more-options dialog (opened through the title bar's listener, VoiceRoomBaseActivity.onMore): its item [text]. */
    private fun moreOption(screen: FragmentActivity, text: Int) {
        var options: View? = null
        AppRun.waitFor { options = screen.supportFragmentManager.findFragmentByTag("RoomMoreOptionDialog")?.view; options != null }
        // A missing option fails with its text instead of a bare null.
        checkNotNull(AppRun.row(options!!.findViewById(R.id.recycler_view), screen.getString(text))) { "no option ${screen.getString(text)}" }.performClick()
    }

    @Test
    fun sendATextMessageAndReadTheOthers() {
        val screen = laylaInOmarsRoom()
        send(openInput(screen), "Hello Nile")
        assertNotNull(AppRun.row(chat(screen), "Hello Nile"))
        // The group copy carries the TEXT_MSG type along with the text.
        assertTrue(groupTexts().any { "Hello Nile" in it && "TEXT_MSG" in it })
        omarSays("WELCOME", "Omar") // his entry's welcome (sendFirsMsg) has no chat row
        omarSays("TEXT_MSG", "Welcome Layla")
        assertNotNull(AppRun.row(chat(screen), "Welcome Layla"))
    }

    @Test
    fun mentionAUserFromTheirCard() {
        val screen = laylaInOmarsRoom()
        // Posting a user id on the card event opens that user's card.
        LiveEventBus.get<String>(VoiceRoom.EVENT_ROOM_USER_CARD).post(omar.id)
        var at: View? = null
        AppRun.waitFor {
            val card = ShadowDialog.getLatestDialog()?.window?.decorView
            // Waits until the @ button is shown and the card shows the name, so a card that has
            // not finished loading is not used.
            at = card?.findViewById<View>(R.id.iv_dialog_user_card_at)?.takeIf { it.isShown && AppRun.textView(card, "Omar") != null }
            at != null
        }
        at!!.performClick()
        var input: InputTextMsgDialog? = null
        // The @ tap opens an input dialog, and the last one still showing is the one to type into.
        AppRun.waitFor { input = ShadowDialog.getShownDialogs().filterIsInstance<InputTextMsgDialog>().lastOrNull { it.isShowing }; input != null }
        // Because send appends, the message is the mention followed by the words, and it goes out
        // as AT_TEXT_MSG.
        send(input!!, "see you at 10:30")
        assertNotNull(AppRun.row(chat(screen), "@Omar"))
        assertTrue(groupTexts().any { "AT_TEXT_MSG" in it && "@Omar" in it && "see you at 10:30" in it })
    }

    @Test
    fun aTouristMayNotTextWhenTheRoomForbidsIt() {
        // Set before entering, so the room's settings already forbid visitor messages when the
        // visitor joins.
        room.touristMsg = false
        val screen = laylaInOmarsRoom()
        send(openInput(screen), "Hello Nile")
        // The refusal happens on the device: a toast, no chat row and nothing sent to the group.
        assertEquals(screen.getString(R.string.administrator_not_allow_message), ShadowToast.getTextOfLatestToast())
        assertNull(AppRun.row(chat(screen), "Hello Nile"))
        assertFalse(groupTexts().any { "Hello Nile" in it })
    }

    @Test
    fun sendAPhotoToTheRoom() {
        // Level 5 passes the photo gate; the next test leaves the level unset and is refused.
        layla.wealthLevel = 5
        val screen = laylaInOmarsRoom()
        openInput(screen).findViewById<View>(R.id.tv_photo).performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val photo = File(screen.cacheDir, "nile.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Given the photo, the app sends an image message, and a PHOTO_MSG whose text carries that
        // image's URL.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(AppRun.waitFor { groupMessages().any { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE } })
        val url = groupMessages().first { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE }.imageElem.imageList.first().url
        assertTrue(groupTexts().any { "PHOTO_MSG" in it && url in it })
        // as Omar's app shows it: an image bubble
        omarSays("PHOTO_MSG", url)
        // Polls the chat rows for one that holds an image view.
        assertTrue(AppRun.waitFor { (0 until chat(screen).childCount).any { chat(screen).getChildAt(it).findViewById<View>(R.id.id_image_view) != null } })
    }

    @Test
    fun aPhotoNeedsWealthLevelFive() {
        val screen = laylaInOmarsRoom()
        openInput(screen).findViewById<View>(R.id.tv_photo).performClick()
        assertEquals(screen.getString(R.string.wealth_must_be), ShadowToast.getTextOfLatestToast())
        // generateSequence drains the recorded started activities until null, and none of them may
        // be a chooser.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun sendAnEmoticonToTheChat() {
        // A price of 0 makes the pack free, so a tap sends the emoticon without any purchase
        // dialog.
        backend.emoticons += Emoticon("1", "Smiles", 0, listOf("http://images.example/smile.svga"))
        val screen = laylaInOmarsRoom()
        faces(screen).getChildAt(0).performClick()
        // msgList is the app's own chat list; the group check on the next line confirms the
        // emoticon also reached the other users.
        assertTrue(AppRun.waitFor { VoiceRoom.get().msgList.any { it.type == RoomMessageType.FACE && it.data.text == "http://images.example/smile.svga" } })
        assertTrue(groupTexts().any { "FACE" in it && "smile.svga" in it })
    }

    @Test
    fun buyAPaidEmoticonPack() {
        // 150 candy for a 100 pack, which leaves the 50 asserted below.
        layla.candy = 150.toBigDecimal()
        val cats = Emoticon("2", "Cats", 100, listOf("http://images.example/cat.svga")).also { backend.emoticons += it }
        val screen = laylaInOmarsRoom()
        faces(screen).getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppRun.waitFor { layla in cats.owners })
        assertEquals(50.toBigDecimal(), layla.candy)
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.successful_purchase) })
    }

    @Test
    fun tooLittleGoldForAPack() {
        // 50 candy is below the pack's price of 100, so an alert about gold appears instead of the
        // purchase confirmation.
        layla.candy = 50.toBigDecimal()
        val cats = Emoticon("2", "Cats", 100, listOf("http://images.example/cat.svga")).also { backend.emoticons += it }
        val screen = laylaInOmarsRoom()
        faces(screen).getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(screen.getString(R.string.insufficient_gold) in AppRun.texts(dialog.window!!.decorView))
        assertTrue(cats.owners.isEmpty())
    }

    @Test
    fun theOwnerClearsEveryonesMessages() {
        val screen = omarInHisRoom()
        send(openInput(screen), "Old news")
        assertNotNull(AppRun.row(chat(screen), "Old news"))
        screen.onMore()
        moreOption(screen, R.string.clear_message)
        // Clearing empties the owner's chat adapter and posts a payload with "cmd":"33" to the
        // group.
        assertTrue(AppRun.waitFor { chat(screen).adapter!!.itemCount == 0 })
        assertTrue(groupTexts().any { "\"cmd\":\"33\"" in it })
    }

    @Test
    fun theOwnersClearEmptiesTheAudiencesChat() {
        val screen = laylaInOmarsRoom()
        omarSays("TEXT_MSG", "Old news")
        assertNotNull(AppRun.row(chat(screen), "Old news"))
        // A clear payload of the shape the previous test finds in the group, injected as if the
        // owner had sent it.
        val clear = """{"businessID":"TRTCVoiceRoom","action":"custom","cmd":"33","message":""}"""
        V2TIMManager.getInstance().receive(omar.id, "Omar", room.id, V2TIMManager.getMessageManager().createCustomMessage(clear.toByteArray()))
        assertTrue(AppRun.waitFor { chat(screen).adapter!!.itemCount == 0 })
    }

    @Test
    fun openTheInboxFromTheInputBarAndTheMoreOptions() {
        val screen = laylaInOmarsRoom()
        screen.findViewById<View>(R.id.ib_im).performClick()
        assertTrue(AppRun.waitFor { (screen.supportFragmentManager.findFragmentByTag("IMDialog") as? IMDialog)?.isVisible == true })
        (screen.supportFragmentManager.findFragmentByTag("IMDialog") as IMDialog).dismiss()
        screen.onMore()
        moreOption(screen, R.string.message)
        assertTrue(AppRun.waitFor { screen.supportFragmentManager.fragments.any { it is IMDialog && it.isVisible } })
    }
}
