/*
 * Shows family rankings in two tabs, weekly and monthly, each a FamilyRankFragment in a
 * ViewPager2. A bottom panel shows the viewer's own family for the selected tab, or a panel that
 * opens family creation when there is none. initViews sets up the toolbar, insets and click
 * handlers, then asks the view model to load rankings for the family_id extra. observe rebuilds
 * the pager whenever data arrives, or from empty lists when loading fails. A FinishEvent naming
 * this class closes the screen.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.calverex.common.base.CommonPager2Adapter
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.FamilyRankData
import com.calverex.common.entity.LoadStatus
import com.calverex.common.event.FinishEvent
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.longExtra
import kotlinx.android.synthetic.main.activity_family_rank.*
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.ext.loadCircleFrame
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.family.vm.FamilyRankVM
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity
import org.greenrobot.eventbus.Subscribe

/**
 *@Desc  家族排行
 */
class FamilyRankActivity : BaseVMActivity<FamilyRankVM>() {

    /**
     * Kept so each rebuild in initFragment can unregister the previous callback first; otherwise
     * older callbacks, holding older rank data, would also redraw the bottom panel.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getViewModelClass(): Class<FamilyRankVM> {
        return FamilyRankVM::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_rank
    }

    override fun initViews() {
        lightStatusBarTheme()
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Opens the family rules page in the web activity; returning true marks the click as
        // handled.
        id_tool_bar.setOnMenuItemClickListener {

            Intent(this, ExploreWebActivity::class.java).also { intent ->
                intent.putExtra(
                    "key_link",
                    "https://web.sample-app.example/#/family_rule"
                )
                startActivity(intent)
            }
            true
        }
        // Expects the toolbar menu to hold at least one item, since getItem(0) throws on an empty
        // menu.
        id_tool_bar.menu.getItem(0).icon = id_tool_bar.getDrawable(R.mipmap.ic_question_black)


        // Needed for finishEvent to receive posted FinishEvents.
        registerEventBus()


        // Keep both bottom panels above the navigation bar
        var layoutParams = id_frame_layout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, getNavigationBarHeight())
        layoutParams = id_constraint_layout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, getNavigationBarHeight())

        // The loading indicator is dismissed by the second load-status observer once the status is
        // anything other than LOADING.
        showLoading()
        // A missing family_id extra falls back to 0, and the same default is forwarded to
        // FamilyActivity below.
        mViewModel.getRankData(longExtra("family_id", 0))

        id_frame_layout.setOnClickListener {
            Intent(this, CreateFamilyActivity::class.java).also { intent ->
                startActivity(intent)
            }
        }

        id_constraint_layout.setOnClickListener {
            Intent(this, FamilyActivity::class.java).also { intent ->
                intent.putExtra("family_id", longExtra("family_id", 0))
                startActivity(intent)
            }
        }
    }


    override fun observe() {
        mViewModel.mInfoLive.observe(this) {
            initFragment(it)
        }

        // On failure the create-family panel is shown and the tabs are still built, from empty
        // lists, so the screen is not left blank.
        mViewModel.loadStatusLiveData.observe(this) {
            if (it == LoadStatus.FAIL) {
                id_frame_layout.visibility = View.VISIBLE
                id_constraint_layout.visibility = View.GONE

                initFragment(FamilyRankData(emptyList(), emptyList()))
            }
        }
        // A second observer on the same LiveData, so both run for every status change.
        mViewModel.loadStatusLiveData.observe(this) {
            if (it != LoadStatus.LOADING) {
                dismissLoading()
            }
        }
    }

    private fun initFragment(rankInfo: FamilyRankData) {
        // Index 0 is weekly and 1 is monthly; the tab labels and page callback rely on this order.
        // Empty lists are swapped for new ArrayList instances.
        val fragment = listOf(
            FamilyRankFragment.getInstance(if (rankInfo.weekDataList.isEmpty()) ArrayList() else rankInfo.weekDataList),
            FamilyRankFragment.getInstance(if (rankInfo.monthDataList.isEmpty()) ArrayList() else rankInfo.monthDataList)
        )

        // With only two pages, this keeps both fragments alive while switching tabs.
        id_view_pager.offscreenPageLimit = 2
        id_view_pager.adapter = CommonPager2Adapter(this, fragment)

        TabLayoutMediator(id_tab_layout, id_view_pager) { tab, postion ->
            tab.text =
                if (postion == 0) getString(R.string.weekly_list) else getString(R.string.monthly_list)
        }.attach()

        pageChangeCallback?.let { id_view_pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initMyFamilyInfo(if (position == 0) rankInfo.weekData else rankInfo.monthData)
            }
        }.also { id_view_pager.registerOnPageChangeCallback(it) }
        // Fills the panel for the tab already shown, without waiting for a page change.
        initMyFamilyInfo(if (id_view_pager.currentItem == 0) rankInfo.weekData else rankInfo.monthData)
    }

    private fun initMyFamilyInfo(familyInfo: FamilyInfo?) {
        // Exactly one panel is visible: own-family info when familyInfo is non-null, the
        // create-family panel otherwise.
        id_constraint_layout.visibility = if (familyInfo != null) View.VISIBLE else View.GONE
        id_frame_layout.visibility = if (familyInfo == null) View.VISIBLE else View.GONE
        if (familyInfo != null) {
            id_avatar?.loadCircleFrame(familyInfo.familyAvatar)
            id_user_name?.text = familyInfo.familyName
            iv_family_rank_my_madel?.setImageResource(familyInfo.levelIcon)
            tv_family_rank_my_desc?.text = familyInfo.familyNotice
            tv_family_rank_my_exp?.text = String.format(getString(R.string.family_exp), familyInfo.exp)
        }
    }

    @Subscribe
    fun finishEvent(finishEvent: FinishEvent) {
        // Only an event whose name equals this class's simple name, FamilyRankActivity, closes
        // this screen.
        if (finishEvent.name == this::class.simpleName) finish()
    }
}
