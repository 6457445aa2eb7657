/*
 * Starts the app's libraries and singletons. MMKV comes first in attachBaseContext because stored
 * settings depend on it. onCreate then records the application and version in the shared instances
 * and configures the event bus, load-state callbacks, crash handler, IM and push. Finally, the
 * base URL saved in AppConfig is handed to the URL manager and both game modules.
 */
package me.redcircle.yahlla.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import androidx.core.content.pm.PackageInfoCompat

import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig

import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.Const
import com.calverex.gridslot.GridSlot
import com.calverex.pan.Pan
import com.coder.zzq.toolkit.Toolkit
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.base.delegate.AppLifecycles
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tim.uikit.TUIKit

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import me.redcircle.utils.UtilsInstance
import me.redcircle.yahlla.app.utils.PushHelper
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyBillBack
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyCallback
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyExtCallback
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyFansCallBack
import me.redcircle.yahlla.app.weight.loadCallBack.ErrorCallback
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback
import me.redcircle.yahlla.mvp.ui.activity.error.ErrorActivity
import me.redcircle.yahlla.mvp.ui.activity.start.SplashActivity

import timber.log.Timber

/**
 * 应用的初始化：各个 SDK 与单例
 */
class AppLifecyclesImpl : AppLifecycles {

    companion object {
        // 与 MainActivity 登录语音房用的 TIM_SDK_APP_ID 相同
        private const val IM_SDK_APP_ID = 0
    }

    override fun attachBaseContext(base: Context) {
        // AppConfig / InfoUtils 都存在 MMKV 里，最先初始化
        MMKV.initialize(base)
    }

    override fun onCreate(application: Application) {
        // The debug tree is planted only in debuggable builds, so release builds log nothing
        // through Timber.
        if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        }
        MMKV.initialize(application)

        Const.app = application
        UtilsInstance.get().initApplication(application)
        MainInstance.get().apply {
            setApplication(application)
            // Reads the installed package. A null versionName keeps the current value, and the
            // long version code is narrowed to Int.
            application.packageManager.getPackageInfo(application.packageName, 0).let {
                mVersionName = it.versionName ?: mVersionName
                mVersionCode = PackageInfoCompat.getLongVersionCode(it).toInt()
            }
        }

        Toolkit.init(application)
        // Observers get events even when their lifecycle is inactive, and autoClear is switched
        // off.
        LiveEventBus.config()
            .setContext(application)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
        // Registers every load-state callback the pages may switch to. SuccessCallback, the
        // default, shows the page's own content.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(EmptyExtCallback())
            .addCallback(EmptyFansCallBack())
            .addCallback(EmptyBillBack())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()

        // Crashes in the background are handled silently. Otherwise the crash handler shows
        // ErrorActivity and restarts from SplashActivity.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(SplashActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(application)

        // IM（TUIKit）；语音房的 TRTC 由 VoiceRoom 用 MainInstance 的 application 按需创建
        TUIKit.init(application, IM_SDK_APP_ID)
        PushHelper.init()

        // 两套网络请求都用 AppConfig 保存的 base url
        val baseUrl = AppConfig.getMBaseUrl()
        // All three receive the URL as read once here, at start-up.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
        Pan.instance.init(application, baseUrl)
        GridSlot.get().init(application, baseUrl)
    }

    override fun onTerminate(application: Application) {
        // Android calls onTerminate only in emulated processes, so on devices the trees are left
        // planted.
        Timber.uprootAll()
    }
}
