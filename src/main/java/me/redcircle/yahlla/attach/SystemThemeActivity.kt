/*
 * Shows SystemThemeFragment full screen with a light status bar, inside an otherwise empty
 * activity layout.
 */
package me.redcircle.yahlla.attach

import android.os.Bundle
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.pan.R
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.activity.main.home.SystemThemeFragment

class SystemThemeActivity : BaseActivity<IPresenter>() {
    /**
     * Left empty: this activity uses no injected presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // The container id used below comes from the com.calverex.pan R class, so this layout must
        // hold a view with that id.
        return me.redcircle.yahlla.R.layout.activity_empty
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.fullScreen(this)
        lightStatusBarTheme()
        supportFragmentManager.beginTransaction()
            .add(R.id.id_frame_layout, SystemThemeFragment())
            .commit()
    }
}
