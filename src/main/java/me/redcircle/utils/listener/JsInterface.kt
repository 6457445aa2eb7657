/*
 * Exposes methods that scripts in a WebView page can call. getAccessOrigin hands the page request
 * headers as a JSON string, and every other method turns a script call into a LudoGameEvent posted
 * for app code to handle. The companion holds one shared chrome client that prints console
 * messages and one plain view client.
 */
package me.redcircle.utils.listener

import android.os.Build
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface

import com.google.gson.JsonObject
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.calverex.common.BuildConfig
import com.calverex.common.event.LudoGameEvent
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.DeviceIdUtil

class JsInterface {
    @JavascriptInterface
    fun getAccessOrigin(): String{
        var jsonObject = JsonObject().apply {
            addProperty("Build-Version",BuildConfig.VERSION_CODE.toString())
            // Joins a fixed string, the device brand and model, and the OS release, separated by
            // colons.
            addProperty("Platform-Version","Android:1.4.7:${Build.BRAND} ${Build.MODEL}:${Build.VERSION.RELEASE}")
            addProperty("Authorization","Bearer ${InfoUtils.getToken()}")
            addProperty("Origin-Platform","YAHLLA")
            addProperty("App-Package","com.calverex.yahlla")
            addProperty("imei",DeviceIdUtil.getDeviceId())
        }
        return jsonObject.toString()
    }
    @JavascriptInterface
    fun routerRequestOnMic(up:String){
        LudoGameEvent(
            upSeat = true
        ).post()
    }
    @JavascriptInterface
    fun routerMinimizeView(){
        LudoGameEvent(
            miniWindow = true
        ).post()
    }
    @JavascriptInterface
    fun tipRecharge() {
        LudoGameEvent(
            toRecharge = true
        ).post()
    }
    @JavascriptInterface
    fun closeView(){
        LudoGameEvent(
            closeGame = true
        ).post()
    }
    @JavascriptInterface
    fun createGame(userId: String) {
        LudoGameEvent(
            createUserId = userId
        ).post()
    }
    companion object{
        val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Prints the level and text; a null message prints null for both, and the
                // superclass result is returned as is.
                println("TAG_Debug_GameDialog -> ${consoleMessage?.messageLevel()} - ${consoleMessage?.message()}")
                return super.onConsoleMessage(consoleMessage)
            }
        }
        val mWebViewClient: WebViewClient = object : WebViewClient() {}
    }
}
