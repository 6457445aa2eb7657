/*
 * Robolectric tests of the Me tab against an in-process backend with one account, Layla. Each test
 * logs in, opens the tab and checks the tab's view text or the screen that a click starts. The
 * invitation tests go on into the web page the entry opens, then to its share bridge and its
 * toolbar menu. The menu opens the records screen, whose two fragments list the people Layla
 * invited and what each earned. Every screen is closed before the backend stops.
 */
package me.redcircle.yahlla.attach.main.me

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.calverex.backend.Backend
import com.calverex.backend.addGiftPack
import com.calverex.backend.follow
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.InviteRecordActivity
import me.redcircle.yahlla.attach.me.InviteRecordBillFragment
import me.redcircle.yahlla.attach.me.InviteRecordFragment
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab: my summary from the backend and the screens its entries open; inviting friends; my invitation records. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    private lateinit var backend: Backend
    /**
     * Every test logs in as this account, whose phone and password meTab uses.
     */
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    private fun meTab(): Pair<MainActivity, View> {
        // The Me tab's fragment only exists once its navigation entry has been clicked.
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single().requireView()
    }

    /**
     * Reads a TextView's text as a String, so it can be compared with a plain string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `the Me tab shows my name, ID, counters, signature and the first-recharge offer`() {
        val omar = backend.addAccount("00112345679", "secret", "Omar")
        val sara = backend.addAccount("00112345670", "secret", "Sara")
        // Layla follows Omar, and Omar and Sara follow Layla. That gives 2 followers and 1
        // following; Omar, followed both ways, makes the 1 friend.
        backend.follow(layla, omar)
        backend.follow(omar, layla)
        backend.follow(sara, layla)
        layla.visitors += sara
        layla.signature = "Hello world"
        // With a first-recharge pack set, the recharge entry reads "First recharge".
        backend.firstRechargePack = backend.addGiftPack("first", "0.99", 1000, emptyMap())
        val (_, me) = meTab()

        // The counters come from the backend after the tab opens, so the test waits on one of them
        // before checking the rest.
        assertTrue(AppRun.waitFor { me.text(R.id.tv_me_followers) == "2" })
        assertEquals("1", me.text(R.id.tv_me_following))
        assertEquals("1", me.text(R.id.tv_me_friends))
        assertEquals("Layla", me.text(R.id.tv_me_name))
        assertEquals("ID: ${layla.account}", me.text(R.id.tv_me_account))
        assertTrue(AppRun.waitFor { me.text(R.id.tv_me_recharge) == "First recharge" })
        // The signature is checked in InfoUtils' stored user info, not on a view.
        assertEquals("Hello world", InfoUtils.getSignature())
    }

    @Test
    fun `each entry of the Me tab opens its screen`() {
        val (main, me) = meTab()
        // Each view id maps to the screen class it should start, relative to the app's package;
        // three entries open the same web screen.
        val entries = mapOf(
            R.id.tv_me_setting to "attach.me.SettingActivity2",
            R.id.tv_me_store to "attach.store.StoreActivity",
            R.id.tv_me_aristocracy to "attach.me.aristocracy.AristocracyActivity",
            R.id.tv_me_language to "attach.me.LanguageSettingActivity",
            R.id.tv_me_family to "attach.family.FamilyRankActivity",
            R.id.tv_me_invite_friends to "mvp.ui.activity.web.ExploreWebActivity",
            R.id.tv_me_decorations to "attach.store.BadgeActivity",
            R.id.tv_me_level to "mvp.ui.activity.main.me.personal.LevelActivity",
            R.id.tv_me_badge to "mvp.ui.activity.main.me.personal.MedalActivity",
            R.id.tv_me_host_center to "mvp.ui.activity.web.ExploreWebActivity",
            R.id.tv_me_cp to "mvp.ui.activity.web.ExploreWebActivity",
            R.id.layout_me_recharge to "mvp.ui.activity.main.me.personal.WalletActivity",
            R.id.id_tool_2 to "mvp.ui.activity.main.me.personal.RelationshipActivity",
            R.id.id_image_view to "attach.me.UserDetailActivity2",
            R.id.tv_me_daily_task to "attach.me.DailyTaskActivity"
        )
        // The clicks are checked one at a time, each against the next intent started, so the map's
        // order is also the expected launch order.
        entries.forEach { (id, screen) ->
            me.findViewById<View>(id).performClick()
            // The `?.` turns a click that starts nothing into a failed comparison with null
            // instead of a crash.
            assertEquals("me.redcircle.yahlla.$screen", AppRun.nextIntent(main)?.component?.className)
        }
    }

    @Test
    fun `invite friends opens the invitation page, whose share call opens the share sheet`() {
        // The invitation page's address comes from this config property; the page loads it with a
        // query string added after '?'.
        backend.config.addProperty("INVITATION_LINK", "https://web.app.example/#/invite")
        val (main, me) = meTab()
        me.findViewById<View>(R.id.tv_me_invite_friends).performClick()
        val page = AppRun.open(AppRun.nextIntent(main)!!)
        // Follows each first child down from the web view container until it reaches the WebView
        // itself.
        val web = generateSequence(page.findViewById<ViewGroup>(R.id.id_web_view) as View) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<WebView>().first()
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://web.app.example/#/invite?"))

        // The page's script interface is registered under the name "app", and its method is called
        // by reflection because its class is not referenced here.
        val bridge = shadowOf(web).getJavascriptInterface("app")
        // The call passes a path carrying Layla's account as the invite code.
        bridge.javaClass.getMethod("routerShareUserInfo", String::class.java).invoke(bridge, "invite?code=${layla.account}")
        val share = AppRun.nextIntent(page)!!
        // The share is wrapped in a chooser, and the actual send intent travels in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text keeps the path passed in, but on a different host than the
        // INVITATION_LINK address.
        assertEquals("https://web.share-host.example/#/invite?code=${layla.account}", text)
    }

    @Test
    fun `the invitation page's menu opens my invitees and their income`() {
        // Each invitee earns Layla this reward, which the income list shows as "+50".
        backend.config.addProperty("INVITE_REWARD", 50)
        // two who signed up with my code, each with the avatar the sign-up asks for
        val avatar = android.net.Uri.fromFile(java.io.File("src/main/res/mipmap/ic_avatar_placeholder.png").absoluteFile).toString()
        // Rows show the sign-up day in MM/dd/yyyy with the default locale; both accounts are made
        // now, so that day is today.
        val today = java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        // invitedBy ties both new accounts to Layla, so they are her invitees.
        val omar = backend.addAccount("00112345679", "secret", "Omar").apply { invitedBy = layla; this.avatar = avatar }
        backend.addAccount("00112345670", "secret", "Sara").apply { invitedBy = layla; this.avatar = avatar }
        val (main, me) = meTab()
        me.findViewById<View>(R.id.tv_me_invite_friends).performClick()
        val page = AppRun.open(AppRun.nextIntent(main)!!)
        val menu = page.findViewById<Toolbar>(R.id.id_tool_bar).menu as MenuBuilder
        // The toolbar menu's first item opens the invitation records.
        menu.performItemAction(menu.getItem(0), 0)

        val records = AppRun.open(AppRun.nextIntent(page)!!) as InviteRecordActivity
        // Finds the list inside the single fragment of the given type, so the people and income
        // pages are read separately.
        fun list(type: Class<*>) = records.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val people = list(InviteRecordFragment::class.java)
        val bill = list(InviteRecordBillFragment::class.java)
        assertTrue(AppRun.row(people, "ID: ${omar.account}") != null)
        // The lists load on their own; the test waits until each shows both invitees.
        assertTrue(AppRun.waitFor { people.childCount == 2 && bill.childCount == 2 })
        assertTrue(AppRun.row(bill, "+50") != null)
        // both lists show the day they signed up
        assertTrue(listOf(people, bill).all { list -> (0 until list.childCount).all { today in AppRun.texts(list.getChildAt(it)) } })
        // made anew from its saved state, the screen gets its pages back
        val again = AppRun.restore(records) as InviteRecordActivity
        // The restored screen gets its fragments back from the saved state, the income page among
        // them.
        assertTrue(again.supportFragmentManager.fragments.any { it is InviteRecordBillFragment })
    }
}
