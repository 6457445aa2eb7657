/*
 * Opens SettingActivity2 from the Me tab as Layla, with Omar as a second account, and checks which
 * entries her roles reveal and where each one leads. Roles are seeded on the backend (anchorRole,
 * freightAgent, bd). settings() waits until the view model's three role values are loaded before
 * any entry is checked. Anchor statistics come from the two broadcasts that broadcasting() adds,
 * and stats reads the first row of each AnchorCenterFragment page. The other tests cover sign-out,
 * which must end the app and send the next launch to login, unblocking a blocked user, and the
 * agreement page.
 */
package me.redcircle.yahlla.attach.me

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calverex.backend.Backend
import com.calverex.backend.Broadcast
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.main.me.MeFragment2
import me.redcircle.yahlla.mvp.ui.activity.start.LoginActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.activity.web.WebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen (Me tab): the anchor centre, an agent's anchors, the freight and BD pages; sign out; the blacklist; the agreement. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account
    private lateinit var omar: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        omar = backend.addAccount("00198765432", "secret", "Omar")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /** The Me tab's settings entry, once the screen has the user's roles. */
    private fun settings(): Activity {
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_setting).performClick()
        val settings = AppRun.open(AppRun.nextIntent(main)!!)
        // These three LiveData values decide which entries are shown; isShown checks made before
        // all are non-null could see the unloaded layout. waitFor's result is not checked, so a
        // role that never loads surfaces as a later failed assertion.
        val roles = (settings as SettingActivity2).mViewModel.run { listOf(reqResultLive, isFreightLive, isShowBD) }
        AppRun.waitFor { roles.all { it.value != null } }
        return settings
    }

    /**
     * Asserts the entry is visible before clicking. It returns the started class name and the
     * key_link extra joined by a space, so one assertEquals covers both.
     */
    private fun click(screen: Activity, id: Int): String {
        val entry = screen.findViewById<View>(id)
        assertTrue(entry.isShown)
        entry.performClick()
        return AppRun.nextIntent(screen)!!.run { component!!.className + " " + getStringExtra("key_link") }
    }

    /** The texts of the first row of the daily and the monthly page of the anchor centre [screen] opens. */
    private fun stats(screen: Activity): List<Set<String>> {
        val centre = AppRun.open(AppRun.nextIntent(screen)!!) as FragmentActivity
        val pages = centre.supportFragmentManager.fragments.filterIsInstance<AnchorCenterFragment>()
        // Each page's first row containing mins is split into lines. The Set ignores order and
        // duplicates, and blank lines are removed.
        return pages.map { AppRun.texts(AppRun.row(it.requireView().findViewById(R.id.recycler_view), "mins")!!).lines().toSet() - "" }
    }

    private fun broadcasting(anchor: Backend.Account) {
        anchor.broadcasts += Broadcast("20261201", 60, 30, 500, 120)
        anchor.broadcasts += Broadcast("20261202", 15, 0, 40, 10)
    }

    @Test
    fun `an anchor sees its broadcast statistics by day and by month`() {
        layla.anchorRole = "ANCHOR"
        broadcasting(layla)
        val settings = settings()

        settings.findViewById<View>(R.id.tv_setting_broadcast).performClick()

        // The daily page's first row is the later day, 02 of /12, with its 15 and 0 mins and 40
        // and 10 coins. The monthly row adds up both days: 500+40=540 and 120+10=130 coins,
        // 30+0=30 mins, and 105 = 60+30+15+0 mins.
        assertEquals(listOf(setOf("02", "/12", "15 mins", "0 mins", "40 coins", "10 coins"), setOf("12", "/2026", "105 mins", "30 mins", "540 coins", "130 coins")),
            stats(settings))
    }

    @Test
    fun `an agent's anchor opens that anchor's statistics`() {
        layla.anchorRole = "AGENT"
        layla.anchors += omar
        broadcasting(omar)
        val settings = settings()
        settings.findViewById<View>(R.id.tv_setting_broadcast).performClick()
        val agent = AppRun.open(AppRun.nextIntent(settings)!!)

        // The agent's list holds its anchors. Tapping Omar opens the centre for Omar's broadcasts,
        // whose daily page shows his 15 mins.
        AppRun.row(agent.findViewById(R.id.recycler_view), "Omar")!!.performClick()

        assertTrue("15 mins" in stats(agent)[0])
    }

    @Test
    fun `a user with no role sees no anchor, freight or BD entry`() {
        val settings = settings()

        // isShown is false also when a parent is hidden, so this proves the entry cannot be seen,
        // not how it was hidden.
        assertFalse(settings.findViewById<View>(R.id.tv_setting_broadcast).isShown)
        assertFalse(settings.findViewById<View>(R.id.tv_setting_freight).isShown)
        assertFalse(settings.findViewById<View>(R.id.tv_setting_bd).isShown)
    }

    @Test
    fun `a freight agent opens the shipping-agent page, a BD the BD agents page`() {
        layla.freightAgent = true
        layla.bd = true
        val settings = settings()

        // Both pages are paths under AppConfig.mBaseH5Url, passed to ExploreWebActivity as
        // key_link.
        assertEquals("${ExploreWebActivity::class.java.name} ${AppConfig.mBaseH5Url}shipping-agent", click(settings, R.id.tv_setting_freight))
        assertEquals("${ExploreWebActivity::class.java.name} ${AppConfig.mBaseH5Url}bd_agent_list", click(settings, R.id.tv_setting_bd))
    }

    @Test
    fun `sign out ends the session and the next launch shows login`() {
        val settings = settings()
        settings.findViewById<View>(R.id.tv_setting_sign_out).performClick()

        // Sign-out asks first in a MaterialDialog; the latest dialog shown is taken to be that
        // one.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue("Are you sure you want to sign out?" in AppRun.texts(dialog.window!!.decorView))

        // The positive button must make the app exit, as AppRun.exits reports it. Afterwards the
        // login flag and the token are cleared, and a fresh launch from the splash screen goes to
        // LoginActivity.
        assertTrue(AppRun.exits { dialog.getActionButton(WhichButton.POSITIVE).performClick() })
        assertFalse(CacheUtil.isLogin())
        assertEquals("", InfoUtils.token)
        assertEquals(LoginActivity::class.java.name, AppRun.nextIntent(AppRun.splash())?.component?.className)
    }

    @Test
    fun `a blocked user is listed and unblocked`() {
        layla.blacklist += omar
        val settings = settings()
        settings.findViewById<View>(R.id.tv_setting_black_list).performClick()
        val blacklist = AppRun.open(AppRun.nextIntent(settings)!!)
        val list = blacklist.findViewById<RecyclerView>(R.id.recycler_view)

        // Each blacklist row has its own id_submit button. Three things are checked afterwards:
        // the row leaves the list, the backend's blacklist empties, and the successful toast
        // appears.
        AppRun.row(list, "Omar")!!.findViewById<View>(R.id.id_submit).performClick()

        assertTrue(AppRun.waitFor { "Omar" !in AppRun.texts(list) })
        assertTrue(layla.blacklist.isEmpty())
        assertEquals(blacklist.getString(R.string.successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `the user agreement opens in the web view`() {
        val settings = settings()
        settings.findViewById<View>(R.id.tv_agreement).performClick()

        val page = AppRun.nextIntent(settings)!!
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        // The agreement goes to WebviewActivity under a url extra, unlike the key_link extra the
        // ExploreWebActivity pages carry.
        assertEquals("https://web.policy-site.example/policy/app/user-agreement.html", page.getStringExtra("url"))
    }
}
