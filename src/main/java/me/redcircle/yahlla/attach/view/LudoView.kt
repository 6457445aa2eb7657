/*
 * A ConstraintLayout that shows a web-based ludo game inside a card and animates the view in and
 * out. The first visible() call loads the game page through AgentWeb into the id_web_view
 * container, and later calls ask the page to resume through JavaScript. gone() only hides the
 * card, so the page stays loaded. Detaching or close() destroys the web instance, so the next
 * visible() loads it again. setupActivity must run before the first visible(); otherwise no
 * AgentWeb is built and mAgentWeb stays null until a later visible() retries.
 */
package me.redcircle.yahlla.attach.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.just.agentweb.AgentWeb
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.Weak

import java.net.URLEncoder

import me.redcircle.utils.DeviceIdUtil
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.LudoGameJsInterface
import me.redcircle.yahlla.attach.instance.VoiceRoom

import timber.log.Timber

class LudoView: ConstraintLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_ludo, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_ludo, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_game_ludo, this)
    }

    /**
     * Read through the Weak delegate; when it yields null, initAgentWeb builds nothing.
     */
    private var mActivity: Activity? by Weak()

    private var mAgentWeb: AgentWeb? = null

    fun setupActivity(context: Activity) {
        mActivity = context
    }

    /**
     * Each Animation is loaded once on first use and then reused, so every visible() or gone()
     * replaces that animation's listener.
     */
    private val mVisibleAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.view_visible) }

    private val mGoneAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.view_gone) }

    /**
     * The getter rebuilds the URL on every read, so it picks up the current user, room, token and
     * language. Only the token is URL-encoded, and the space after Bearer is written as %20.
     */
    private val mLink
        get() = "${InfoUtils.config.LUDO_URL_KEY}/?playerId=${InfoUtils.userId}" +
                "&roomId=${VoiceRoom.get().roomEntity.roomProfile.id}&leftCoin=1200&Authorization=" +
                "Bearer%20${URLEncoder.encode(InfoUtils.token, "UTF-8")}" +
                "&PlatformVersion=Android:1.4.7:${Build.BRAND}%20${Build.MODEL}:" +
                "${Build.VERSION.RELEASE}&DeviceNo=${DeviceIdUtil.getDeviceId()}" +
                "&ClientZoneId=1&imei=${DeviceIdUtil.getDeviceId()}&BuildVersion=" +
                "42&OriginPlatform=YAHLLA&PackageName=com.calverex.yahlla&lang=${InfoUtils.language}"

    /**
     * The -1 layout params are MATCH_PARENT, so the web view fills the container. The page's load
     * errors show layout_empty_common.
     */
    private fun initAgentWeb() {
        mAgentWeb = mActivity?.let { activity ->
            AgentWeb.with(activity)
                .setAgentWebParent(findViewById(R.id.id_web_view), LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(LudoGameJsInterface.mWebChromeClient)
                .setWebViewClient(LudoGameJsInterface.mWebViewClient)
                .setMainFrameErrorView(R.layout.layout_empty_common, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(mLink).also {
                    // Exposes a LudoGameJsInterface instance to the page's JavaScript under the
                    // name app.
                    it.jsInterfaceHolder?.addJavaObject("app", LudoGameJsInterface())
                }
        }
        // Log only the part before the auth token
        Timber.tag("TAG.WebView").d("link = ${mLink.substringBefore("&Authorization=")}")
    }

    /**
     * Any removal from the window destroys the game, so reattaching needs visible() to load it
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.tag("TAG.WebView").d("onDetachedFromWindow")
        close()
    }

    /**
     * Can be called more than once: later calls find an empty container and a null mAgentWeb, so
     * they do nothing. Setting mAgentWeb to null makes the next visible() reload the page.
     */
    fun close() {
        findViewById<LinearLayout>(R.id.id_web_view)?.removeAllViews()
        mAgentWeb?.webLifeCycle?.onDestroy()
        mAgentWeb?.clearWebCache()
        mAgentWeb = null
    }

    /**
     * Reports the card's visibility, not this layout's, so it reads GONE only after gone()'s
     * animation has ended. Without a card it reads VISIBLE.
     */
    override fun getVisibility(): Int {
        return findViewById<CardView>(R.id.id_card_view)?.visibility ?: View.VISIBLE
    }

    fun visible() {
        clearAnimation()
        startAnimation(mVisibleAnimation)
        mVisibleAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                Timber.tag("TAG.WebView").d("mVisibleAnimation.end")
            }

            override fun onAnimationStart(animation: Animation?) {
                Timber.tag("TAG.WebView").d("mVisibleAnimation.start")
            }
        })
        // The card is made visible in a posted task, after the fade-in animation has started.
        post {
            findViewById<CardView>(R.id.id_card_view)?.run {
                visibility = VISIBLE
            }
        }

        val agentWeb = mAgentWeb
        if (agentWeb == null) {
            initAgentWeb()
        } else {
            // With no JavaScript entry, the page is not told to resume.
            agentWeb.jsAccessEntrace?.let {
                it.quickCallJs("javascript:onResumeGame()")
            }
        }
    }

    fun gone() {
        clearAnimation()
        startAnimation(mGoneAnimation)
        Timber.tag("TAG.WebView").d("gone()")
        mGoneAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The card is hidden only when the fade-out finishes, and the web page is left
                // running.
                post {
                    findViewById<CardView>(R.id.id_card_view)?.run {
                        visibility = GONE
                    }
                }
                Timber.tag("TAG.WebView").d("mGoneAnimation.end")
            }

            override fun onAnimationStart(animation: Animation?) {
                Timber.tag("TAG.WebView").d("mGoneAnimation.start")
            }
        })
    }
}
