/*
 * Shows a bottom-anchored dialog that hosts a web game in an AgentWeb view, loading the URL passed
 * as the "url" argument and hiding its loading placeholders once progress reaches 100. A
 * WebViewClient records each page URL as it starts. The JavaScript bridge, exposed to the page as
 * "app", compares that URL's scheme, host and port with the game URL before it adds the user's
 * bearer token to the header data it returns. For the "HKYS" game type, the page's updateBalance
 * function is called when loading finishes and on every "update_balance" event. The web view is
 * destroyed when the fragment detaches.
 */
package me.redcircle.yahlla.room.game

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.calverex.common.base.BaseViewBindingDialogFragment
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.stringExtra
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.DeviceIdUtil
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.me.AnchorAgentActivity
import me.redcircle.yahlla.attach.me.AnchorCenterActivity
import me.redcircle.yahlla.attach.me.UserDetailActivity2
import me.redcircle.yahlla.databinding.DialogGameFruitBinding
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.main.messages.chat.ChatActivity
import me.redcircle.yahlla.mvp.ui.activity.setting.FeedBackActivity
import timber.log.Timber
import java.lang.ref.WeakReference

class H5GameDialog : BaseViewBindingDialogFragment<DialogGameFruitBinding>() {

    private val mGamePath: String by lazy {
        stringExtra("url", "")
    }

    private val mGameType: String by lazy {
        stringExtra("gameType", "")
    }

    private var mAgentWeb: AgentWeb? = null

    /**
     * Written from the web view's page callbacks and read inside bridge calls, which run on a
     * WebView background thread; volatile makes the latest URL visible there.
     */
    @Volatile
    private var mPageUrl: String? = null

    /**
     * Builds a comparison key from the lowercased scheme, the lowercased host and the port, and
     * returns null for a null URL or one without a host. Uri reports port -1 when none is written,
     * so the same host with and without an explicit default port produces two different keys.
     */
    private fun originOf(url: String?): String? {
        val uri = Uri.parse(url ?: return null)
        val host = uri.host ?: return null
        return "${uri.scheme?.lowercase()}://${host.lowercase()}:${uri.port}"
    }

    /**
     * False when the game URL has no host, and false before any page has started, because
     * originOf(null) is null and never equals a non-null origin.
     */
    private fun isGameOrigin(): Boolean {
        val gameOrigin = originOf(mGamePath) ?: return false
        return gameOrigin == originOf(mPageUrl)
    }

    private val mWebChromeClient = object : WebChromeClient() {
        // Every report of 100 repeats the hiding and, for HKYS, the balance call; any lower value
        // only moves the progress bar.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                mBinding.run {
                    idSvgView.clear()
                    idSvgView.visibility = View.GONE
                    idImageView.visibility = View.GONE
                    idProgressBar.visibility = View.GONE

                    if (mGameType == "HKYS") {
                        mAgentWeb?.jsAccessEntrace?.quickCallJs("javascript:updateBalance()")
                        Timber.tag("TAG.Game.HKYS").d("硬件加速" + mAgentWeb?.webCreator?.webView?.isHardwareAccelerated)
                    }
                }
            } else {
                setProgress(newProgress)
            }
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Timber.tag("TAG.Game.Fruit").d("${consoleMessage?.messageLevel()} - ${consoleMessage?.message()}")
            // Logs the message, then leaves handling to the default client.
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Stored before the page loads, so once the frame navigates to another origin, later
            // getAccessOrigin calls see the new URL and leave out the token.
            mPageUrl = url
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogGameFruitBinding =
        DialogGameFruitBinding.inflate(inflater)

    override fun getDialogHeight(): Int = intExtra("height")

    override fun getContentView(): Int = -1

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {

        // Sets the hardware-acceleration flag on the host activity's window, not on the dialog's
        // own window.
        activity?.window?.run {
            setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        // The web view fills idLinerLayout. The built-in indicator gets zero arguments, and
        // progress is shown through idProgressBar instead.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mBinding.idLinerLayout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator(0, 0)
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .createAgentWeb()
            .ready()
            .go(mGamePath)

        mAgentWeb?.let {
            it.webCreator?.webView?.run {
                setBackgroundResource(R.drawable.shape_top14_white)
            }
            // This replaces the drawable set just above with a fully transparent background
            // colour.
            it.webCreator?.webView?.setBackgroundColor(0)
            // The bridge gets only a weak reference, so it does not keep the dialog alive after
            // dismissal.
            it.jsInterfaceHolder?.addJavaObject("app", AndroidInterface(WeakReference(this)))
        }

        // The observer is bound to this fragment's lifecycle. Events are ignored unless the game
        // type is "HKYS".
        LiveEventBus
            .get<Any>("update_balance")
            .observe(this) {
                if (mGameType == "HKYS") {
                    mAgentWeb?.let {
                        it.jsAccessEntrace?.quickCallJs("javascript:updateBalance()")
                    }
                }
            }
    }

    /**
     * Uses the animated overload on API 24 and above, and the plain setter on older versions.
     */
    private fun setProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.idProgressBar.setProgress(progress, true)
        } else {
            mBinding.idProgressBar.setProgress(progress)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Tears down the web view and its loaded page once the fragment leaves its activity.
        mAgentWeb?.destroy()
    }

    /**
     * Each bridge method resolves the dialog and then its activity; if either is gone, the call
     * does nothing.
     */
    class AndroidInterface(private val mDialog: WeakReference<DialogFragment>) {

        @JavascriptInterface
        fun routerInsufficientBalance() {
            mDialog.get()?.activity?.let {
                val intent = Intent(it, WalletActivity::class.java)
                it.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun routerFeedBackPage() {
            mDialog.get()?.activity?.let {
                val intent = Intent(it, FeedBackActivity::class.java)
                it.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun routerPersonalCenter(uid: String?) {
            // Only a blank or all-digit uid passes. For example, "123" opens that user, while
            // "12a" is ignored.
            if (!uid.isNullOrBlank() && !TextUtils.isDigitsOnly(uid)) {
                return
            }
            mDialog.get()?.activity?.let {
                val intent = Intent(it, UserDetailActivity2::class.java).apply {
                    // A blank uid opens the current user's own page
                    putExtra("user:id", if (uid.isNullOrBlank()) InfoUtils.getUserId() else uid)
                }
                it.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun closeView() {
            // Allowing state loss keeps a call that arrives after the activity has saved its state
            // from throwing.
            mDialog.get()?.dismissAllowingStateLoss()
        }

        @JavascriptInterface
        fun routerContactUsPage() {
            mDialog.get()?.activity?.let {
                val chatToMe = Intent(it, ChatActivity::class.java)
                chatToMe.putExtra("user_name", "Aswat Team")
                chatToMe.putExtra("user_id", MainInstance.get().mCustomerAccount)
                chatToMe.putExtra("chat_type", 1)
                // Starts the chat in a new task, even though the launching context is an activity.
                chatToMe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(chatToMe)
            }
        }

        @JavascriptInterface
        fun routerFriendPage() {
            mDialog.get()?.activity?.let {
                val intent = Intent(it, FriendListActivity::class.java)
                intent.putExtra("orange", "CP")
                it.startActivity(intent)
            }
        }

        @JavascriptInterface
        fun routerAnchorCenter(userType: String) {
            // Only the exact string "ANCHOR" opens the anchor centre, and any other value opens
            // the agent page. Both branches finish the host activity, which takes this dialog with
            // it.
            if ("ANCHOR" == userType) {
                mDialog.get()?.activity?.let {
                    val intent = Intent(it, AnchorCenterActivity::class.java)
                    it.startActivity(intent)
                    it.finish()
                }
            } else {
                mDialog.get()?.activity?.let {
                    val intent = Intent(it, AnchorAgentActivity::class.java)
                    it.startActivity(intent)
                    it.finish()
                }
            }
        }

        @JavascriptInterface
        fun leaderboard(type: String, id: String) {
            // Types other than "USER" and "ROOM" are ignored.
            if (type == "USER") {
                mDialog.get()?.activity?.let {
                    val intent = Intent(it, UserDetailActivity2::class.java).apply {
                        putExtra("user:id", id)
                    }
                    it.startActivity(intent)
                }
            } else if (type == "ROOM") {
                // The loading screen is started only from the callback, after the room id has been
                // handed to VoiceRoom.
                VoiceRoom.get().setupEnterRoomId(id) {
                    mDialog.get()?.activity?.run {
                        val intent = Intent(this, LoadingRoomActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }

        @JavascriptInterface
        fun getAccessOrigin(): String {
            return JsonObject().run {
                addProperty("Build-Version", "42")
                addProperty(
                    "Platform-Version",
                    "Android:1.4.7:${Build.BRAND} ${Build.MODEL}:${Build.VERSION.RELEASE}"
                )
                // If the dialog has been collected, or is not an H5GameDialog, the cast yields
                // null and the token is left out.
                if ((mDialog.get() as? H5GameDialog)?.isGameOrigin() == true) {
                    addProperty(
                        "Authorization",
                        "Bearer ${InfoUtils.getToken()}"
                    )
                }
                addProperty("Origin-Platform", "YAHLLA")
                addProperty("App-Package", "com.calverex.yahlla")
                addProperty("imei", DeviceIdUtil.getDeviceId())
                toString()
            }
        }

    }

}
