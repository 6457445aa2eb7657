/*
 * Shows the wealth and charm level pages under a tab strip whose titles and underline are built
 * here. Tapping a title and swiping both move the pager, and ViewPagerHelper keeps the strip's
 * highlight in step with it. Every page selection posts a ThemeEvent carrying the page index. The
 * starting page comes from the "position" extra and is set last, after the listener is registered.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calverex.common.ext.intExtra
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_level.*
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.ThemeEvent
import me.redcircle.yahlla.app.utils.StatusBarUtil
import me.redcircle.yahlla.mvp.ui.BaseActivity
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * My wealth and charm levels: a page each (WealthFragment, CharmFragment); the extra "position" picks the page
 * shown first (0 wealth, 1 charm). The pages colour the title bar as they scroll.
 */
class LevelActivity : BaseActivity<IPresenter>() {

    private val mTitles by lazy { arrayListOf(getString(R.string.wealth_level), getString(R.string.charm_level)) }

    /** the bar behind the tabs, coloured by the page shown */
    @get:JvmName("titleBarOf")
    val titleBar: View
        get() = ll_title_bar

    /**
     * Without the JvmName on titleBar's getter, both would compile to getTitleBar() and clash on
     * the JVM; this explicit function returns the same view.
     */
    fun getTitleBar(): View = titleBar

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_level

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtil.fullScreen(this)
        // fullScreen runs first. The spacer then gets StatusBarUtil's height, and reassigning
        // layoutParams makes the view lay out again with it.
        ll_actionBar.layoutParams = ll_actionBar.layoutParams.apply { height = StatusBarUtil.getActionBarHight(this@LevelActivity) }
        iv_back.setOnClickListener { finish() }

        mViewPager1.offscreenPageLimit = 2
        mViewPager1.adapter = LevelPagerAdapter(supportFragmentManager)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = mTitles[index]
                titleView.textSize = 16f
                titleView.normalColor = magic_indicator1.getColor(R.color.color_edit_text_hint2)
                titleView.selectedColor = magic_indicator1.getColor(android.R.color.white)
                // index is the tab position, so tab 0 moves to the wealth page and tab 1 to the
                // charm page, the order LevelPagerAdapter uses.
                titleView.setOnClickListener { mViewPager1.setCurrentItem(index, true) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth of 30 dp under the
                // title, not across the title's full width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.setColors(magic_indicator1.getColor(android.R.color.white))
                return indicator
            }
        }
        magic_indicator1.navigator = commonNavigator
        // bind forwards the pager's scroll and selection callbacks to the indicator, so the
        // underline slides along during a swipe.
        ViewPagerHelper.bind(magic_indicator1, mViewPager1)
        mViewPager1.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // the page now shown gives the title bar its own colour again
                ThemeEvent(position).post()
            }
        })
        // Set after the listener is added, so starting on page 1 also posts ThemeEvent(1). For 0,
        // the pager is already on item 0, nothing changes, and no event is posted.
        mViewPager1.currentItem = intExtra("position", 0)
    }

    class LevelPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Must match the two entries of mTitles, since the navigator and the pager each count
         * their own list.
         */
        override fun getCount() = 2

        override fun getItem(position: Int): Fragment {
            return if (position == 0) WealthFragment.newInstance() else CharmFragment.newInstance()
        }
    }
}
