/*
 * Shows a web page whose address comes from the LINK extra, using AgentWeb inside the
 * layout_show_web container, and passes key events and resume/destroy to AgentWeb. It also gives
 * page scripts an "app" object whose one method opens the system share chooser with an invite text
 * built from the signed-in user's account.
 */
package me.redcircle.yahlla.mvp.ui.activity.web

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils
import kotlinx.android.synthetic.main.activity_common_web_view.*
import me.redcircle.yahlla.R

class CommonWebViewActivity:BaseActivity() {
    companion object {
        const val LINK = "web:link"
        const val TITLE = "web:title"
    }

    /**
     * Built lazily, on first access in initViews, so the layout must already be inflated by then;
     * LayoutParams(-1, -1) means MATCH_PARENT in both dimensions.
     */
    private val mAgentWeb by lazy {
        AgentWeb.with(this)
            .setAgentWebParent(layout_show_web,LinearLayout.LayoutParams(-1,-1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(stringExtra(LINK))
    }

    override fun getLayoutId()= R.layout.activity_common_web_view
    override fun initViews() {
        println("TAG_Web_Link -> ${stringExtra(LINK)}")
        // Page scripts reach this bridge as window.app.
        mAgentWeb.jsInterfaceHolder.addJavaObject("app",AndroidInterface(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // AgentWeb gets the key first, for example to step back in web history; only keys it does
        // not handle go to the activity.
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

    class AndroidInterface constructor(private val mActivity: Activity){

        @JavascriptInterface
        fun routerShareUserInfo() {

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "aswat/invite-register?userId=${InfoUtils.getUser().account}")
            // Script calls come in on a WebView background thread and can arrive after the screen
            // is closing, so sharing is skipped then.
            if (mActivity.isFinishing or mActivity.isDestroyed) {
                return
            }
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share_title)))
        }
    }
}
