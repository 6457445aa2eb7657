/*
 * Shows the crash screen that CustomActivityOnCrash opens after an uncaught exception. initViews
 * reads the crash data carried in the launching intent and puts the stack trace in a text view. It
 * also hands that same trace to the view model's breakdown. One button restarts the app using the
 * crash config from that intent, and the other opens FeedBackActivity. No LiveData is observed, so
 * all work happens once during view setup.
 */
package me.redcircle.yahlla.mvp.ui.activity.error

import android.content.Intent
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import cat.ereza.customactivityoncrash.CustomActivityOnCrash

import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.vm.ErrorVM
import me.redcircle.yahlla.mvp.ui.activity.setting.FeedBackActivity

class ErrorActivity : BaseVMActivity<ErrorVM>() {

    override fun observe() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_error
    }

    override fun initViews() {
        this.lightStatusBarTheme()
        this.findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        this.findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()

        // Keep content clear of the navigation bar
        this.window?.decorView?.apply {
            val navigationHeight = getNavigationBarHeight()
            // Only the bottom padding is replaced with the navigation bar height; start, top and
            // end keep their current values.
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, navigationHeight)
        }


        findViewById<Toolbar>(R.id.id_tool_bar).title = "Exception"
        findViewById<Toolbar>(R.id.id_tool_bar).subtitle = "1.4.7[42]"

        findViewById<Button>(R.id.error_restart).setOnClickListener {
            val config = CustomActivityOnCrash.getConfigFromIntent(intent)
            // If the intent carries no crash config, the restart button does nothing.
            config ?: return@setOnClickListener
            CustomActivityOnCrash.restartApplication(this, config)
        }

        findViewById<Button>(R.id.error_sendError).setOnClickListener {
            Intent(this, FeedBackActivity::class.java ).also { launchInt ->
                startActivity(launchInt)
            }
        }

        // Inside apply, this is the trace string. When the intent has no trace, the text view
        // keeps its layout text and breakdown is not called.
        CustomActivityOnCrash.getStackTraceFromIntent(intent)?.apply {
            findViewById<TextView>(R.id.id_text_view).text = this
            mViewModel.breakdown(this)
        }
    }

    override fun getViewModelClass(): Class<ErrorVM> {
        return ErrorVM::class.java
    }
}
