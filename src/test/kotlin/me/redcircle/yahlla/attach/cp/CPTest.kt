/*
 * Drives the CP flows against a Backend holding two accounts that are friends of each other, then
 * checks the backend's state together with what the screens show. The invitation tests go through
 * invitation(), which logs in as layla and opens the friend list in CP mode until the "inviteCp"
 * dialog appears, and through send, which types and submits. The answer tests go through answer(),
 * which seeds a pending invitation and opens the chat until the "processCP" dialog appears. The
 * remaining tests start from the Me tab and follow the intents its entries start. startBackend and
 * stop run around each test, so every test gets fresh accounts.
 */
package me.redcircle.yahlla.attach.cp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.CpInvitation
import com.calverex.backend.addFamily
import com.calverex.common.utils.InfoUtils
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.FamilyActivity
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Inviting a friend as CP; answering a CP invitation from the chat's banner; the Me tab's CP space
 * page (the home's CP ranking icon: PopularFragmentTest). */
@RunWith(RobolectricTestRunner::class)
class CPTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
        // Friendship is set on both accounts, so each account lists the other.
        layla.friends += omar
        omar.friends += layla
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Returns whether the latest toast reads text before AppRun.waitFor gives up; the tests assert
     * on that result.
     */
    private fun toast(text: String) = AppRun.waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** The CP invitation to Omar, opened as the H5 pages' friend page (CP) opens it once Omar is picked. */
    private fun invitation(): DialogFragment {
        AppRun.main("00112345678", "secret")
        // Waits until the app has stored layla's gold as the backend holds it, so the dialog
        // checks the balance each test set.
        AppRun.waitFor { InfoUtils.getUserCandy() == layla.candy.toInt().toString() }
        val friends = AppRun.open(Intent(RuntimeEnvironment.getApplication(), FriendListActivity::class.java)
            .putExtra("orange", "CP").putExtra("list_type", "list_friend")) as FragmentActivity
        // In CP mode, tapping omar's row is what opens the invitation dialog tagged "inviteCp".
        AppRun.row(friends.findViewById<RecyclerView>(R.id.recycler_view), "Omar")!!.performClick()
        // The dialog is returned only once its view exists, so callers can look up its fields
        // right away.
        AppRun.waitFor { friends.supportFragmentManager.findFragmentByTag("inviteCp")?.view != null }
        return friends.supportFragmentManager.findFragmentByTag("inviteCp") as DialogFragment
    }

    private fun send(dialog: DialogFragment, text: String) {
        dialog.requireView().findViewById<EditText>(R.id.id_edit_text).setText(text)
        // Tapping id_liner_layout submits the words typed into id_edit_text.
        dialog.requireView().findViewById<View>(R.id.id_liner_layout).performClick()
    }

    @Test
    fun `a friend invited as CP gets the invitation, paid in gold`() {
        layla.candy = BigDecimal(300)
        val dialog = invitation()
        AppRun.waitFor { dialog.requireView().findViewById<TextView>(R.id.id_user_name).text == "Omar" }
        // The dialog shows a price of 100 gold; with the 300 set above, a sent invitation leaves
        // 200.
        assertEquals("100", dialog.requireView().findViewById<TextView>(R.id.id_text_view).text.toString())

        send(dialog, "Be my CP")
        // Sending closes the dialog, and either flag shows that it is going away.
        assertTrue(AppRun.waitFor { dialog.isRemoving || dialog.dialog == null })
        // There must be exactly one invitation from layla to omar, and it must carry the typed
        // words.
        assertEquals(listOf("Be my CP"), backend.cpInvitations.filter { it.from == layla && it.to == omar }.map { it.text })
        assertEquals(BigDecimal(200), layla.candy)
    }

    @Test
    fun `without enough gold no invitation goes`() {
        layla.candy = BigDecimal(50)
        // 50 is below the price of 100, so sending must stop at the gold check.
        send(invitation(), "Be my CP")

        assertTrue(toast(RuntimeEnvironment.getApplication().getString(R.string.candy_is_not_enough)))
        assertTrue(backend.cpInvitations.isEmpty())
    }

    @Test
    fun `an invitation without words is not sent`() {
        layla.candy = BigDecimal(300)
        // Only a space is typed, so it counts as no words even though layla can pay.
        send(invitation(), " ")

        assertTrue(toast(RuntimeEnvironment.getApplication().getString(R.string.please_enter_content)))
        assertTrue(backend.cpInvitations.isEmpty())
    }

    /** The chat with Omar, as a profile's chat button opens it, with his CP invitation pending: its banner's [button] tapped. */
    private fun answer(button: Int): Pair<FragmentActivity, DialogFragment> {
        // The invitation goes from omar to layla, so layla, who logs in next, is the one who
        // answers it.
        backend.cpInvitations += CpInvitation("cp-1", omar, layla, "Be my CP")
        AppRun.main("00112345678", "secret")
        val intent = Intent("com.calverex.yahlla.app.chat").putExtra("user_name", "Omar").putExtra("user_id", omar.id).putExtra("chat_type", 1)
        // Resolves the chat action through the package manager to the activity that handles it, so
        // the intent can be made explicit before AppRun.open starts it.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        val chat = AppRun.open(intent.setComponent(ComponentName(info.packageName, info.name))) as FragmentActivity
        // The banner's buttons are tapped only after the banner has become visible.
        AppRun.waitFor { chat.findViewById<View>(R.id.layout_chat_cp_process).visibility == View.VISIBLE }
        chat.findViewById<View>(button).performClick()
        AppRun.waitFor { chat.supportFragmentManager.findFragmentByTag("processCP")?.view != null }
        return chat to chat.supportFragmentManager.findFragmentByTag("processCP") as DialogFragment
    }

    private fun banner(chat: Activity) = chat.findViewById<View>(R.id.layout_chat_cp_process).visibility

    @Test
    fun `a CP invitation agreed from the chat's banner makes us CPs`() {
        // The agree dialog's id_sure sends the words already in its field; the empty-answer test
        // clears them to show they are needed.
        val (chat, dialog) = answer(R.id.tv_cp_chat_agree)
        dialog.requireView().findViewById<View>(R.id.id_sure).performClick()

        // The pairing is checked on both accounts, and the banner hides once the answer is taken.
        assertTrue(AppRun.waitFor { layla.cp == omar && banner(chat) == View.GONE })
        assertEquals(layla, omar.cp)
        assertTrue(backend.cpInvitations.isEmpty())
        assertTrue(AppRun.waitFor { chat.getString(R.string.cp_agree_success) in AppRun.texts(chat.window.decorView) })
    }

    @Test
    fun `a CP invitation refused from the chat's banner is gone`() {
        val (chat, dialog) = answer(R.id.tv_cp_chat_refuse)
        dialog.requireView().findViewById<View>(R.id.id_sure).performClick()

        assertTrue(AppRun.waitFor { backend.cpInvitations.isEmpty() && banner(chat) == View.GONE })
        assertNull(layla.cp)
        assertTrue(AppRun.waitFor { chat.getString(R.string.refuse_succeed) in AppRun.texts(chat.window.decorView) })
    }

    @Test
    fun `an answer without words is not sent`() {
        val (chat, dialog) = answer(R.id.tv_cp_chat_agree)
        // Clearing the prefilled words makes the send stop at the content check.
        dialog.requireView().findViewById<EditText>(R.id.id_edit_text).setText("")
        dialog.requireView().findViewById<View>(R.id.id_sure).performClick()

        assertTrue(toast(chat.getString(R.string.please_enter_content)))
        // The invitation is still pending, and the banner stays up for another answer.
        assertEquals(1, backend.cpInvitations.size)
        assertEquals(View.VISIBLE, banner(chat))
    }

    @Test
    fun `the Me tab's CP entry opens the CP space page`() {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // The Me tab's content is the single MeFragment2 among the main screen's fragments.
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.tv_me_cp).performClick()

        val space = AppRun.nextIntent(main)!!
        assertEquals(ExploreWebActivity::class.java.name, space.component!!.className)
        // The CP space is a web page: ExploreWebActivity with the page's address in key_link.
        assertEquals("https://web.app.example/#/cp_space", space.getStringExtra("key_link"))
    }

    @Test
    fun `my profile shows my CP and my family, and opens the CP space and the family`() {
        // Pairs the two accounts three days and one minute back, so the profile counts "3 days".
        layla.cp = omar; omar.cp = layla; layla.cpSince = System.currentTimeMillis() - 3 * 86_400_000L - 60_000
        // layla founds the family and is its only member, which the profile shows as "1/20".
        backend.addFamily(layla, "Falcons")
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // The avatar on the Me tab opens layla's own profile.
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView().findViewById<View>(R.id.id_image_view).performClick()
        val profile = AppRun.open(AppRun.nextIntent(main)!!)

        assertTrue(AppRun.waitFor { profile.findViewById<TextView>(R.id.tv_user_detail_cp_date).text == "3 days" })
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.group_user_detail_cp).visibility)
        assertTrue(AppRun.waitFor { profile.findViewById<TextView>(R.id.tv_user_detail_family_name).text == "Falcons" })
        assertEquals("1/20", profile.findViewById<TextView>(R.id.tv_user_detail_family_number).text.toString())
        profile.findViewById<View>(R.id.tv_user_detail_cp_zone).performClick()
        // The profile's CP zone leads to the same cp_space page as the Me tab's entry.
        assertTrue(AppRun.nextIntent(profile)!!.getStringExtra("key_link")!!.endsWith("#/cp_space"))
        profile.findViewById<View>(R.id.layout_user_detail_family).performClick()
        assertEquals(FamilyActivity::class.java.name, AppRun.nextIntent(profile)!!.component!!.className)
    }
}
