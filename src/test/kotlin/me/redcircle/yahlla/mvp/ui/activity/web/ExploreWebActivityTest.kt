/*
 * Robolectric tests of ExploreWebActivity, the app's in-app web page screen, checking the URL its
 * WebView loads and the JavaScript bridge it registers under the name "app". Each test starts a
 * fresh backend with one account and closes every activity and the backend afterwards, so no state
 * crosses tests. The host-centre page is reached the way a user would, through the main screen and
 * the Me tab. The other pages are started directly from an intent carrying a "key_link" extra.
 * Bridge calls are checked by reading the next intent the page starts.
 */
package me.redcircle.yahlla.mvp.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.calverex.backend.Backend
import com.google.gson.JsonParser
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.main.me.MeFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app H5 pages (ExploreWebActivity): the query the app adds, and the page's bridge; the host centre. */
@RunWith(RobolectricTestRunner::class)
class ExploreWebActivityTest {

    private lateinit var backend: Backend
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

    /**
     * The WebView sits two ViewGroup levels below the R.id.id_web_view container, as the first
     * child at each level; adding or removing a wrapper in the layout makes these casts throw
     * ClassCastException.
     */
    private fun webView(page: Activity) = (page.findViewById<ViewGroup>(R.id.id_web_view).getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    /** The Me tab's host centre entry: its H5 page. */
    private fun hostCentre(): Activity {
        // The credentials must match the account added in startBackend, or the login fails.
        val main = AppRun.main("00112345678", "secret")
        main.findViewById<View>(R.id.tv_main_navigation_me).performClick()
        // MeFragment2 exists only after the Me tab is chosen; single() fails the test if it is
        // missing or present twice.
        main.supportFragmentManager.fragments.filterIsInstance<MeFragment2>().single()
            .requireView().findViewById<View>(R.id.tv_me_host_center).performClick()
        // The click only sends an intent; AppRun.open starts the activity for it, and !! fails the
        // test when no intent was sent.
        return AppRun.open(AppRun.nextIntent(main)!!)
    }

    @Test
    fun `the host centre page is loaded with the session's query`() {
        val url = shadowOf(webView(hostCentre())).lastLoadedUrl

        // Only the prefix and the suffix are asserted, so the segment between them is left free.
        assertTrue(url, url.startsWith("https://web.app.example/#/anchor_agent?Platform-Version=Android:1.4.7:"))
        // The token goes into the query bare, while the bridge adds "Bearer " to it (see the
        // bridge test).
        assertTrue(url, url.endsWith("&Origin-Platform=YAHLLA&Authorization=${layla.token}&App-Package=com.calverex.yahlla&imei=" +
            "${me.redcircle.utils.DeviceIdUtil.getDeviceId()}&userId=${layla.id}&lang=en"))
    }

    @Test
    fun `a game page is loaded as it is`() {
        val link = "https://games.example/ludo?uid=1&token=t"
        // The type "GAME" page is loaded exactly as linked: nothing is appended to a link that
        // already carries its own query.
        val page = AppRun.open(Intent(RuntimeEnvironment.getApplication(), ExploreWebActivity::class.java).putExtra("key_link", link).putExtra("type", "GAME"))

        assertEquals(link, shadowOf(webView(page)).lastLoadedUrl)
    }

    @Test
    fun `a page of another host gets neither the session's query nor the bridge's token`() {
        // Logging in first rules out a missing session as the reason the token is absent, so only
        // the link's host can explain it.
        AppRun.login("00112345678", "secret")
        val link = "https://offers.example/spring?ref=banner"
        val page = AppRun.open(Intent(RuntimeEnvironment.getApplication(), ExploreWebActivity::class.java).putExtra("key_link", link))
        val app = shadowOf(webView(page)).getJavascriptInterface("app") as ExploreWebActivity.AndroidInterface

        assertEquals(link, shadowOf(webView(page)).lastLoadedUrl)
        // getAccessOrigin returns a JSON string; only the absence of the Authorization key is
        // asserted.
        assertFalse(JsonParser.parseString(app.getAccessOrigin()).asJsonObject.has("Authorization"))
    }

    @Test
    fun `the page's bridge hands out the session and opens the screens it names`() {
        val page = hostCentre()
        val app = shadowOf(webView(page)).getJavascriptInterface("app") as ExploreWebActivity.AndroidInterface
        // Runs the bridge call, takes the next intent the page started and formats it as
        // "SimpleClassName extraValue". A blank or absent extra reads as null, so
        // leaderboard("ROOM", "101") gives "LoadingRoomActivity null".
        fun opened(extra: String, call: () -> Unit) = call().let { AppRun.nextIntent(page)!! }
            .let { "${it.component!!.className.substringAfterLast('.')} ${it.getStringExtra(extra)}" }

        assertEquals("Bearer ${layla.token}", JsonParser.parseString(app.getAccessOrigin()).asJsonObject["Authorization"].asString)
        assertEquals("UserDetailActivity2 7", opened("user:id") { app.leaderboard("USER", "7") })
        assertEquals("LoadingRoomActivity null", opened("") { app.leaderboard("ROOM", "101") })
        // An empty id opens the logged-in account's own profile.
        assertEquals("UserDetailActivity2 ${layla.id}", opened("user:id") { app.routerPersonalCenter("") })
        assertEquals("WalletActivity null", opened("") { app.routerInsufficientBalance() })
        assertEquals("AnchorCenterActivity ${layla.id}", opened("anchor_id") { app.routerAnchorCenter("ANCHOR") })
        // "ANCHOR" passes the account id as anchor_id, while "AGENT" opens another screen that has
        // no such extra.
        assertEquals("AnchorAgentActivity null", opened("") { app.routerAnchorCenter("AGENT") })
        // With no argument the friend page gets "CP" in its "orange" extra.
        assertEquals("FriendListActivity CP", opened("orange") { app.routerFriendPage() })
        assertEquals("FriendListActivity BD_INVITE", opened("orange") { app.routerFriendPage("BD_INVITE") })
        app.routerShareUserInfo("app/invite-register")
        // The share intent wraps the real one in EXTRA_INTENT; its text is the share host, "/#/"
        // and the given path.
        assertEquals("https://web.share-host.example/#/app/invite-register",
            AppRun.nextIntent(page)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
