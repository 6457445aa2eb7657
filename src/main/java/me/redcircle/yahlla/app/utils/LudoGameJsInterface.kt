package me.redcircle.yahlla.app.utils

import android.webkit.JavascriptInterface
import com.calverex.common.event.LudoGameEvent
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

/**
 * The Ludo page's bridge ("app"): what the game asks of the room goes out as LudoGameEvent.
 */
class LudoGameJsInterface {

    companion object {
        val mWebChromeClient = WebChromeClient()
        val mWebViewClient = WebViewClient()
    }

    @JavascriptInterface
    fun upSeat() {
        LudoGameEvent(upSeat = true).post()
    }

    @JavascriptInterface
    fun miniWindow() {
        LudoGameEvent(miniWindow = true).post()
    }

    @JavascriptInterface
    fun toRecharge() {
        LudoGameEvent(toRecharge = true).post()
    }

    @JavascriptInterface
    fun closeGame() {
        LudoGameEvent(closeGame = true).post()
    }

    @JavascriptInterface
    fun createGame(userId: String) {
        LudoGameEvent(createUserId = userId).post()
    }
}
