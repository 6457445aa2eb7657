/*
 * Settings screen for the signed-in user: a persisted notice switch, the app version or a
 * new-version prompt, and rows that open the agreement, feedback, blacklist and role-based pages.
 * Each onStart asks SettingVM for the broadcast role, freight and BD flags, and the observers
 * registered in observe() show or hide the matching rows. mCurrentFlag is filled only by the role
 * observer and decides which page the broadcast row opens. Sign-out asks for confirmation, then
 * clears stored config, user and info, posts a logout event, closes MainActivity and ends the
 * process.
 */
package me.redcircle.yahlla.attach.me

import android.content.Intent
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.appbar.AppBarLayout
import com.jess.arms.integration.AppManager
import com.calverex.common.event.LoginoutRefreshEvent
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.AppConfig
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.drawable
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.me.vm.SettingVM
import me.redcircle.yahlla.mvp.ui.activity.MainActivity
import me.redcircle.yahlla.mvp.ui.activity.setting.FeedBackActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import me.redcircle.yahlla.mvp.ui.activity.web.WebviewActivity
import kotlin.system.exitProcess

class SettingActivity2 : BaseVMActivity<SettingVM>() {
    override fun getLayoutId() = R.layout.activity_setting

    /**
     * Starts as tourist, so the broadcast row does nothing when tapped until the view model
     * reports anchor or agent.
     */
    private var mCurrentFlag = FLAG_TOURIST

    companion object {
        const val FLAG_TOURIST = "TOURIST"
        const val FLAG_ANCHOR = "ANCHOR"
        const val FLAG_AGENT = "AGENT"
    }


    override fun initViews() {
        lightStatusBarTheme()
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        // With nothing cached under the key, the switch starts on.
        findViewById<Switch>(R.id.switch_banner_notice).isChecked =
            CacheUtil.getMapBoolean("NOTICESWITCH", true)
        findViewById<TextView>(R.id.id_setting_version).text =
            String.format("v%s", "1.4.7")

        // 42 is the version code of this build
        if (42 < MainInstance.get().mRemoteVersionCode) {
            // This runs after the plain version text is set above and replaces it, so the two
            // steps must stay in this order.
            showNewVersion()
        }

        // Listeners are attached only after the switch state is restored, so restoring it does not
        // write the value back.
        this.initEvent()
    }


    override fun getViewModelClass(): Class<SettingVM>? {
        return SettingVM::class.java
    }

    override fun observe() {
        mViewModel.reqResultLive.observe(this) {
            mCurrentFlag = it
            // Only anchor or agent shows the row; tourist or any other string hides it.
            findViewById<TextView>(R.id.tv_setting_broadcast).isVisible =
                mCurrentFlag == FLAG_ANCHOR || mCurrentFlag == FLAG_AGENT
        }
        mViewModel.isFreightLive.observe(this) {
            // The safe call skips this step when the layout has no such row.
            findViewById<TextView>(R.id.tv_setting_freight)?.isVisible = it
        }

        mViewModel.isShowBD.observe(this) {
            // Comparing with true keeps the row hidden when the value is null.
            findViewById<TextView>(R.id.tv_setting_bd)?.isVisible = it == true
        }
    }


    private fun initEvent() {
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            finish()
        }

        findViewById<Switch>(R.id.switch_banner_notice).setOnCheckedChangeListener { _, b ->
            CacheUtil.setMapBoolean("NOTICESWITCH", b)
        }

        findViewById<TextView>(R.id.tv_setting_sign_out).setOnClickListener {
            signOut()
        }

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", "https://web.policy-site.example/policy/app/user-agreement.html")
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_setting_feedback).setOnClickListener {
            val intent = Intent(this, FeedBackActivity::class.java)
            startActivity(intent)
        }

        // Agent opens the agent page, and anchor opens the anchor centre with the current user id;
        // any other flag does nothing.
        findViewById<TextView>(R.id.tv_setting_broadcast).setOnClickListener {
            if (mCurrentFlag == FLAG_AGENT) {
                val intent = Intent(this, AnchorAgentActivity::class.java)
                startActivity(intent)

            } else if (mCurrentFlag == FLAG_ANCHOR) {
                val intent = Intent(this, AnchorCenterActivity::class.java)
                intent.putExtra("anchor_id", InfoUtils.getUserId())
                startActivity(intent)
            }
        }

        findViewById<TextView>(R.id.tv_setting_freight).setOnClickListener {
            val intent = Intent(this, ExploreWebActivity::class.java)
            intent.putExtra("key_link", AppConfig.mBaseH5Url + "shipping-agent")
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_setting_black_list).setOnClickListener {
            val intent = Intent(this, ChatBlacklistActivity::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_setting_bd)?.setOnClickListener {
            val intent = Intent(this, ExploreWebActivity::class.java)
            intent.putExtra("key_link", AppConfig.mBaseH5Url + "bd_agent_list")
            startActivity(intent)
        }
    }


    override fun onStart() {
        super.onStart()

        // The three checks rerun each time the screen becomes visible again, so the rows follow
        // changes made on pages opened from here.
        mViewModel.isBroadCast()

        mViewModel.isFreight()

        mViewModel.isBD()
    }


    private fun signOut() {
        MaterialDialog(this).show {
            message(R.string.sign_tips)
            positiveButton(R.string.ok) {
                // Stored config is cleared before the user data, and only after the user confirms;
                // cancelling changes nothing.
                AppConfig.clear()
                clearDataLoginOut()
            }
            negativeButton(R.string.canel)
        }
    }


    /**
     * The logout event is posted first, then the cached user and info are cleared.
     */
    private fun clearDataLoginOut() {
        LoginoutRefreshEvent().post()
        CacheUtil.setLoginUser(null)
        InfoUtils.clearInfo()

        // MainActivity and this screen are closed before exitProcess(0), which ends the process
        // and never returns.
        AppManager.getAppManager().killActivity(MainActivity::class.java)
        finish()
        exitProcess(0)
    }


    /**
     * Swaps the label for the remote version name, adds a right arrow, recolours it and makes it
     * clickable.
     */
    private fun showNewVersion() {
        findViewById<TextView>(R.id.id_setting_version).text =
            String.format(
                "New Version %s",
                MainInstance.get().mRemoteVersionName
            )
        findViewById<TextView>(R.id.id_setting_version).drawable(
            endResId = R.drawable.ic_xml_arrow_right
        )
        findViewById<TextView>(R.id.id_setting_version)
            .setTextColor(getColor(R.color.color_pan_1))
        findViewById<TextView>(R.id.id_setting_version).isClickable = true

    }

}
