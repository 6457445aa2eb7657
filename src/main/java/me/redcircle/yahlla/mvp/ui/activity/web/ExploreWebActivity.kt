/*
 * Hosts a web page in an AgentWeb view and lets the page's JavaScript open native screens. The
 * link comes from the intent extras. For the app's own hosts, unless the "type" extra is "GAME",
 * client and session details are appended to it as query parameters before it loads. A bridge
 * object, registered under the name "app", gives the page methods that open profiles, rooms, the
 * wallet, friend lists, anchor screens or a share chooser. The bridge holds the activity only
 * weakly, and back keys, resume and teardown are forwarded to AgentWeb.
 */
package me.redcircle.yahlla.mvp.ui.activity.web

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import com.google.gson.JsonObject
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import com.calverex.common.BuildConfig
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.activity_webview.*
import me.redcircle.utils.DeviceIdUtil
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.listener.JsInterface
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.AnchorAgentActivity
import me.redcircle.yahlla.attach.me.AnchorCenterActivity
import me.redcircle.yahlla.attach.me.InviteRecordActivity
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

class ExploreWebActivity : BaseActivity() {
    companion object {
        /**
         * Extra holding the page URL; the bridge also reads it back from the intent to decide
         * whether to send the token.
         */
        const val KEY_LINK = "key_link"

        /** The session goes only to the app's own pages: the H5 host and the hosts of the links the app opens itself. */
        fun isOwnPage(link: String?) = Uri.parse(link.orEmpty().trim()).host in
            setOf(Uri.parse(AppConfig.mBaseH5Url).host, "web.app.example", "web.example", "web.playhub.example")
    }

    /**
     * Built in initViews and null before that, so every use goes through ?. and does nothing until
     * then.
     */
    private var mAgentWeb: AgentWeb? = null

    private val mWebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            id_title_view?.text = title.toString()
        }

        // Logs each console line under the "WebView" tag, then returns the base result so default
        // handling is kept.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Timber.tag("WebView").d("${consoleMessage?.messageLevel()} - ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private fun getMLink(): String {
        val link = stringExtra(KEY_LINK)
        return if (stringExtra("type") != "GAME" && isOwnPage(link)) {
            link + (if (link.contains("?")) "&" else "?") + getRequestHeader()
        } else {
            link
        }
    }

    // Client details passed to the page as query parameters
    private fun getRequestHeader(): StringBuilder {
        // Builds Key=value pairs joined by "&" with no leading "?" or "&", leaving getMLink to
        // choose the separator.
        return StringBuilder("Platform-Version=")
            .append("Android:1.4.7:${Build.BRAND} ${Build.MODEL}:${Build.VERSION.RELEASE}")
            .append("&Build-Version=")
            .append(BuildConfig.VERSION_CODE)
            .append("&Origin-Platform=YAHLLA")
            .append("&Authorization=")
            .append(InfoUtils.getToken())
            .append("&App-Package=")
            .append("com.calverex.yahlla")
            .append("&imei=")
            .append(DeviceIdUtil.getDeviceId())
            .append("&userId=")
            .append(InfoUtils.getUserId())
            .append("&lang=${getLocaleLanguage()}")
    }

    /**
     * From API 24 this uses the first locale of the activity's configuration, and older devices
     * fall back to the JVM default. Only the language code is returned, e.g. "en".
     */
    private fun getLocaleLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0].language
        } else {
            Locale.getDefault().language
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initViews() {

        lightStatusBarTheme()
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        // Bottom padding equal to the navigation bar height keeps page content clear of that bar.
        id_web_view.updatePadding(bottom = getNavigationBarHeight())
        id_tool_bar.setNavigationOnClickListener {
            // The toolbar arrow first steps back in web history. The activity's own back runs only
            // when AgentWeb reports nothing to go back to, or has not been built.
            if (mAgentWeb?.back() != true) onBackPressed()
        }
        // Puts a match-parent web view (-1 is MATCH_PARENT) into id_web_view, with a progress
        // indicator, the chrome client above, the shared client from JsInterface and an error
        // layout, then loads getMLink().
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(id_web_view, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(JsInterface.mWebViewClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .createAgentWeb()
            .ready()
            .go(getMLink())
        println("TAG_Debug_WebView -> ${stringExtra(KEY_LINK)}")
        // The page calls the bridge as window.app.<method>(...). Passing a WeakReference keeps the
        // bridge from holding the activity alive.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("app", AndroidInterface(WeakReference(this)))
        // SHOW_MENU carries a drawable resource id for the toolbar icon; zero or absent means no
        // menu. Returning true from the listener marks the click as handled.
        if (intExtra(WebviewActivity.SHOW_MENU, 0) > 0) {
            id_tool_bar.inflateMenu(R.menu.menu_icon)
            id_tool_bar.menu.getItem(0).icon = id_tool_bar.getDrawable(intExtra(WebviewActivity.SHOW_MENU, 0))
            id_tool_bar.setOnMenuItemClickListener { startActivity(Intent(this, InviteRecordActivity::class.java)); true }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys go to AgentWeb first, e.g. back into web history; the default handling runs only
        // when AgentWeb does not consume the key.
        return if (mAgentWeb?.handleKeyEvent(keyCode, event) == true) true else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Clears the web cache, destroys the web view and removes all cookies and the disk cache,
        // so the next opening starts without a stored web session.
        mAgentWeb?.clearWebCache()
        mAgentWeb?.webLifeCycle?.onDestroy()
        AgentWebConfig.removeAllCookies()
        AgentWebConfig.clearDiskCache(this)
        super.onDestroy()
    }

    private fun buildAccessOrigin(): String {
        return JsonObject().apply {
            addProperty("Build-Version", "42")
            addProperty("Platform-Version", "Android:1.4.7:${Build.BRAND} ${Build.MODEL}:Android${Build.VERSION.RELEASE}")
            addProperty("Authorization", "Bearer ${InfoUtils.getToken()}")
            addProperty("Origin-Platform", "YAHLLA")
            addProperty("imei", DeviceIdUtil.getDeviceId())
            addProperty("App-Package", "com.calverex.yahlla")
        }.toString()
    }

    /**
     * Bridge methods are invoked from the page's JavaScript, and WebView runs them off the UI
     * thread. When the weak reference is cleared, each method returns without starting anything.
     */
    class AndroidInterface(private var activity: WeakReference<AppCompatActivity>?) {

        @JavascriptInterface
        fun leaderboard(type: String, id: String) {
            // "USER" opens the profile whose id goes under "user:id". "ROOM" hands the id to
            // VoiceRoom. Any other type is ignored.
            when (type) {
                "USER" -> {
                    activity?.get()?.run {
                        startActivity(
                            Intent(this, UserDetailActivity2::class.java).apply {
                                putExtra("user:id", id)
                            }
                        )
                    }
                }
                "ROOM" -> {
                    // The loading screen starts only from this callback, and only if the activity
                    // still exists when the callback runs.
                    VoiceRoom.get().setupEnterRoomId(id) {
                        activity?.get()?.run{
                            startActivity(Intent(this, LoadingRoomActivity::class.java))
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun getAccessOrigin(): String {
            // Returns a JSON string for the page to parse, e.g.
            // {"Build-Version":"42","Platform-Version":"Android:1.4.7:...",...}.
            val builder = JsonObject()
            builder.addProperty("Build-Version", "42")
            builder.addProperty(
                "Platform-Version",
                "Android:1.4.7:${Build.BRAND} ${Build.MODEL}:${Build.VERSION.RELEASE}"
            )
            // Checks the raw intent link rather than getMLink, so the "type" extra plays no part
            // here; for a foreign host the "Authorization" key is left out.
            if (isOwnPage(activity?.get()?.intent?.getStringExtra(KEY_LINK))) builder.addProperty("Authorization", "Bearer ${InfoUtils.getToken()}")
            builder.addProperty("Origin-Platform", "YAHLLA")
            builder.addProperty("App-Package", "com.calverex.yahlla")
            builder.addProperty("imei", DeviceIdUtil.getDeviceId())
            return builder.toString()
        }

        @JavascriptInterface
        fun routerInsufficientBalance() {
            activity?.get()?.run {
                startActivity(Intent(this, WalletActivity::class.java))
            }
        }

        @JavascriptInterface
        fun routerFriendPage() {
            activity?.get()?.run {
                startActivity(Intent(this, FriendListActivity::class.java).apply {
                    putExtra("orange", "CP")
                    putExtra("list_type", "list_friend")
                })
            }
        }

        @JavascriptInterface
        fun routerPersonalCenter(uid: String?) {
            activity?.get()?.run {
                // A null or blank uid falls back to the current user's id, so the page opens the
                // user's own profile.
                val userId = if (uid == null || uid.isBlank()) { InfoUtils.getUserId() } else uid
                startActivity(Intent(this, UserDetailActivity2::class.java).apply {
                    putExtra("user:id", userId)
                })
            }
        }

        @JavascriptInterface
        fun routerAnchorCenter(userType: String) {
            activity?.get()?.run {
                // Only the exact value "ANCHOR" opens the anchor center for the current user. Any
                // other value, including an empty one, opens the agent screen.
                if (userType == "ANCHOR") {
                    startActivity(
                        Intent(this, AnchorCenterActivity::class.java).apply { putExtra("anchor_id", InfoUtils.getUserId()) }
                    )
                } else {
                    startActivity(
                        Intent(this, AnchorAgentActivity::class.java)
                    )
                }
            }
        }

        @JavascriptInterface
        fun routerShareUserInfo(shareUrl: String?) {

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            // The replace runs only on the "/#/..." part, so the scheme's "//" is kept. For
            // example, "/user/5" gives "/#//user/5", which becomes "/#/user/5" and is appended to
            // the share host.
            intent.putExtra(Intent.EXTRA_TEXT, "https://web.share-host.example" + "/#/$shareUrl".replace("//", "/"))
            activity?.get()?.run {
                // The return leaves the whole method, since run is inline, so no chooser is
                // started on a finishing or destroyed activity.
                if (isFinishing or isDestroyed) {
                    return
                }
                startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
            }
        }

        @JavascriptInterface
        fun routerFriendPage(event: String) {
            if (event == "BD_INVITE") {
                activity?.get()?.run {
                    startActivity(Intent(this, FriendListActivity::class.java).apply {
                        putExtra("orange", event)
                        putExtra("list_type", "list_friend")
                    })
                }
            } else if (event == "") {
                activity?.get()?.run {
                    startActivity(Intent(this, FriendListActivity::class.java).apply {
                        putExtra("orange", "CP")
                        putExtra("list_type", "list_friend")
                    })
                }
            }
        }
    }
}
