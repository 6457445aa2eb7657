/*
 * Builds a theme management screen with two swipeable pages and a tab indicator above them.
 * initViews sets up the toolbar, puts SystemThemeFragment and MyThemeFragment into id_view_pager,
 * and builds a CommonNavigator whose tab titles come from mTitles. bind() then forwards each page
 * callback from the pager to id_magic_indicator, so the tabs and the sliding line follow swipes,
 * while tapping a tab moves the pager. The toolbar menu opens UploadThemeActivity and the
 * navigation icon finishes the activity.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2

import com.calverex.common.base.BaseActivity
import com.calverex.common.base.CommonPager2Adapter
import com.calverex.common.ext.getNavigationBarHeight

import kotlinx.android.synthetic.main.activity_theme_manage.*

import me.redcircle.utils.ext.diggingScreen

import me.redcircle.yahlla.R

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 *@Description 主题管理界面
 */

class ThemeManageActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_manage
    }

    /**
     * Tab titles by position. They must keep the same length and order as the fragment list,
     * because getTitleView's index is also passed to setCurrentItem.
     */
    private val mTitles: ArrayList<String>  by lazy  {
        arrayListOf(
            getString(R.string.theme), getString(
                R.string.my_theme
            )
        )
    }

    override fun initViews() {
        // Pads the pager's bottom by the navigation bar height so page content is not drawn under
        // it.
        id_view_pager.updatePadding(bottom = getNavigationBarHeight())
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        // Assumes the toolbar layout supplies at least one menu item, since getItem(0) throws on
        // an empty menu. The click listener below ignores which item was tapped.
        id_tool_bar.menu.getItem(0).title = getString(R.string.customize)
        id_tool_bar.setNavigationOnClickListener {
            finish()
        }
        id_tool_bar.setOnMenuItemClickListener {
            val intent = Intent(this, UploadThemeActivity::class.java)
            this.startActivity(intent)
            return@setOnMenuItemClickListener true
        }
        //页签adapter
        val pagerAdapter = CommonPager2Adapter(this,
            listOf(SystemThemeFragment(),MyThemeFragment())
        )
        // Keeps up to two pages on each side of the current one, which covers both fragments here.
        id_view_pager.offscreenPageLimit = 2
        id_view_pager.adapter = pagerAdapter

        //指示器绑定
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                // Sets a fixed tab width from dp; for example, on a density of 3.0, 90 dp gives
                // about 270 px. The normal and selected colors above are both white, so selection
                // is shown only by the indicator line.
                simplePagerTitleView.setWidth(
                    UIUtil.dip2px(
                        context,
                        90.0
                    ).toInt()
                )
                simplePagerTitleView.setOnClickListener { id_view_pager.setCurrentItem(index, true) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than
                // matching the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //指示器的高度
                indicator.lineHeight = UIUtil.dip2px(
                    context,
                    2.0
                ).toFloat()
                //指示器的宽度
                indicator.lineWidth = UIUtil.dip2px(
                    context,
                    30.0
                ).toFloat()
                indicator.roundRadius = UIUtil.dip2px(
                    context,
                    6.0
                ).toFloat()
                // Separate interpolators for the line's start and end edges make it stretch and
                // shrink while a swipe is in progress.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                //设置指示器颜色
                indicator.setColors(Color.parseColor("#FFFFFF"))
                return indicator
            }
        }
        id_magic_indicator.navigator = commonNavigator
        bind()
        // The title container is read only after the navigator has been given to
        // id_magic_indicator, which is when its views are built. The dividers then appear only
        // between tabs, inset 15 dp top and bottom.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(
            this,
            15.0
        )
        titleContainer.dividerDrawable = ContextCompat.getDrawable(this,
            R.drawable.simple_white_splitter
        )
    }


    /**
     * Registers one callback that passes each selection, scroll state and scroll offset straight
     * to the indicator; without it, the line and tab state would not follow swipes.
     */
    private fun bind() {
        id_view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                id_magic_indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                id_magic_indicator.onPageScrollStateChanged(state)
            }

            override  fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                id_magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })

    }
}
