/*
 * Checks what the main screen does on its own after sign-in: the forced-update dialog, the
 * frozen-account dialog and its payment, the end of the session when the IM reports a kick-off or
 * exit_app is posted, and the new-user reward after a first sign-in. Each test shapes the backend
 * (latest version, account status and gold, reward, configuration) before main() or
 * mainFromStart() opens the screen. dialogShowing() polls Robolectric's shown dialogs by text.
 * nextLaunch() starts the splash afresh to see which screen a later launch leads to.
 */
package me.redcircle.yahlla.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.common.utils.InfoUtils
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import java.math.BigDecimal
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.eventOption
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.start.LoginActivity
import me.redcircle.yahlla.mvp.ui.dialogs.FirstDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen's own jobs: 1.2 the version check, 1.3 unfreezing, 1.5 signed out by the server, 2.6 the first-login reward. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Created in startBackend for each test and stopped in stop.
     */
    private lateinit var backend: Backend
    /**
     * Layla's account, the one that signs in. Tests change its status and gold, then read them
     * back after the app acts.
     */
    private lateinit var account: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        account = backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Signs straight in and skips the start screens; mainFromStart is used where the path matters.
     */
    private fun main() = AppRun.main("00112345678", "secret")

    /** From the app's start: splash (configuration), login, phone login, the main screen. */
    private fun mainFromStart(): MainActivity {
        // Each screen is opened from the intent the previous one started, so the chain breaks at
        // the first screen that starts nothing.
        val login = AppRun.open(AppRun.nextIntent(AppRun.splash())!!)
        login.findViewById<View>(R.id.ibn_login_phone).performClick()
        val phone = AppRun.open(AppRun.nextIntent(login)!!)
        phone.findViewById<EditText>(R.id.ed_login_phone_input_number).setText("00112345678")
        phone.findViewById<EditText>(R.id.ed_login_phone_input_password).setText("secret")
        phone.findViewById<View>(R.id.id_submit).performClick()
        // The cast fails the test if phone login leads anywhere but MainActivity.
        return AppRun.open(AppRun.nextIntent(phone)!!) as MainActivity
    }

    /**
     * Null when the splash starts nothing.
     */
    private fun nextLaunch(): String? = AppRun.nextIntent(AppRun.splash())?.component?.className

    private fun dialogShowing(text: String): Dialog? {
        var found: Dialog? = null
        // Polls for up to three seconds for the most recently shown dialog that is still showing
        // and whose views contain text. found keeps the dialog because waitFor only reports
        // whether the check passed.
        AppRun.waitFor(3_000) { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in AppRun.texts(it.window!!.decorView) }?.also { found = it } != null }
        // Null when no such dialog appeared in time, which the no-update test relies on.
        return found
    }

    @Test
    fun `a newer forced release shows the update dialog, which can't be cancelled`() {
        // Sets the latest build number above the app's own and marks the release as forced.
        backend.latestVersion.addProperty("buildVersion", 43)
        backend.latestVersion.addProperty("forceUpdate", true)
        val main = main()

        val dialog = dialogShowing(main.getString(R.string.new_version_found))!!
        // Forced means the dialog cannot be dismissed by the back key or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun `the app's own build shows no update dialog`() {
        main()

        // The backend's latest version is left untouched. The full three-second wait runs before
        // null can be returned.
        assertNull(dialogShowing(RuntimeEnvironment.getApplication().getString(R.string.new_version_found)))
    }

    private fun frozenMain(gold: Int): Activity {
        // FREEZE is set before sign-in, so the main screen finds the account already frozen.
        account.status = "FREEZE"
        account.candy = BigDecimal(gold)
        val main = main()
        // Waits until the app has loaded the balance, so the dialog and the payment work with the
        // gold set here.
        AppRun.waitFor { InfoUtils.getUserCandy() == "$gold" }
        // If the main screen still runs the block handed to eventOption while frozen, the test
        // fails.
        main.eventOption { throw AssertionError("a frozen account went on") }
        val dialog = dialogShowing("frozen")!! as MaterialDialog
        // The dialog states the unblock price of 100 gold. The two tests below rely on it: 300
        // gold leaves 200, and 50 is not enough.
        assertTrue("100 gold" in AppRun.texts(dialog.window!!.decorView))
        // The positive button asks to pay; what follows depends on the gold set above.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        return main
    }

    @Test
    fun `a frozen account pays the unblock price from its gold`() {
        frozenMain(gold = 300)

        assertTrue(AppRun.waitFor { ShadowToast.showedToast("Unblocked") })
        assertEquals("NORMAL", account.status)
        // 300 gold minus the 100 gold price leaves 200, both on the backend and in the app's
        // cached balance.
        assertEquals(BigDecimal(200), account.candy)
        assertEquals("200", InfoUtils.getUserCandy())
    }

    @Test
    fun `a frozen account without enough gold is sent to the wallet`() {
        val main = frozenMain(gold = 50)

        (dialogShowing("Not enough gold") as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(WalletActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        // Nothing is paid, so the account stays frozen.
        assertEquals("FREEZE", account.status)
    }

    @Test
    fun `logged in elsewhere, the session ends and the next launch shows login`() {
        main()
        // Waits until the IM is signed in as this user, so the kick-off reaches a live session.
        AppRun.waitFor { V2TIMManager.getInstance().loginUser == account.id }

        // kickedOffline plays the IM server's notice, and the test requires the app to exit in
        // response.
        assertTrue(AppRun.exits { V2TIMManager.getInstance().kickedOffline() })
        assertTrue(ShadowToast.showedToast("Your account is logged in at another terminal"))
        // The stored login is gone, so a fresh splash leads to login instead of the main screen.
        assertFalse(CacheUtil.isLogin())
        assertEquals(LoginActivity::class.java.name, nextLaunch())
    }

    @Test
    fun `exit_app signs out - IM logged out, stored login cleared, the next launch shows login`() {
        main()
        // Waits for the IM sign-in, so the logout checked below undoes a real session.
        AppRun.waitFor { V2TIMManager.getInstance().loginUser == account.id }

        assertTrue(AppRun.exits { LiveEventBus.get("exit_app", Boolean::class.java).post(true) })
        assertNull(V2TIMManager.getInstance().loginUser)
        assertEquals("", InfoUtils.token)
        assertEquals(LoginActivity::class.java.name, nextLaunch())
    }

    @Test
    fun `the first sign-in shows the new-user reward, and Go enters the new-user room`() {
        // The reward is three of a gift worth 10 candy each, and the dialog shows the quantity as
        // "X3".
        backend.newUserReward = JsonParser.parseString("""{"gift":{"content":{"giftCandy":10},"quantity":3}}""").asJsonObject
        // The new-user room id is read from the configuration as a string, and VoiceRoom holds
        // that same string afterwards.
        backend.config.addProperty("YAFLLA_NEWUSER_ROOM", "101")
        // The reward is reached by the full start path, through splash and phone login, rather
        // than by main().
        val main = mainFromStart()

        // The reward is a dialog fragment, and exactly one must be attached.
        val reward = main.supportFragmentManager.fragments.filterIsInstance<FirstDialog>().single()
        assertEquals("X3", reward.requireView().findViewById<TextView>(R.id.tv_number_gift).text)
        reward.requireView().findViewById<View>(R.id.ib_go).performClick()
        assertEquals(LoadingRoomActivity::class.java.name, AppRun.nextIntent(main)!!.component!!.className)
        assertEquals("101", VoiceRoom.get().enterRoomId)
    }
}
