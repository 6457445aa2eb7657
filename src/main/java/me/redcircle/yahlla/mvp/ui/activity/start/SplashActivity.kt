/*
 * A splash screen that deletes a leftover patch file, installs an HTTP response cache, then
 * fetches the system configuration before routing on. The config request runs in a liveData block
 * the activity observes. On success the observer saves the config as JSON, sets the customer
 * account, and opens MainActivity when logged in or LoginActivity otherwise. A failed request goes
 * to login from inside the block. onStart ends the process when the files directory path does not
 * split into three parts.
 */
package me.redcircle.yahlla.mvp.ui.activity.start

import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData

import com.calverex.common.base.BaseActivity
import com.calverex.common.entity.SystemConfiguration
import com.calverex.common.ext.toJson
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

import java.io.File

import kotlin.system.exitProcess

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.ui.activity.MainActivity

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the window is built.
        setTheme(R.style.WelcomeContentOverlay)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        // Hides both the navigation bar and the status bar for the splash.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        if ("com.calverex.yahlla" != "com.calverex.yahlla") {
            println("TAG_Debug_login_package -> com.calverex.yahlla")
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        // Removes any Yahlla_patch.apk from the app's external Downloads folder on each launch; if
        // there is no file, delete only returns false.
        DocumentFile.fromFile(
            File(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "Yahlla_patch.apk"
            )
        ).delete()
        val DISK_CACHE_DIR = "/SVGA"
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), which still fits in an Int before it
        // is widened to Long.
        val DISK_CACHE_SIZE = 1024 * 1024 * 1024
        val cacheDir = File("$externalCacheDir$DISK_CACHE_DIR")

        // Installs the cache under the "/SVGA" subfolder of the external cache directory as the
        // default response cache for HttpURLConnection requests.
        HttpResponseCache.install(cacheDir, DISK_CACHE_SIZE.toLong())
        initConfigInfo()
    }

    private fun initConfigInfo() {
        liveData<SystemConfiguration> {
            try {
                val instance = HttpManager.get().create(APIService::class.java)
                    .getSystemConfig()
                // On an exception nothing is emitted, so the observer never runs and login is
                // opened from inside the block.
                emit(instance.getAPIData())
            } catch (e: Throwable) {
                goToLoginActivity()
            }
        }.observe(this, Observer {
            InfoUtils.setConfig(it.toJson())
            MainInstance.get().mCustomerAccount = it.YAFLLA_CUSTOMER_ACCOUNT
            if (CacheUtil.isLogin()) {
                goToMainActivity()
            } else {
                goToLoginActivity()
            }
        })
    }

    private fun goToLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun goToMainActivity() {
        // A deep link such as "...?room_id=42" is passed on to MainActivity as the extra "roomId"
        // = "42"; if there is no query parameter, no extra is added.
        val uri = intent.data
        val queryParameter = uri?.getQueryParameter("room_id")
        val intent = Intent(this, MainActivity::class.java)
        if (queryParameter != null) {
            intent.putExtra("roomId", queryParameter)
        }
        startActivity(intent)
        finish()
        // Called after startActivity and finish so the switch fades instead of using the default
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onStart() {
        super.onStart()
        val path = filesDir?.path
        val split = path?.split(".")

        // Quit unless the files directory path splits into exactly three parts on "."
        if (split == null || split.size != 3) {
            // Ends the whole process, and this check runs each time the activity reaches onStart.
            exitProcess(0)
        }
    }
}
