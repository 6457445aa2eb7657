/*
 * Builds a two-page home screen, with a PopularFragment and a HomeDiscoverFragment in an
 * RtlViewPager and a MagicIndicator tab strip that ViewPagerHelper keeps in step with the pager.
 * initView registers on the default EventBus, builds the tab strip, fills the pager and pads the
 * tab strip and search icon below the status bar. onResume then sizes the header view from the tab
 * strip's measured height. An EnterRoomEvent sets the room id in VoiceRoom and opens the loading
 * screen, and onDestroyView undoes the bus registration.
 */
package me.redcircle.yahlla.attach.main

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.booking.rtlviewpager.RtlViewPager
import com.calverex.common.ext.dp
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.launchActivity

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMFragment
import me.redcircle.utils.view.ScaleTransitionPagerTitleView
import me.redcircle.yahlla.LoadingRoomActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.event.EnterRoomEvent
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.main.home.PopularFragment
import me.redcircle.yahlla.attach.main.vm.HomeFragmentVM
import me.redcircle.yahlla.main.home.HomeDiscoverFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment2 : BaseVMFragment<HomeFragmentVM>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home2
    }

    override fun getViewModelClass(): Class<HomeFragmentVM> {
        return HomeFragmentVM::class.java
    }

    override fun observe() {
    }

    override fun initView() {

        // EventBus rejects registering the same subscriber twice, so this check lets initView run
        // again for a new view without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initMagicIndicator reads the pager and tab strip through requireView, so it has to run
        // once the fragment's view exists.
        initMagicIndicator()
        val adapter =
            CommonPageAdapter(
                childFragmentManager
            ).apply {
                // The order sets the page index: 0 is Popular and 1 is Discover, matching the
                // titles and the count of 2 in the navigator adapter.
                addFragment(PopularFragment())
                addFragment(HomeDiscoverFragment())
            }
        requireView().findViewById<RtlViewPager>(R.id.id_view_pager).adapter = adapter
        // With only two pages, this keeps both fragments alive while swiping between them.
        requireView().findViewById<RtlViewPager>(R.id.id_view_pager).offscreenPageLimit = 2

        requireView().findViewById<MagicIndicator>(R.id.id_tab_layout).setPadding(0,
            getStatusBarHeight(this), 0, 0)

        requireView().findViewById<ImageView>(R.id.iv_main_search)?.setPadding(0,
            getStatusBarHeight(this), 0, 0)
        val layoutParams = requireView().findViewById<MagicIndicator>(R.id.id_tab_layout).layoutParams as ConstraintLayout.LayoutParams
        // The tab strip grows by the same amount as its top padding, so the tabs keep their
        // height. For example, 48dp with a 24dp status bar becomes 72dp, 24dp of it padding.
        layoutParams.height += getStatusBarHeight(this@HomeFragment2)

        requireView().findViewById<ImageView>(R.id.iv_main_search)?.setOnClickListener {
            this@HomeFragment2.launchActivity("com.calverex.yahlla.app.search")
        }

    }

    private fun initMagicIndicator() {
        val commonNavigator =
            CommonNavigator(requireView().findViewById<RtlViewPager>(R.id.id_view_pager).context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val ssripateTitleView =
                    ScaleTransitionPagerTitleView(requireView().findViewById<RtlViewPager>(R.id.id_view_pager).context)
                // Any index other than 0 gets the Discover title, so the titles cover exactly the
                // two pages counted by getCount.
                ssripateTitleView.text = if (index == 0) getString(R.string.popular) else getString(R.string.discover)
                ssripateTitleView.setTextSize(22f)
                ssripateTitleView.setNormalColor(ContextCompat.getColor(requireView().findViewById<RtlViewPager>(R.id.id_view_pager).context, R.color.color_text_sub))
                ssripateTitleView.setSelectedColor(ContextCompat.getColor(requireView().findViewById<RtlViewPager>(R.id.id_view_pager).context, R.color.color_text_black))
                ssripateTitleView.typeface = Typeface.DEFAULT_BOLD
                // Tapping a title scrolls the pager to that page with animation, and the binding
                // in initMagicIndicator then moves the indicator.
                ssripateTitleView.setOnClickListener {
                    requireView().findViewById<RtlViewPager>(R.id.id_view_pager).setCurrentItem(index, true)
                }
                return ssripateTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the line at lineWidth, 30dp, whatever the title width. The
                // accelerating start and decelerating end let the line stretch and shrink as it
                // moves between tabs.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(requireView().findViewById<RtlViewPager>(R.id.id_view_pager).context, R.color.color_text_black))
                return indicator
            }

            override fun getCount(): Int {
                return 2
            }

        }

        requireView().findViewById<MagicIndicator>(R.id.id_tab_layout).navigator = commonNavigator
        // Forwards the pager's scroll and selection callbacks to the tab strip, so the highlighted
        // title and line follow swipes.
        ViewPagerHelper.bind(requireView().findViewById(R.id.id_tab_layout), requireView().findViewById(R.id.id_view_pager))
    }

    override fun onResume() {
        super.onResume()
        val mainLayoutParam = requireView().findViewById<View>(R.id.view_main_head).layoutParams as ConstraintLayout.LayoutParams
        // The header height is the tab strip height plus 170dp plus the status bar height. For
        // example, 150px + 510px (170dp at density 3) + 72px = 732px.
        mainLayoutParam.height = requireView().findViewById<MagicIndicator>(R.id.id_tab_layout).measuredHeight + 170.dp.toInt() + getStatusBarHeight(this)
    }


    /**
     * Delivered on the main thread, so VoiceRoom and startActivity are called on the UI thread
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterRoomEvent(event: EnterRoomEvent) {
        VoiceRoom.get().setupEnterRoomId(event.roomId) {
            // If the fragment is no longer attached when the callback runs, activity is null and
            // no screen is opened.
            activity?.run {
                startActivity(Intent(this, LoadingRoomActivity::class.java))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides any loading indicator still showing when the fragment leaves the screen.
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration from initView, so events stop reaching this fragment once its
        // view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
