/*
 * Opens a store screen for one item kind, read once from the "title" intent extra, and builds a
 * single-page pager for it. initViews styles the bars and sets the title from that kind, then
 * fills the pager via setChildFragment, where the kind picks between a theme page and a
 * gold-priced item page. The toolbar menu opens BadgeActivity at a tab index also derived from the
 * kind.
 */
package me.redcircle.yahlla.attach.store

import android.content.Intent
import android.view.View

import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.putPrams
import com.calverex.common.ext.stringExtra

import kotlinx.android.synthetic.main.activity_commodity.*

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.base.BaseVMActivity
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.ext.getString
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.store.vm.CommodityVM

class CommodityActivity : BaseVMActivity<CommodityVM>() {

    override fun observe() {

    }

    override fun initViews() {
        lightStatusBarTheme()
        id_appbar_layout.diggingScreen()
        id_tool_bar.diggingScreen()
        // Pads the pager's bottom by the navigation bar height so its pages end above that bar.
        id_view_pager.setPadding(0, 0, 0, getNavigationBarHeight())
        id_tool_bar.setOnMenuItemClickListener {
            val intent = Intent(this, BadgeActivity::class.java)
            // Maps the kind to a BadgeActivity tab: "RIDE" gives 0, "AVATAR_FRAME" gives 1, and
            // "CHAT_BUBBLE", "THEME" or a missing extra all give 2.
            val position = when (mType) {
                "RIDE" -> 0
                "AVATAR_FRAME" -> 1
                else -> 2
            }
            intent.putExtra("position", position)
            startActivity(intent)
            // Returning true tells the Toolbar that the click was handled.
            true
        }
        id_appbar_layout.background = id_appbar_layout.getDrawable(android.R.color.white)
        id_tool_bar.apply {
            // Needs the toolbar menu to already hold an item at index 0, or getItem throws.
            menu.getItem(0).title = getString(R.string.mine)
            setNavigationOnClickListener { finish() }
            navigationIcon = getDrawable(R.drawable.ic_xml_arrow_back_black)
        }
        id_title_view.setTextColor(id_tool_bar.getColor(R.color.color_text_black))
        // The chat bubble string has its line breaks removed so the title fits on one line; any
        // kind not listed, including null, shows the theme title.
        id_title_view.text = when (mType) {
            "CHAT_BUBBLE" -> getString(R.string.chat_bubble).replace("\n", "")
            "AVATAR_FRAME" -> getString(R.string.head_wear)
            "RIDE" -> getString(R.string.ride)
            else -> getString(R.string.theme)
        }
        val adapter = CommonPageAdapter(supportFragmentManager)
        setChildFragment(adapter)
        // Keeps up to two pages on each side of the current one alive.
        id_view_pager.offscreenPageLimit = 2
        id_view_pager.adapter = adapter
        id_tab_layout.setupWithViewPager(id_view_pager)
    }

    /**
     * Null when the extra is absent; it then matches only the else branches.
     */
    private val mType by lazy {
        stringExtra("title")
    }

    private fun setChildFragment(adapter: CommonPageAdapter) {
        // A kind outside these four adds no page to the adapter.
        when (mType) {
            "THEME" -> setThemeChild(adapter)
            "AVATAR_FRAME", "RIDE", "CHAT_BUBBLE" -> setBadgeChild(adapter)
        }
    }

    /***
     * 头像框、座驾、聊天气泡
     */
    private fun setBadgeChild(adapter: CommonPageAdapter) {
        // Hidden because only one page is added.
        id_tab_layout?.visibility = View.GONE
        val giftFragment = CommodityFragment().putPrams {
            // The page receives the kind and a fixed "GOLD" currency through its arguments.
            putString("prop_type", mType)
            putString("currency_type", "GOLD")
        }
        adapter.addFragment(giftFragment, this@CommodityActivity.getString(R.string.golds))
    }


    /**
     * 主题
     */
    private fun setThemeChild(adapter: CommonPageAdapter) {
        id_tab_layout?.visibility = View.GONE
        val giftFragment = BuyThemeFragment.getInstance()
        adapter.addFragment(giftFragment, this@CommodityActivity.getString(R.string.golds))
    }

    override fun getLayoutId(): Int = R.layout.activity_commodity
    override fun getViewModelClass(): Class<CommodityVM> = CommodityVM::class.java

}
