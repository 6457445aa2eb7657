/*
 * Shows a two-tab screen listing invited users and invite income, both filled from a single
 * view-model request. initViews builds the pager from two fragments held as fields, puts a
 * MagicIndicator tab strip on top and binds it to the pager, then asks the view model for the
 * data. observe links the load status to the loading dialog and the swipe spinner. When inviteLive
 * emits its pair, the first part goes to the people tab and the second to the income tab.
 */
package me.redcircle.yahlla.attach.me

import android.content.Context
import android.content.res.Resources
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.FragmentPagerAdapter

import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.dp
import com.calverex.common.ext.lightStatusBarTheme2

import kotlinx.android.synthetic.main.activity_invite_record.*

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getString
import me.redcircle.utils.view.ScaleTransitionPagerTitleView
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.vm.InviteRecordVM

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class InviteRecordActivity : BaseVMActivity<InviteRecordVM>() {

    override fun getLayoutId(): Int = R.layout.activity_invite_record

    /**
     * Each fragment is created once here, so the instance added to the pager is the same one that
     * later receives data from inviteLive.
     */
    private val mInvitePeople = InviteRecordFragment.getInstance()
    /**
     * The income tab starts with an empty list and gets its records through update.
     */
    private val mInviteBill = InviteRecordBillFragment.getInstance(ArrayList())

    override fun getViewModelClass(): Class<InviteRecordVM> = InviteRecordVM::class.java

    override fun observe() {
        getMViewModel().loadStatusLiveData.observe(this) {
            // Any status other than LOADING hides both indicators. It also disables
            // pull-to-refresh, and nothing in this class turns it back on.
            if (it == LoadStatus.LOADING) {
                showLoading()
                id_swipe_refresh.isRefreshing = true
            } else {
                dismissLoading()
                id_swipe_refresh.isRefreshing = false
                id_swipe_refresh.isEnabled = false
            }
        }
        // The pair's first part is the invited users and the second is the income records.
        getMViewModel().inviteLive.observe(this) {
            mInvitePeople.update(it.first)
            mInviteBill.update(it.second)
        }
    }

    private fun initViewPager() {
        // With this behavior, only the page on screen reaches RESUMED. The titles added here are
        // the adapter's page titles, separate from the tab texts built below.
        id_view_pager.adapter = CommonPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).apply {
            addFragment(mInvitePeople, getString(R.string.invitees))
            addFragment(mInviteBill, getString(R.string.invite_income))
        }
    }

    override fun initViews() {
        lightStatusBarTheme2()
        initViewPager()
        id_tool_bar.setNavigationOnClickListener {
            finish()
        }

        val commonNavigator = CommonNavigator(id_view_pager.context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Fixed at 2, so it must match the number of fragments added to the pager adapter.
            override fun getCount(): Int {
                return 2
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title views use the pager's context, not the context the navigator passes
                // in.
                val contenxt = id_view_pager.context
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(contenxt)
                scaleTransitionPagerTitleView.text =
                    if (index == 0) {
                        scaleTransitionPagerTitleView.getString(R.string.invited_persons)
                    } else {
                        scaleTransitionPagerTitleView.getString(R.string.invitation_income)
                    }
                scaleTransitionPagerTitleView.setTextSize(18f)
                scaleTransitionPagerTitleView.normalColor = id_view_pager.getColor(R.color.color_edit_text_hint)
                scaleTransitionPagerTitleView.selectedColor = id_view_pager.getColor(R.color.color_main_color)
                // Each tab takes half the screen width. For example, a 1080 px wide screen gives
                // two 540 px tabs that fill the width between them.
                scaleTransitionPagerTitleView.width = Resources.getSystem().displayMetrics.widthPixels/2
                // Tapping a tab scrolls the pager to that page with animation, and the bound
                // indicator follows.
                scaleTransitionPagerTitleView.setOnClickListener { id_view_pager.setCurrentItem(index, true) }
                return scaleTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val aLineXMLPagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 32 dp under each title,
                // instead of sizing it to the title.
                aLineXMLPagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                aLineXMLPagerIndicator.lineHeight =
                    UIUtil.dip2px(context, 2.0).toFloat()
                aLineXMLPagerIndicator.lineWidth = (32).dp()
                aLineXMLPagerIndicator.roundRadius =
                    UIUtil.dip2px(context, 6.0).toFloat()
                // The line's start edge accelerates and its end edge decelerates, so the line
                // stretches and then contracts while moving between tabs.
                aLineXMLPagerIndicator.startInterpolator = AccelerateInterpolator()
                aLineXMLPagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                aLineXMLPagerIndicator.setColors(id_view_pager.getColor(R.color.color_main_color))
                return aLineXMLPagerIndicator
            }
        }
        id_tab_layout.navigator = commonNavigator
        // Forwards pager scroll and selection events to the tab strip so the highlight and the
        // line follow swipes.
        ViewPagerHelper.bind(id_tab_layout, id_view_pager)
        // Requests the data only after the pager and tabs exist; the results arrive through the
        // observers set up in observe.
        getMViewModel().getInviteRecordBill()
    }


}
