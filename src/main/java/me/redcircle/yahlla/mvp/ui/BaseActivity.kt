/*
 * Acts as the shared base for screens in the app's MVP layer. It applies a theme, inflates the
 * layout that initView returns, then calls initData. On destroy it releases the injected presenter
 * and any loading dialog. Lifecycle events are published through a BehaviorSubject, and a
 * per-activity cache is built the first time it is requested. systemNotice parses a JSON push
 * message and shows one of three broadcast dialogs based on its event field, while showMessage
 * turns the message "401" into an app exit.
 */
package me.redcircle.yahlla.mvp.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.AttributeSet
import android.view.InflateException
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jess.arms.base.delegate.IActivity
import com.jess.arms.integration.cache.Cache
import com.jess.arms.integration.cache.CacheType
import com.jess.arms.integration.lifecycle.ActivityLifecycleable
import com.jess.arms.mvp.IPresenter
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.ThirdViewUtil
import com.calverex.common.utils.LoadingDialog
import com.calverex.gridslot.event.LotteryUser
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.ActivityLifecycleCallbacksImpl
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.exitApp
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.attach.dialog.GridSlotBroadCaseDialog
import me.redcircle.yahlla.attach.dialog.RedWalletBroadCaseDialog
import me.redcircle.yahlla.attach.entity.RedWalletBroadCase
import me.redcircle.yahlla.mvp.model.entity.GiftNotice
import me.redcircle.yahlla.mvp.ui.dialogs.GiftBroadcastDialog
import me.yokeyword.fragmentation.SupportActivity

import org.json.JSONObject

abstract class BaseActivity<P : IPresenter> : SupportActivity(), IActivity, ActivityLifecycleable, IView {
    /**
     * A BehaviorSubject replays the latest ActivityEvent to each new subscriber, so a late
     * subscriber still learns the current lifecycle state.
     */
    private val mLifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    /**
     * Stays null until provideCache first runs.
     */
    private var mCache: Cache<String, Any>? = null

    /**
     * Filled by field injection and left null if the activity is never injected, which is why
     * onDestroy checks it before use.
     */
    @JvmField
    @Inject
    var mPresenter: P? = null
    protected val TAG = javaClass.simpleName

    @Synchronized
    override fun provideCache(): Cache<String, Any> {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE)
        }
        return mCache as Cache<String, Any>
    }

    override fun provideLifecycleSubject(): Subject<ActivityEvent> {
        return mLifecycleSubject
    }

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * ThirdViewUtil gets the first chance to replace each inflated view by its tag name, and a
     * null result falls back to normal platform view creation.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = ThirdViewUtil.convertAutoView(name, context, attrs)
        return view ?: super.onCreateView(name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is built with it; subclasses choose
        // it through getAppTheme.
        setTheme(getAppTheme())
        super.onCreate(savedInstanceState)
        try {
            val layoutResID = initView(savedInstanceState)
            //如果initView返回0,则不调用setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID)
            }
        } catch (e: Exception) {
            // Inflation errors are rethrown so a broken layout fails visibly, while any other
            // exception from initView is only printed and onCreate carries on.
            if (e is InflateException) throw e
            e.printStackTrace()
        }

        // Runs even when initView threw a non-inflation exception or returned 0, so initData
        // cannot assume a content view exists.
        initData(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the platform's onDestroy, and the loading dialog is
        // dismissed too so it does not outlive the window.
        if (mPresenter != null) mPresenter!!.onDestroy() //释放资源
        dismissLoading()
    }


    protected fun initStatusBar() {
        val actionBar = supportActionBar
        // The action bar and status bar take the same color from SettingUtil; the action bar step
        // is skipped when the theme has none.
        actionBar?.setBackgroundDrawable(ColorDrawable(SettingUtil.getColor(this as Activity)))
        StatusBarUtil.setColor((this as Activity), SettingUtil.getColor(this as Activity), 0)
    }


    protected fun systemNotice(msg: String) {
        // The notice switch defaults to true, so broadcasts show unless the cached setting was
        // turned off.
        if (!CacheUtil.getMapBoolean("NOTICESWITCH", true)) return
        try {
            val jsonObject = JSONObject(msg)
            // A missing event field or malformed JSON throws here, and the catch below swallows
            // it, so nothing is shown.
            val event = jsonObject.getString("event")
            when (event) {
                "REDPACKAGE_BROADCAST" -> {
                    // The dialog goes to whichever activity ActivityLifecycleCallbacksImpl tracks
                    // as current, not necessarily this one; if that reference is gone or is not an
                    // AppCompatActivity, the broadcast is dropped silently.
                    val temp = (ActivityLifecycleCallbacksImpl.mCurrentActivity?.get() as? AppCompatActivity)?.supportFragmentManager
                    temp?.let {
                        val jsonObjectData = jsonObject.getString("data")
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        val rwbc = gson.fromJson<RedWalletBroadCase>(jsonObjectData, object : TypeToken<RedWalletBroadCase?>() {}.type)
                        val fragment = RedWalletBroadCaseDialog()
                        val args = Bundle()
                        args.putInt("amount", rwbc.amount)
                        args.putString("red_wallet_id", rwbc.redPacketId)
                        args.putString("room_id", rwbc.roomId)
                        args.putString("avatar",rwbc.sendUserAvatar)
                        fragment.arguments = args
                        fragment.show(it, "redWalletBroadCase")
                    }
                }
                "GIFT_BROADCAST" -> {
                    val jsonObjectData = jsonObject.getString("data")
                    val notice = Gson().fromJson(jsonObjectData, GiftNotice::class.java)
                    val fragment = GiftBroadcastDialog()
                    val args = Bundle()
                    // Unlike the other two branches, gift broadcasts always show on this
                    // activity's own fragment manager, under an empty tag; number is narrowed with
                    // toInt.
                    args.putInt("gift_number", notice.number.toInt())
                    args.putString("rooid_id", notice.roomId)
                    args.putString("gift_photo", notice.giftPic)
                    args.putString("sender_avatar", notice.sendPic)
                    args.putString("avatar_receive", notice.receivePic)
                    fragment.arguments = args
                    fragment.show(supportFragmentManager, "")
                }
                "GAME_DOUBLE_LAYER_FRUIT" -> {
                    val temp = (ActivityLifecycleCallbacksImpl.mCurrentActivity?.get() as? AppCompatActivity)?.supportFragmentManager
                    temp?.let {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        // Fields for this branch are read from the whole message object, not from
                        // a nested data field as in the other two branches.
                        val lotteryUser = gson.fromJson<LotteryUser>(jsonObject.toString(), object : TypeToken<LotteryUser?>() {}.type)
                        val fragment = GridSlotBroadCaseDialog()
                        val args = Bundle()
                        args.putString("avatar", lotteryUser.avatar)
                        // awardAmount is narrowed with toInt before it goes into the Int argument.
                        args.putInt("bonus", lotteryUser.awardAmount.toInt())
                        args.putString("game_type", lotteryUser.gameType)
                        fragment.arguments = args
                        fragment.show(it, "gridSlotBroadCast")
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning true opts every subclass into event bus registration unless the subclass overrides
     * this.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

    /**
     * The no-argument form passes true as isTouchOutside.
     */
    override fun showLoading() {
        /*展示加载框*/
        showLoading(true)
    }

    override fun hideLoading() {
        /*隐藏*/
        dismissLoading()
    }


    override fun showMessage(message: String) {
        // The literal message "401" is treated as an expired login: the app exits through exitApp
        // and then a fixed toast is shown. Any other text is toasted as is.
        if (message == "401") {
            exitApp(this as Activity)
            ToastUtil.toastShortMessage("Login invalid")
        } else {
            /*显示消息*/
            ToastUtil.toastShortMessage(message)
        }
    }

    protected fun setWhiteTheme() {
        // Dark status bar icons need API 23 (M) and above, so older versions get only the white
        // color. Assigning the flag replaces any system UI visibility flags set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, android.R.color.white))
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Only on API 26, and only when the window theme is translucent or floating, is the
        // orientation request dropped and just logged; every other case reaches the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            System.out.println("TAG_BASE：onCreate fixOrientation when Oreo")
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * 通过反射来获取styleable中Window各属性的值，如若失败默认为false
     * @return Boolean
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Reads the platform-internal Window styleable array and
        // ActivityInfo.isTranslucentOrFloating by reflection. Any lookup or invocation failure is
        // printed and the result stays false, so the orientation request then goes through.
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable")
            val window = styleableRes.getField("Window").get(null)
            val ta = obtainStyledAttributes(window as IntArray)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    override fun onStart() {
        super.onStart()
        if ("com.calverex.yahlla" != "com.calverex.yahlla") {
            println("TAG_Debug_login_package -> com.calverex.yahlla")
            Process.killProcess(Process.myPid())
        }
    }

    /********************************************** 下面是一些关于loading的通用方法 */

    /**
     * 显示加载框
     */
    protected fun showLoading(isTouchOutside: Boolean = true) {
        // The dialog is built once with the first isTouchOutside value. Later calls that pass a
        // different value reuse it unchanged.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, isTouchOutside)
        }
        // Keeps show from being called again on a dialog that is already visible.
        if (mLoadingDialog!!.isShowing) {
            return
        }
        mLoadingDialog!!.show()

    }


    protected fun dismissLoading() {
        // Does nothing before the first showLoading, so onDestroy and hideLoading can call it at
        // any time.
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
        }
    }

    /**
     * Subclasses override this to change the theme applied at the start of onCreate.
     */
    protected open fun getAppTheme(): Int {
        return R.style.AppTheme
    }
}
