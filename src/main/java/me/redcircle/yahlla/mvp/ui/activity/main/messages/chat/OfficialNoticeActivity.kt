/*
 * Shows announcements passed in the launching intent, with no loading of its own. initData sets up
 * the toolbar, reads the list, and wraps the swipe layout in a LoadSir service. It then either
 * shows the empty state or binds an OfficialAdapter. Pulling to refresh only stops the spinner,
 * since the data is fixed at launch.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.android.synthetic.main.activity_official.*
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.SettingUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.weight.loadCallBack.EmptyCallback
import me.redcircle.yahlla.mvp.model.entity.OfficialMsg
import me.redcircle.yahlla.mvp.ui.BaseActivity
import me.redcircle.yahlla.mvp.ui.adapter.OfficialAdapter

class OfficialNoticeActivity : BaseActivity<IPresenter>() {

    override fun initData(savedInstanceState: Bundle?) {
        setWhiteTheme()
        setSupportActionBar(toolbar)
        mTitle.text = getString(R.string.announcement)
        mRightView.gone()
        toolbar.setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        toolbar.setNavigationOnClickListener { finish() }

        // A missing "data" extra makes the cast throw, and runCatching falls back to an empty
        // list, which leads to the empty state below.
        val list: ArrayList<OfficialMsg> =
            runCatching { intent.getStringArrayListExtra("data") as ArrayList<OfficialMsg> }.getOrDefault(arrayListOf())

        // The service has to be registered before the branch below, because both branches switch
        // which callback it shows.
        emptyView =
            LoadSir.getDefault().register(swipeRefreshLayout, OfficialNoticeReloadListener)
        SettingUtil.setLoadingColor(this, emptyView!!)

        if (list.isEmpty()) {
            emptyView!!.showCallback(EmptyCallback::class.java)
        } else {
            emptyView?.showSuccess()
            val adapter = OfficialAdapter(list)
            // A non-zero list mode is passed through as the animation type; zero turns item
            // animation off.
            if (SettingUtil.getListMode(this) != 0) {
                adapter.openLoadAnimation(SettingUtil.getListMode(this))
            } else {
                adapter.closeLoadAnimation()
            }
            swipeRefreshLayout.run {
                setColorSchemeColors(SettingUtil.getColor(this@OfficialNoticeActivity))
                // There is nothing to reload, so a pull just cancels the refresh indicator.
                setOnRefreshListener {
                    swipeRefreshLayout.isRefreshing = false
                }
            }

            swiperecyclerview.layoutManager = LinearLayoutManager(this)
            swiperecyclerview.setHasFixedSize(true)
            swiperecyclerview.adapter = adapter
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_official

    lateinit var emptyView: LoadService<Any>


}
