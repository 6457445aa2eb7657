/*
 * Shows the user's bills as two swipeable pages, gold coin first and diamond second, with a tab
 * strip above them. The page order in the adapter and the order in mTitles must match, because the
 * tab strip takes its count and its labels from mTitles while the pager shows the fragments. The
 * TYPE extra chooses which page opens first. That page is set only after the tab strip is bound to
 * the pager.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.intExtra
import kotlinx.android.synthetic.main.activity_bill.*
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BillActivity : BaseActivity() {

    /**
     * Index 0 is the gold coin title and index 1 is the diamond title, matching the fragments
     * added below. getCount reads this list, so adding a page means adding both a title here and a
     * fragment to the adapter.
     */
    private val mTitles: ArrayList<String> by lazy { arrayListOf(getString(R.string.gold_coin), getString(R.string.diamond)) }
    /**
     * Read lazily, at its first use at the end of initViews. It defaults to 0, the gold coin page,
     * when the caller sets no TYPE extra.
     */
    private val mPosition by lazy { intExtra(TYPE, 0) }

    override fun getLayoutId(): Int = R.layout.activity_bill

    override fun initViews() {
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }
        //创建适配器
        val mAdapter = CommonPageAdapter(supportFragmentManager).apply {
            addFragment(BillGoldFragment())
            addFragment(BillDiamondFragment())
        }
        //给ViewPager设置适配器
        mViewPager1.offscreenPageLimit = 2
        // The offscreen limit of 2 covers both pages, so switching tabs keeps both fragments and
        // their loaded lists.
        mViewPager1.adapter = mAdapter

        //TabLayout工具条
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size


            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.normalColor = magic_indicator1.getColor(R.color.color_edit_text_hint)
                simplePagerTitleView.selectedColor = magic_indicator1.getColor(R.color.color_main_color)
                // 显示不全居中
                simplePagerTitleView.width = Resources.getSystem().displayMetrics.widthPixels / 2
                // Each title is half the screen wide, so the two titles split the strip evenly.
                // Tapping one scrolls the pager with animation; for example, tapping index 1 shows
                // the diamond page.
                simplePagerTitleView.setOnClickListener { mViewPager1.setCurrentItem(index, true) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 30dp lineWidth rather than at the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                    // The line's start edge accelerates and its end edge decelerates, so the line
                    // stretches and then shrinks while a swipe is in progress.
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(magic_indicator1.getColor(R.color.color_main_color))
                }
                return indicator
            }

        }
        magic_indicator1.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and title colours follow swipes.
        ViewPagerHelper.bind(magic_indicator1, mViewPager1)
        // This is set after binding so the indicator starts on the same page. TYPE = 1 opens the
        // diamond page.
        mViewPager1.setCurrentItem(mPosition)
    }

    companion object {
        /**
         * The intent extra key that callers set to choose the starting page.
         */
        const val TYPE = "TYPE"
    }
}
