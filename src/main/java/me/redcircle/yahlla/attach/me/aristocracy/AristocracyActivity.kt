/*
 * Shows the nobility tiers: it asks AristocracyVM for the tier list, builds one
 * AristocracyFragment page for each of up to five tiers, and keeps the header's price, duration,
 * buy label and animated medal in step with the selected page. Data flows from nobilityLive into
 * mList, the shared state that every handler reads by pager position. Buying goes through
 * mViewModel.buy and buyLive, which opens BadgeActivity and refetches the list. Gifting hands the
 * current tier to FriendListActivity. Privilege taps arrive as AristocracyShowDialogEvent over the
 * event bus, so registerEventBus in initViews must run before showRemindDialog can receive them.
 */
package me.redcircle.yahlla.attach.me.aristocracy

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.VipType
import com.calverex.common.entity.Aristocracy
import com.calverex.common.entity.GridButtonEntity
import com.calverex.common.enum_.Currency
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.ext.putPrams
import com.calverex.common.ext.toJson
import kotlinx.android.synthetic.main.activity_aristocracy.*
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.checkDestroy
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.yahlla.FriendListActivity
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.dialog.AristocracyRemindDialog
import me.redcircle.yahlla.attach.event.AristocracyShowDialogEvent
import me.redcircle.yahlla.attach.me.aristocracy.vm.AristocracyVM
import me.redcircle.yahlla.attach.store.BadgeActivity
import org.greenrobot.eventbus.Subscribe
import java.net.URL
import java.util.Locale

class AristocracyActivity: BaseVMActivity<AristocracyVM>() {

    /**
     * Tier entries in the order the view model delivered them. Position i is shown on pager page
     * i, so getVIPEntity and initViewPager index this list directly, while the buy button searches
     * it by VipType instead.
     */
    private val mList = ArrayList<Aristocracy>()

    /**
     * Thirteen privilege icons. This array, aristocracyTextArr and aristocracyRemindArr are
     * parallel by index, so an entry added to or removed from one must be matched in the other
     * two, or getList and showRemindDialog will index past the shorter array.
     */
    private val aristocracyImg = intArrayOf(
        R.mipmap.ic_aristocracy_medal,
        R.mipmap.ic_aristocracy_avatar_frame,
        R.mipmap.ic_aristocracy_message,
        R.mipmap.ic_aristocracy_nickname,
        R.mipmap.ic_aristocracy_in_room,
        R.mipmap.ic_aristocracy_card,
        R.mipmap.ic_aristocracy_rank,
        R.mipmap.ic_aristocracy_upload_theme,
        R.mipmap.ic_aristocracy_ride,
        R.mipmap.ic_aristocracy_lock_room,
        R.mipmap.ic_aristocracy_speak_freely,
        R.mipmap.ic_aristocracy_kick,
        R.mipmap.ic_aristocracy_seat
    )

    /**
     * Privilege titles, paired by index with aristocracyImg both in getList and in the reminder
     * dialog.
     */
    private val aristocracyTextArr = arrayOf(
        R.string.aristocracy_medal,
        R.string.aristocracy_head_wear,
        R.string.aristocracy_message,
        R.string.aristocracy_nickname,
        R.string.aristocracy_special,
        R.string.aristocracy_business_cards,
        R.string.aristocracy_rank,
        R.string.aristocracy_upload_theme,
        R.string.aristocracy_ride,
        R.string.aristocracy_lock_room,
        R.string.aristocracy_speck_guest,
        R.string.aristocracy_kick,
        R.string.aristocracy_speck_lock
    )

    /**
     * Reminder texts for the dialog body, read with the same event position as the icon and title
     * arrays.
     */
    private val aristocracyRemindArr = arrayOf(
        R.string.aristocracy_remind_medal,
        R.string.aristocracy_remind_head_wear,
        R.string.aristocracy_remind_message,
        R.string.aristocracy_remind_nickname,
        R.string.aristocracy_remind_special,
        R.string.aristocracy_remind_business_cards,
        R.string.aristocracy_remind_rank,
        R.string.upload_theme_remind,
        R.string.aristocracy_remind_ride,
        R.string.aristocracy_remind_lock_room,
        R.string.aristocracy_remind_speck_guest,
        R.string.aristocracy_remind_kick,
        R.string.aristocracy_remind_speck_lock
    )

    override fun observe() {
        /**
         * 获取 爵位 列表
         * 爵位有五个
         */
        mViewModel.nobilityLive.observe(this, {
            // Replaces the contents rather than appending, so the refetch after a purchase leaves
            // no duplicate tiers.
            mList.clear()
            mList.addAll(it)

            // 默认显示荣誉子爵
            val aristocracy = it?.find { VipType.VISCOUNT == it.nobleVipAbility.vipType } ?: return@observe
            tv_aristocracy_price.text = "${aristocracy.price}"
            tv_aristocracy_buy.text = getString(aristocracy.buyText)
            if (Locale.getDefault().language == "ar"){
                tv_aristocracy_daily.text = String.format("/%s يوم" , aristocracy.validDays)
            } else {
                tv_aristocracy_daily.text = String.format("/%s Day" , aristocracy.validDays)
            }
            // Stops any medal animation already playing before the new one is decoded.
            iv_aristocracy_medal?.stopAnimation(true)
            iv_aristocracy_medal?.apply {
                aristocracy.propsResources.sourceUrl?.let { sourceUrl ->
                    val callback = object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // Parsing finishes in a callback, so the video is applied only when
                            // checkDestroy returns true; otherwise the result is dropped.
                            if (!context.checkDestroy()) return
                            // 加载图片后 开始动画
                            setVideoItem(videoItem)
                            startAnimation()
                        }

                        override fun onError() {}
                    }
                    loops = 0
                    visibility = View.VISIBLE
                    // URL(sourceUrl) throws for a malformed string. The throwable is caught and
                    // only logged, so no new animation is set.
                    try {
                        SVGAParser(context).decodeFromURL(URL(sourceUrl), callback)
                    } catch (e: Throwable) {
                        println("TAG_Debug -> showLinkSVGA error $sourceUrl")
                    }
                }
            }
            // Built only after mList is filled, because each page takes its tier from mList by
            // position.
            initViewPager()
        })

        /**
         * 购买 或者 续费
         */
        mViewModel.buyLive.observe(this,  {
            // Pairs with the showLoading call in the buy click handler.
            dismissLoading()
            if (it) {
                val intent = Intent(this, BadgeActivity::class.java).apply{
                    putExtra("position", 2)
                }
                startActivity(intent)
                // The refetch fires nobilityLive again, which refills mList, resets the header and
                // rebuilds the pager.
                mViewModel.getNobilityList()
            }
        })
    }

    override fun initViews() {
        // Registration must come before any event is posted, since showRemindDialog only receives
        // AristocracyShowDialogEvent while the activity is registered.
        registerEventBus()

        mViewModel.getNobilityList()

        initToolBar()
        initEvent()
    }

    private fun initEvent() {
        // 购买当前页对应的爵位
        tv_aristocracy_buy.setOnClickListener {
            // Maps the page index to a tier by VipType, so page 2 buys the MARQUIS entry wherever
            // it sits in mList. A page with no matching entry, or a null pager, yields null and
            // the click does nothing.
            val aristocracy = when(id_view_pager?.currentItem) {
                0 -> mList.find { VipType.VISCOUNT == it.nobleVipAbility.vipType }
                1 -> mList.find { VipType.EARL == it.nobleVipAbility.vipType }
                2 -> mList.find { VipType.MARQUIS == it.nobleVipAbility.vipType }
                3 -> mList.find { VipType.DUKE == it.nobleVipAbility.vipType }
                4 -> mList.find { VipType.KING == it.nobleVipAbility.vipType }
                else -> null
            }
            aristocracy?.apply {
                showLoading()
                // The purchase result comes back through buyLive, which is observed in observe().
                mViewModel.buy(propsResources.id , validDays)
            }
        }

        // 监听 vipIndx 的切换
        // 切换时 刷新当前子爵的按钮显示， 移除未显示的爵位 动画
        id_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Reads the tier by index through getVIPEntity, so the header follows the same
            // page-to-entry mapping that initViewPager used to build the pages.
            override fun onPageSelected(position: Int) {
                /**
                 * 将顶部按钮 和动画的 爵位 属性跟着集合的切换着改变
                 */
                getVIPEntity()?.run {
                    // 切换爵位时 移除上一个爵位的动画
                    iv_aristocracy_medal?.run {
                        stopAnimation(true)
                        propsResources.sourceUrl?.let { sourceUrl ->
                            val callback = AristocracyActivityClosure2(this, this)
                            loops = 0
                            visibility = View.VISIBLE
                            try {
                                SVGAParser(context).decodeFromURL(URL(sourceUrl), callback)
                            } catch (e: Throwable) {
                                println("TAG_Debug -> showLinkSVGA error $sourceUrl")
                            }
                        }
                    }

                    if (Locale.getDefault().language == "ar") {
                        tv_aristocracy_daily.text = String.format("%s Day/", validDays)
                    } else {
                        tv_aristocracy_daily.text = String.format("/%s Day", validDays)
                    }
                    tv_aristocracy_price.text = "${price}"
                    tv_aristocracy_buy.text = getString(buyText)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        tv_aristocracy_give.setOnClickListener {
            // Passes the current tier's id and price to FriendListActivity, with gold as the
            // currency and TYPE as the badge type. If no entry exists at the current page, only a
            // log line is printed.
            getVIPEntity()?.run {
                Intent(this@AristocracyActivity , FriendListActivity::class.java).run {
                    putExtra("propsId" , id)
                    putExtra("candy" , price.toString())
                    putExtra("current::type" , Currency.GOLD.type)
                    putExtra("badge::type" , TYPE)
                    putExtra("orange" , "PROPS")
                    putExtra("list_type" , "list_friend")
                    startActivity(this)
                }
            } ?: println("TAG_Debug_VIP_Cover -> entity is null")
        }
    }

   private fun initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state.
        val adapter = CommonPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // Creates one page for each of the first five entries, titled in a fixed order from
        // viscount to king. A shorter list yields fewer pages, and entries past index 4 get no
        // page. Every page receives the same 13-item grid as JSON, its getDisable value and that
        // tier's login reward amount.
        mList.getOrNull(0)?.let {
            adapter.addFragment(AristocracyFragment().putPrams {
                putString("list" , toJson(getList()))
                putInt("disableIndex" , getDisable(0))
                putInt("loginRewardAmount", it.nobleVipAbility.loginRewardsAmount)
            }, getString(R.string.viscount))
        }

        mList.getOrNull(1)?.let {
            adapter.addFragment(AristocracyFragment().putPrams {
                putString("list" , toJson(getList()))
                putInt("disableIndex" , getDisable(1))
                putInt("loginRewardAmount", it.nobleVipAbility.loginRewardsAmount)
            }, getString(R.string.count))
        }

        mList.getOrNull(2)?.let {
            adapter.addFragment(AristocracyFragment().putPrams {
                putString("list" , toJson(getList()))
                putInt("disableIndex" , getDisable(2))
                putInt("loginRewardAmount", it.nobleVipAbility.loginRewardsAmount)
            }, getString(R.string.marquis))
        }

        mList.getOrNull(3)?.let {
            adapter.addFragment(AristocracyFragment().putPrams {
                putString("list" , toJson(getList()))
                putInt("disableIndex" , getDisable(3))
                putInt("loginRewardAmount", it.nobleVipAbility.loginRewardsAmount)
            }, getString(R.string.duke))
        }

        mList.getOrNull(4)?.let {
            adapter.addFragment(AristocracyFragment().putPrams {
                putString("list" , toJson(getList()))
                putInt("disableIndex" , getDisable(4))
                putInt("loginRewardAmount", it.nobleVipAbility.loginRewardsAmount)
            }, getString(R.string.king))
        }

        id_view_pager.adapter = adapter
        // Tab labels come from the titles passed to addFragment.
        id_tab_layout.setupWithViewPager(id_view_pager)
    }

    private fun initToolBar() {
        id_tool_bar.setNavigationOnClickListener {
            onBackPressed()
        }

        (id_appbar_layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Pushes the app bar below the status bar; the next block lifts the bottom toolbar
            // above the navigation bar.
            topMargin = getStatusBarHeight()
        }

        (id_tool_1.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = getNavigationBarHeight()
        }

        id_appbar_layout.setBackgroundColor(id_appbar_layout.getColor(android.R.color.transparent))
        // 设置右上角菜单
        id_tool_bar.inflateMenu(R.menu.menu_main_message);
        // Replaces the icon of the first item in the inflated menu. A click on any item opens
        // BadgeActivity at position 2, the same screen shown after a purchase.
        id_tool_bar.menu.getItem(0).icon = (id_tool_bar.getDrawable(R.mipmap.ic_aristocracy_menu))
        id_tool_bar.setOnMenuItemClickListener {
            val intent = Intent(this, BadgeActivity::class.java).apply{
                putExtra("position", 2)
            }
            startActivity(intent)
            true
        }
        id_title_view.text = getString(R.string.nobility_privileges)
    }

    private fun getList() : ArrayList<GridButtonEntity> {
        val list = ArrayList<GridButtonEntity>()
        // Index i pairs icon i with title i, giving 13 entries; a shorter aristocracyTextArr would
        // throw here.
        aristocracyImg.forEachIndexed{ i, it ->
            list.add(GridButtonEntity(aristocracyTextArr[i], it))
        }
        return list
    }

    @Subscribe
    fun showRemindDialog(event: AristocracyShowDialogEvent) {
        // Image, title and reminder are first set from the three arrays at event.position. The
        // when block then overrides them for positions whose content depends on the current tier,
        // while positions 6, 7 and 9 to 12 take the else branch. A position outside 0 to 12 throws
        // on the first array access.
        AristocracyRemindDialog(this).show {
            img(null, aristocracyImg[event.position])
            title(getString(aristocracyTextArr[event.position]))
            remind(getString(aristocracyRemindArr[event.position]))
            when (event.position) {
                // Position 0 plays the current tier's medal animation. Positions 1 and 8 play its
                // avatar frame and its car, and skip the svg call when that resource or its
                // sourceUrl is null.
                0 -> {
                    getVIPEntity()?.let {
                        svg(it.propsResources.sourceUrl)
                    }
                    title(getString(R.string.aristocracy_medal))
                    remind(getString(R.string.aristocracy_remind_medal))
                }
                1 -> {
                    getVIPEntity()?.apply {
                        avatarFrame?.let {
                            it.sourceUrl?.let { sourceUrl ->
                                svg(sourceUrl)
                            }
                        }
                    }
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                2 -> {
                    // Positions 2 to 5 replace the icon with a variant chosen by the current page
                    // index.
                    img(null, getColorMessageImg())
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                3 -> {
                    img(null, getColorNickname())
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                4 -> {
                    img(null, getInRoomImg())
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                5 -> {
                    img(null, getRoomUserCardImg())
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                8 -> {
                    getVIPEntity()?.apply {
                        car?.let {
                            it.sourceUrl?.let {
                                svg(it)
                            }

                        }
                    }
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
                else -> {
                    img(null, aristocracyImg[event.position])
                    title(getString(aristocracyTextArr[event.position]))
                    remind(getString(aristocracyRemindArr[event.position]))
                }
            }
        }
    }

    /**
     * 获取当前爵位类型
     */
    private fun getCurrentVIPType() = getVIPEntity()?.nobleVipAbility?.vipType ?: VipType.VISCOUNT

    /**
     * 查找当前爵位
     */
    private fun getVIPEntity() = mList.getOrNull(id_view_pager.currentItem)

    /**
     * 获取当前爵位的 message 颜色img
     */
    private fun getColorMessageImg() =
        when(id_view_pager.currentItem) {
            // Pages 0 to 4 pick variants _1 to _5, and any other index falls back to _1; for
            // example, page 3 gets ic_aristocracy_color_msg_4.
            0 -> R.mipmap.ic_aristocracy_color_msg_1
            1 -> R.mipmap.ic_aristocracy_color_msg_2
            2 -> R.mipmap.ic_aristocracy_color_msg_3
            3 -> R.mipmap.ic_aristocracy_color_msg_4
            4 -> R.mipmap.ic_aristocracy_color_msg_5
            else -> R.mipmap.ic_aristocracy_color_msg_1
        }

    /**
     * 获取 nickname 颜色img
     */
    private fun getColorNickname() =
        when(id_view_pager.currentItem) {
            // Follows the same page-to-variant rule as getColorMessageImg.
            0 -> R.mipmap.ic_aristocracy_nickname_1
            1 -> R.mipmap.ic_aristocracy_nickname_2
            2 -> R.mipmap.ic_aristocracy_nickname_3
            3 -> R.mipmap.ic_aristocracy_nickname_4
            4 -> R.mipmap.ic_aristocracy_nickname_5
            else -> R.mipmap.ic_aristocracy_nickname_1
        }

    /**
     * 获取 room in 颜色img
     */
    private fun getInRoomImg() =
        when(id_view_pager.currentItem) {
            // Follows the same page-to-variant rule, with _1 as the fallback.
            0 -> R.mipmap.ic_aristocracy_in_room_1
            1 -> R.mipmap.ic_aristocracy_in_room_2
            2 -> R.mipmap.ic_aristocracy_in_room_3
            3 -> R.mipmap.ic_aristocracy_in_room_4
            4 -> R.mipmap.ic_aristocracy_in_room_5
            else -> R.mipmap.ic_aristocracy_in_room_1
        }

    /**
     * 获取 用户卡片 颜色img
     */
    private fun getRoomUserCardImg() =
        when(id_view_pager.currentItem) {
            // Follows the same page-to-variant rule, with _1 as the fallback.
            0 -> R.mipmap.ic_aristocracy_business_cards_1
            1 -> R.mipmap.ic_aristocracy_business_cards_2
            2 -> R.mipmap.ic_aristocracy_business_cards_3
            3 -> R.mipmap.ic_aristocracy_business_cards_4
            4 -> R.mipmap.ic_aristocracy_business_cards_5
            else -> R.mipmap.ic_aristocracy_business_cards_1
        }

    /**
     *  如果当前权限的爵位， 所拥有的爵位权限 低于它， 就返回该权位， 为可点击状态
     */

    private fun getDisable(position: Int) =
        when (position) {
            // The value reaches each page as its disableIndex argument. For example, page 2 gets
            // 7, and page 4 or any later position gets 100, which is above the 13 grid items.
            0 -> 4
            1 -> 5
            2 -> 7
            3 -> 10
            else -> 100         // 国家不禁用任何item
        }

    companion object {
        /**
         * Sent as the badge::type extra when a tier is gifted.
         */
        const val TYPE = "NOBLE_VIP"
    }

    override fun getLayoutId() = R.layout.activity_aristocracy

    override fun getViewModelClass() = AristocracyVM::class.java
}
