/*
 * Shows a vertical list of banners loaded by BannerListVM and turns a tap on a banner into
 * navigation. initViews sets up the toolbar, title and RecyclerView, attaches the click handler to
 * the adapter and only then asks the view model to load banners. observe feeds each emitted banner
 * into that same adapter as a BadgeConfig and shows or hides a loading indicator from the load
 * status.
 */
package me.redcircle.yahlla.attach.main

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.common.MadelAdapter
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.dp
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.game.R

import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.vm.BannerListVM
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.WalletActivity
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

class HomeBannerListActivity : BaseVMActivity<BannerListVM>() {

    /**
     * Created lazily on first use with an empty list. Both observe and the click handler work on
     * this one instance.
     */
    private val mAdapter : MadelAdapter by lazy {
        MadelAdapter(me.redcircle.yahlla.R.layout.adapter_banner_list, ArrayList())
    }
    override fun observe() {
        // Each emitted banner is added one at a time with addData, and the existing items are not
        // cleared first.
        mViewModel.bannerLive.observe(this) { list ->
            list.forEach {
                mAdapter.addData(BadgeConfig(it.type, it.cover, it.content, it.params))
            }
        }

        mViewModel.loadStatusLiveData.observe(this) {
            // Only LOADING shows the indicator, and every other status hides it.
            if (it == LoadStatus.LOADING) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }

    override fun getLayoutId(): Int {
        return me.redcircle.yahlla.R.layout.activity_recycler_view
    }

    override fun getViewModelClass(): Class<BannerListVM> {
        return BannerListVM::class.java
    }

    override fun initViews() {

        findViewById<AppBarLayout>(R.id.id_appbar_layout)?.diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar)?.let {
            it.diggingScreen()
            it.setNavigationOnClickListener { onBackPressed() }
        }

        lightStatusBarTheme(this)
        findViewById<TextView>(com.calverex.pan.R.id.id_title_view)?.text = getString(me.redcircle.yahlla.R.string.banner_notification)

        findViewById<RecyclerView>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(this@HomeBannerListActivity)
            setHasFixedSize(true)
            adapter = mAdapter
            // The bottom padding equals the navigation bar height, so the last banner can scroll
            // clear of the navigation bar.
            setPadding(14.dp.toInt(), 0, 14.dp.toInt(), getNavigationBarHeight(this@HomeBannerListActivity))
        }

        mAdapter.run {

            setOnItemClickListener { _, _, i ->
                mAdapter.data.getOrNull(i)?.run {
                    // H5 items open a web page, APP items dispatch again on notSelectUrl, and any
                    // other id does nothing.
                    when (id) {
                        "H5" -> {
                            // A null link is passed on as an empty string under key_link.
                            startActivity(Intent(this@HomeBannerListActivity, ExploreWebActivity::class.java).apply{ putExtra("key_link", notSelectUrl ?: "")})
                        }
                        "APP" -> {
                            when (notSelectUrl) {
                                //gift packet
                                "GIFT_PACK_BUY" -> {
                                    startActivity(Intent(this@HomeBannerListActivity, WalletActivity::class.java).apply{
                                        putExtra("position", 2)
                                    })
                                }
                                "ENTER_ROOM" -> {
                                    // The loading screen is started only from the callback, after
                                    // the room id has been set. A null badgeKey is sent as an
                                    // empty string.
                                    VoiceRoom.get().setupEnterRoomId(badgeKey ?: "") {
                                        startActivity(Intent(this@HomeBannerListActivity, LoadingRoomActivity::class.java))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Requested last, after the adapter and its click listener are attached.
        mViewModel.initBannerList()
    }
}
