/*
 * Shows a web page in an AgentWeb view inside the activity's layout, loading the URL passed in the
 * launching intent's "url" extra. initViews pads the web container by the navigation bar height,
 * builds the AgentWeb, and only then registers a JavaScript object named "app" that opens a share
 * chooser. The toolbar's back button and hardware keys go to the web history first, and reach the
 * activity only when the page cannot go back. The web view's lifecycle is forwarded in onResume
 * and onDestroy.
 */
package me.redcircle.yahlla.mvp.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.InviteRecordActivity

class WebviewActivity : BaseActivity() {
    /**
     * Created in initViews, so the back button, key handling and lifecycle callbacks can only use
     * it after initViews has run; before that, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mAgentWeb: AgentWeb

    var id: Int = 0


    /**
     * Copies each page title the web view reports into the toolbar's title view, so the title
     * follows in-page navigation.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.id_title_view)?.let {
                it.text = title.toString()
            }
        }

    }

    /**
     * Read from the intent on each access; it is used both for the log line and for the URL that
     * is loaded.
     */
    private val mLink: String
        get() = stringExtra(URL)


    companion object {
        const val URL: String = "url"
        const val TITLE: String = "title"
        const val SHOW_MENU = "show_menu"
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initViews() {
        lightStatusBarTheme()

        this.findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()

        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        // Keeps the left, top and right padding and replaces only the bottom padding, using the
        // navigation bar height so the page ends above the system buttons.
        findViewById<LinearLayout>(R.id.id_web_view).apply {
            //底部虚擬按鍵透明
            setPadding(
                paddingLeft, paddingTop,
                paddingRight, getNavigationBarHeight()
            )
        }

        // back() returns false when the web view has no history left to go back to, and only then
        // does the activity's own back handling run.
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            if (!mAgentWeb.back()) {
                onBackPressed()
            }

        }

        println("TAG_Web_Link -> $mLink")

        // Attaches the web view to the LinearLayout with -1 (MATCH_PARENT) for width and height,
        // shows the default progress indicator, then starts loading mLink.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById(R.id.id_web_view),
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .createAgentWeb()
            .ready()
            .go(mLink)

        //提供 H5 调用Android 使用 app.routerShareUserInfo()
        mAgentWeb.jsInterfaceHolder.addJavaObject("app", AndroidInterface(this))

        //分享邀请 顶部菜单
        if (intExtra(SHOW_MENU, 0) > 0) {
            // The SHOW_MENU value both turns on the menu when it is above zero and is passed to
            // getDrawable as the first item's icon; the default 0 leaves the toolbar without a
            // menu.
            findViewById<Toolbar>(R.id.id_tool_bar).inflateMenu(R.menu.menu_icon)
            findViewById<Toolbar>(R.id.id_tool_bar).menu?.getItem(0)
                ?.apply { icon = findViewById<Toolbar>(R.id.id_tool_bar).getDrawable(intExtra(SHOW_MENU, 0)) }
            // A click on any menu item opens InviteRecordActivity, and returning true marks the
            // click as consumed.
            findViewById<Toolbar>(R.id.id_tool_bar).setOnMenuItemClickListener {
                startActivity(Intent(this, InviteRecordActivity::class.java))
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * AgentWeb gets the key first so back presses walk the web history; keys it does not handle
     * fall through to the default activity handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    class AndroidInterface(private val mActivity: Activity) {

        @JavascriptInterface
        fun routerShareUserInfo() {
            // Builds a plain-text ACTION_SEND intent whose text is an invite link carrying the
            // current user's account from InfoUtils.
            Intent().also {
                it.action = Intent.ACTION_SEND
                it.type = "text/plain"
                it.putExtra(
                    Intent.EXTRA_TEXT, "https://web.app.example/#/app/invite-register?userId=${InfoUtils.user.account}")
            }.also {
                // JavaScript interface calls arrive on a background thread and may come after the
                // page's activity is gone, so the chooser is started only while the activity is
                // still alive.
                if (mActivity.isFinishing || mActivity.isDestroyed) return
                mActivity.startActivity(Intent.createChooser(it, mActivity.getString(R.string.share_title)))
            }
        }
    }
}
