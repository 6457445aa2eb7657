/*
 * Robolectric tests that add one account to the backend and sign in as it, then open
 * WebviewActivity or CommonWebViewActivity with a URL extra and check the URL their inner WebView
 * last loaded. Two tests get the page's JavaScript object registered as "app" and call
 * routerShareUserInfo on it directly. They then read the text of the share intent the page
 * started: the two activities must share different link forms, each carrying the account id. The
 * menu test passes a show_menu icon, clicks the toolbar's first item and expects the invite-record
 * screen to be started. stop closes the screens before the backend stops.
 */
package me.redcircle.yahlla.mvp.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.calverex.backend.Backend
import me.redcircle.yahlla.AppRun
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.InviteRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A simple web page (WebviewActivity) with its share bridge and invite-record menu; the common web view (no opener: its intent). */
@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {

    private lateinit var backend: Backend
    private lateinit var layla: Backend.Account

    @Before
    fun startBackend() {
        backend = AppRun.backend()
        layla = backend.addAccount("00112345678", "secret", "Layla")
        AppRun.main("00112345678", "secret")
    }

    @After
    fun stop() {
        AppRun.closeAll()
        backend.stop()
    }

    /**
     * Builds an explicit intent for the given activity class, applies the test's extras to it and
     * returns whatever activity AppRun.open yields for it.
     */
    private fun page(type: Class<out Activity>, extras: Intent.() -> Unit) = AppRun.open(Intent(RuntimeEnvironment.getApplication(), type).apply(extras))

    /**
     * Expects the frame's first child to be a ViewGroup whose first child is the WebView. The
     * AgentWeb builder in this document nests it that way: the parent, then its own FrameLayout,
     * then the WebView at index 0. Any other nesting fails here with a cast error.
     */
    private fun web(page: Activity, frame: Int) = shadowOf((page.findViewById<ViewGroup>(frame).getChildAt(0) as ViewGroup).getChildAt(0) as WebView)

    /**
     * The started intent is expected to be a wrapper whose EXTRA_INTENT holds the real share
     * intent, and the text is read from that inner intent. Each !! fails the test if the page
     * started nothing or the wrapper has no inner intent.
     */
    private fun shared(page: Activity) = AppRun.nextIntent(page)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun `the page is loaded and its bridge shares my invitation`() {
        val page = page(WebviewActivity::class.java) { putExtra("url", "https://web.policy-site.example/policy/app/user-agreement.html") }

        assertEquals("https://web.policy-site.example/policy/app/user-agreement.html", web(page, R.id.id_web_view).lastLoadedUrl)
        (web(page, R.id.id_web_view).getJavascriptInterface("app") as WebviewActivity.AndroidInterface).routerShareUserInfo()
        // The expected link ends in layla.account, so it must be built from the signed-in user
        // rather than fixed.
        assertEquals("https://web.app.example/#/app/invite-register?userId=${layla.account}", shared(page))
    }

    @Test
    fun `the menu opens my invitation records`() {
        // show_menu carries a mipmap resource id. The toolbar is then expected to hold one menu
        // item at index 0.
        val page = page(WebviewActivity::class.java) { putExtra("url", "https://web.app.example/#/invite"); putExtra("show_menu", R.mipmap.ic_invite_friend_menu) }
        val menu = page.findViewById<Toolbar>(R.id.id_tool_bar).menu as MenuBuilder

        // performItemAction with flags 0 runs the item as a tap would, so the activity's menu
        // handler is what starts the next screen.
        menu.performItemAction(menu.getItem(0), 0)

        assertEquals(InviteRecordActivity::class.java.name, AppRun.nextIntent(page)!!.component!!.className)
    }

    @Test
    fun `the common web view loads its link and shares my invitation`() {
        val page = page(CommonWebViewActivity::class.java) { putExtra("web:link", "https://web.app.example/#/rules") }

        assertEquals("https://web.app.example/#/rules", web(page, R.id.layout_show_web).lastLoadedUrl)
        (web(page, R.id.layout_show_web).getJavascriptInterface("app") as CommonWebViewActivity.AndroidInterface).routerShareUserInfo()
        // The same bridge call as in WebviewActivity gives a different link form here. For this
        // account the expected text is "aswat/invite-register?userId=" followed by its id, not an
        // https link.
        assertEquals("aswat/invite-register?userId=${layla.account}", shared(page))
    }
}
