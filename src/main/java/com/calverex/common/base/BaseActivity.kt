/*
 * Base screen for the app: it inflates the subclass layout, pins the font scale to 1.0 and pins
 * the locale to InfoUtils.language. It also hides the soft keyboard on taps outside the focused
 * EditText and owns a lazily built loading dialog. The locale is applied twice, once when the base
 * context is attached and again on each configuration change. Teardown unregisters EventBus and
 * dismisses the dialog.
 */
package com.calverex.common.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import com.calverex.common.R
import com.calverex.common.ext.hideKeyboard
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.LoadingDialog
import org.greenrobot.eventbus.EventBus
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    /*
    * loading
    * */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * The layout is set before initViews, so subclasses can look up their views inside initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        //dismiss loading
        dismissLoading()
    }

    override fun onStop() {
        super.onStop()
        // The reference is cleared only when the screen is really finishing, so a stop without
        // finishing keeps the dialog for reuse.
        if (isFinishing == true) {
            dismissLoading()
            mLoadingDialog = null
        }
    }

    /**
     * 注册EventBus
     */
    protected open fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /*
    * 获取 resource 时就过滤字体大小
    * */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // If the user font scale is 1.3, for example, a copy of the configuration is made with 1.0
        // and its resources are returned. A new configuration context is built on every such call.
        if (resources.configuration.fontScale != 1.0f) {
            val configuration = Configuration(resources.configuration)
            configuration.fontScale = 1.0f
            return createConfigurationContext(configuration).resources
        }
        return resources
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so the tap itself is
        // never consumed.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(this, v?.windowToken)
                hideView()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected open fun hideView(){}

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // The touch point is compared with the focused EditText's window bounds using strict
        // inequalities, so a touch exactly on an edge counts as outside. No focus, or focus on a
        // non-EditText, returns false.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom: Int = top + v.height
            val right = (left + v.width)
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Show loading
     */
    protected fun showLoading(isTouchOutside: Boolean = true) {
        // isTouchOutside is used only when the dialog is first created. Later calls reuse that
        // dialog whatever value they pass.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, isTouchOutside)
        }
        //显示 loading
        if (mLoadingDialog?.isShowing == true) return
        mLoadingDialog?.show()
    }

    /**
     * Dismiss loading
     */
    protected fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    /**
     * 获取此Activity的布局
     * @return 返回布局id
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化
     */
    protected abstract fun initViews()

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The chosen language overrides the incoming locale before super sees it, so a system
        // locale change does not take effect here. On N and later the process default LocaleList
        // is also replaced.
        val locale: Locale = Locale(InfoUtils.language)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            newConfig.setLocale(locale);
            newConfig.setLocales(localeList)
        } else {
            newConfig.setLocale(locale);
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is rebuilt from getConfiguration and wrapped with
        // MatchTranslucentTheme. Any later override configuration is overwritten with that locale
        // configuration through setTo. If newBase is null, configuration is null too.
        val configurationContext = newBase?.createConfigurationContext(this.getConfiguration())
        val configuration = configurationContext?.resources?.configuration
        super.attachBaseContext(object :
            ContextThemeWrapper(configurationContext, R.style.MatchTranslucentTheme) {
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                overrideConfiguration?.setTo(configuration);
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        })
    }

    private fun getConfiguration(): Configuration {
        // setToDefaults resets every field, so only the locale set below differs from the
        // defaults.
        val configuration: Configuration = Configuration()
        configuration.setToDefaults()
        val locale: Locale = Locale(InfoUtils.language)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocale(locale)
            configuration.setLocales(localeList)
        } else {
            configuration.setLocale(locale)
        }
        return configuration
    }
}
