/*
 * A search screen with two tabs, following and followers, each backed by a SearchContractFragment
 * inside a ViewPager. The tab strip is a MagicIndicator CommonNavigator that takes its titles from
 * mDataList and is bound to the pager, so swipes and title taps stay in sync. When the editor
 * action fires with a non-empty query, a SearchContactEvent is posted for the visible tab's kind
 * and the soft keyboard is hidden. Intent extras are read lazily and passed to both pages when the
 * pages are created.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.me.personal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.calverex.common.ext.stringExtra
import kotlinx.android.synthetic.main.activity_search_contact.*
import me.redcircle.utils.ext.getColor
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.SearchContactEvent
import me.redcircle.yahlla.mvp.ui.BaseActivity
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SearchContactActivity : BaseActivity<IPresenter>() {

    companion object {
        const val CANDY = "candy"
        const val PROPS_ID = "propsId"
    }

    private var fragmentAdapter: ViewPagerAdapter? = null

    private val propsId by lazy { stringExtra(PROPS_ID) }
    private val candy by lazy { stringExtra(CANDY) }
    /**
     * Both values are read from the launching intent under these keys and handed to each page
     * unchanged.
     */
    private val mCurrentType by lazy { stringExtra("current::type") }
    private val mBadgeType by lazy { stringExtra("badge::type") }

    /**
     * Tab titles, whose order must match the page order in ViewPagerAdapter: index 0 is following
     * and index 1 is followers.
     */
    var mDataList = ArrayList<String>()

    override fun initData(savedInstanceState: Bundle?) {
        mDataList.addAll(arrayOf(getString(R.string.following),
                getString(R.string.followers)))
        fragmentAdapter = ViewPagerAdapter(supportFragmentManager, propsId, candy, mCurrentType, mBadgeType)
        // The adapter has only two pages, so a limit of 2 keeps both of them alive when the user
        // switches tabs.
        mViewPager1.offscreenPageLimit = 2
        mViewPager1.adapter = fragmentAdapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = magic_indicator.getColor(R.color.color_edit_text_hint2)
                simplePagerTitleView.selectedColor = magic_indicator.getColor(R.color.color_main_color)
                // Each title has a fixed width of 145 dp, converted to pixels for the current
                // screen density.
                simplePagerTitleView.width = UIUtil.dip2px(context, 145.0).toInt()
                // Tapping a title scrolls the pager to that index with animation, and the
                // indicator follows through the binding set up below.
                simplePagerTitleView.setOnClickListener { mViewPager1.setCurrentItem(index, true) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 30 dp lineWidth instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(magic_indicator.getColor(R.color.color_main_color))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // The binding forwards the pager's scroll and selection events to the indicator, so
        // swiping moves the underline.
        ViewPagerHelper.bind(magic_indicator, mViewPager1)

        tv_cancel.setOnClickListener { finish() }
        // The search applies to whichever tab is showing. Returning false leaves the action
        // unconsumed, so the editor's default handling still runs.
        et_search.setOnEditorActionListener { _, _, _ ->
            startSearch(mViewPager1.currentItem)
            false
        }

    }

    /**
     * Builds the two pages: position 0 searches "SUBSCRIPTION" and any other position searches
     * "FANS", which matches the kinds that startSearch posts.
     */
    class ViewPagerAdapter(fm: FragmentManager, var propsId_: String?, var candy_: String?, private val currentType: String, private val badgeType: String) : FragmentPagerAdapter(fm) {
        override fun getCount() = 2

        override fun getItem(position: Int): Fragment {
            return if (position == 0) SearchContractFragment.newInstance("SUBSCRIPTION", propsId_, candy_, currentType, badgeType)
            else
                SearchContractFragment.newInstance("FANS", propsId_, candy_, currentType, badgeType)
        }

        /**
         * This returns no titles because the CommonNavigator draws its own from mDataList.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

    }

    /**
     * An empty query posts nothing and leaves the keyboard open. Index 0 maps to SUBSCRIPTION and
     * every other index maps to FANS, the same split ViewPagerAdapter uses, so each event names
     * the kind of the visible page.
     */
    fun startSearch(index: Int){
        if (et_search.text.toString().isNotEmpty()){
            SearchContactEvent(if (index == 0) "SUBSCRIPTION" else "FANS",et_search.text.toString()).post()
            hintKeyBoard()
        }
    }

    /**
     * The keyboard is hidden only when the input method is active and some view holds focus, using
     * that view's window token.
     */
    private fun hintKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && currentFocus != null) {
            currentFocus?.windowToken?.let {
                imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Dark status bar icons require API 23; on older versions the window keeps its default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //设置状态栏文字颜色及图标为深色
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                // A white background pairs with the dark icons set just above. Assigning
                // systemUiVisibility directly replaces any flags that were set earlier.
                statusBarColor = decorView.getColor(android.R.color.white)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_contact
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }


}
