/*
 * Shows family level details: the view model's level list becomes one ViewPager page per known
 * tier, and the first level of the selected tier fills a two-column grid of perks, the medal icons
 * and an experience label. Loading starts with getAllLevel in initViews, and the result arrives in
 * the mLevelLive observer, which rebuilds the pages and, after a 300 ms delay, shows the
 * BLACK_IRON tier. Page swipes and picks inside each page fragment both go through setupInfo, the
 * only writer of the grid adapter and the header views. mLevelList is shared with the page
 * listener, so it must be filled before any swipe is handled.
 */
package me.redcircle.yahlla.attach.family

import android.content.Intent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.calverex.common.entity.FamilyLevel
import com.calverex.common.entity.FamilyLevelItem
import com.calverex.common.ext.dp
import com.calverex.common.ext.getNavigationBarHeight

import kotlinx.android.synthetic.main.activity_family_level.*

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.entity.FamilyLevelAdapterItem
import me.redcircle.yahlla.attach.family.adapter.FamilyLevelAdapter
import me.redcircle.yahlla.attach.family.adapter.FamilyLevelPageFragment
import me.redcircle.yahlla.attach.family.vm.FamilyLevelVM
import me.redcircle.yahlla.mvp.ui.activity.web.ExploreWebActivity

/**
 * @Todo 家族等级详情
 */
class FamilyLevelActivity : BaseVMActivity<FamilyLevelVM>() {
    /**
     * Holds the latest emitted levels; cleared and refilled on every emission so that page lookups
     * read current data.
     */
    private val mLevelList: ArrayList<FamilyLevel> = arrayListOf()
    /**
     * Starts empty; setupInfo replaces its data on each selection.
     */
    private val mAdapter: FamilyLevelAdapter by lazy { FamilyLevelAdapter(arrayListOf()) }

    override fun observe() {
        mViewModel.mLevelLive.observe(this) {
            mLevelList.clear()
            mLevelList.addAll(it)

            initLevelPage()

            // Runs only while the pager view exists; if there is no BLACK_IRON tier, or its level
            // list is null or empty, the grid and header keep their previous content.
            id_view_pager?.postDelayed({
                mLevelList.firstOrNull {it.levelType == "BLACK_IRON" }?.let {
                    it.level?.firstOrNull()?.let {
                        setupInfo(it)
                    }
                }
            }, 300)
        }
    }

    private fun initLevelPage() {
        id_view_pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            // Turns the position into a tier type and shows that tier's first level; this assumes
            // the pages sit at positions 0 to 3 in BLACK_IRON, BRONZE, SILVER, GOLD order, which
            // holds when all four tiers are present.
            override fun onPageSelected(position: Int) {
                mLevelList.firstOrNull {it.levelType == getPositionByType(position) }?.let {
                    it.level?.firstOrNull()?.let {
                        setupInfo(it)
                    }
                }
            }
        })
        val adapter = CommonPageAdapter(supportFragmentManager)

        // Pages are added in fixed tier order whatever the list order, and a tier missing from the
        // list gets no page; for example, a list of [GOLD, BLACK_IRON] gives an iron page followed
        // by a gold page.
        mLevelList.firstOrNull { it.levelType == "BLACK_IRON" }?.let {
            adapter.addFragment(
                    FamilyLevelPageFragment.getInstance(
                            it
                    ) {
                        // 切换家族等级
                        setupInfo(it)
                    }, getString(R.string.iron)
            )
        }

        mLevelList.firstOrNull { it.levelType == "BRONZE" }?.let {
            adapter.addFragment(
                    FamilyLevelPageFragment.getInstance(
                            it
                    ) {
                        // 切换家族等级
                        setupInfo(it)
                    }, getString(R.string.bronze)
            )
        }

        mLevelList.firstOrNull { it.levelType == "SILVER" }?.let {
            adapter.addFragment(
                    FamilyLevelPageFragment.getInstance(
                            it
                    ) {
                        // 切换家族等级
                        setupInfo(it)
                    }, getString(R.string.silver)
            )
        }

        mLevelList.firstOrNull { it.levelType == "GOLD" }?.let {
            adapter.addFragment(
                    FamilyLevelPageFragment.getInstance(
                            it
                    ) {
                        // 切换家族等级
                        setupInfo(it)
                    }, getString(R.string.gold)
            )
        }

        // A limit of 4 keeps every possible page alive, so none of the four fragments is destroyed
        // while swiping.
        id_view_pager.offscreenPageLimit = 4
        id_view_pager.adapter = adapter
        // Tab titles come from the strings passed to addFragment.
        id_tab_layout.setupWithViewPager(id_view_pager)
    }

    override fun getViewModelClass(): Class<FamilyLevelVM> {
        return FamilyLevelVM::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_level
    }

    override fun initViews() {
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        id_tool_bar.setNavigationOnClickListener { onBackPressed() }
        (id_submit.layoutParams as CoordinatorLayout.LayoutParams).setMargins(
                14.dp.toInt(), 0,
                14.dp.toInt(), getNavigationBarHeight(this)
        );
        // Opens the rules page in the web activity, passing the address under the "key_link"
        // extra.
        id_submit.setOnClickListener {
            startActivity(Intent(this, ExploreWebActivity::class.java).also {
                it.putExtra("key_link", "https://web.app-host.example/#/family_rule")
            })
        }
        recycler_view.layoutManager = GridLayoutManager(this, 2)
        recycler_view.setHasFixedSize(true)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.adapter = mAdapter
        recycler_view.apply {
            // Bottom padding is four times the navigation bar height; a 48 px bar gives 192 px.
            setPadding(paddingLeft, paddingTop, paddingRight, getNavigationBarHeight(this@FamilyLevelActivity) * 4)
        }
        mViewModel.getAllLevel()
    }

    /**
     * Builds the grid rows inside a liveData block in this order: badge, member limit, manager
     * limit, optional frame, theme; a maxMember of 50 gives "50 " followed by the member string.
     * Any exception emits an empty list, which clears the grid, and each call creates and observes
     * a new LiveData.
     */
    private fun setupInfo(entity: FamilyLevelItem) {
        liveData {
            try {
                val items = arrayListOf<FamilyLevelAdapterItem>()
                items.add(
                    FamilyLevelAdapterItem(getString(R.string.level_badge), entity.badgeCover)
                )
                items.add(
                    FamilyLevelAdapterItem(String.format("%d " + getString(R.string.member), entity.maxMember), imgRes = R.mipmap.ic_family_level_item_member)
                )
                items.add(
                    FamilyLevelAdapterItem(String.format("%d " + getString(R.string.administrator), entity.maxManager), imgRes = R.mipmap.ic_family_level_item_manage)
                )
                // The frame row is added only when its cover is non-empty, so the grid shows four
                // or five items.
                if (entity.avatarFrameCover.isNotEmpty()) {
                    items.add(
                        // 独占头像框
                        FamilyLevelAdapterItem(getString(R.string.exclusive_frame), entity.avatarFrameCover)
                    )
                }
                items.add(
                    FamilyLevelAdapterItem(getString(R.string.exclusive_theme),  entity.levelBackgroundPicture)
                )
                emit(items)
            } catch (e: Throwable) {
                emit(arrayListOf())
            }
        }.observe(this@FamilyLevelActivity) {
            mAdapter.replaceData(it)
        }
        iv_family_level_madel_start?.setImageResource(entity.levelIcon)
        iv_family_level_madel_end?.setImageResource(entity.nextLevelIcon)
        tv_family_level_exp?.post {
            tv_family_level_exp?.let {
                val res = getString(R.string.family_exp)
                // levelExp is passed as a string, so the family_exp format must take it through a
                // string placeholder.
                it.text = String.format(res, entity.levelExp.toString())
            }
        }
    }

    /**
     * Any position outside 0 to 3 falls back to BLACK_IRON.
     */
    private fun getPositionByType(position: Int) : String {
        return when (position) {
            0 -> "BLACK_IRON"
            1 -> "BRONZE"
            2 -> "SILVER"
            3 -> "GOLD"
            else -> "BLACK_IRON"
        }
    }
}
