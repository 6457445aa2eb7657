/*
 * Hosts a four-tab pager of the user's owned items (rides, avatar frames, aristocracy, chat
 * bubbles), each tab a UserProperFragment built from a type string. The toolbar's menu button
 * opens the store for whichever tab is showing. The activity opens on the tab named by its "title"
 * extra.
 */
package me.redcircle.yahlla.attach.store

import android.content.Intent

import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.stringExtra

import kotlinx.android.synthetic.main.fragment_my_property.*

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.me.aristocracy.AristocracyActivity
import me.redcircle.yahlla.mvp.ui.activity.main.me.personal.UserProperFragment

class BadgeActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.fragment_my_property
    override fun initViews() {
        lightStatusBarTheme()

        // Fragments are added in a fixed order, so the pager indices 0 to 3 here must match both
        // the menu click mapping and the "title" mapping below.
        val adapter = CommonPageAdapter(supportFragmentManager)
        adapter.addFragment(UserProperFragment.newInstance("RIDE"), getString(R.string.ride))
        adapter.addFragment(UserProperFragment.newInstance("AVATAR_FRAME"), getString(R.string.head_wear))
        adapter.addFragment(UserProperFragment.newInstance("NOBLE_VIP"), getString(R.string.aristocracy))
        adapter.addFragment(UserProperFragment.newInstance("CHAT_BUBBLE"), getString(R.string.chat_bubble))

        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild nearby fragments.
        id_view_pager.offscreenPageLimit = 2
        id_view_pager.adapter = adapter

        id_tool_bar.setNavigationOnClickListener { finish() }

        id_tab_layout.setupWithViewPager(id_view_pager)

        id_title_menu.setOnClickListener {
            val currentItem = id_view_pager.currentItem
            // Tabs 0, 1 and 3 open the commodity store with their type as "title"; tab 2 opens
            // AristocracyActivity with no extra.
            when (currentItem) {
                0 -> {
                    val intent = Intent(this, CommodityActivity::class.java)
                    intent.putExtra("title", "RIDE")
                    startActivity(intent)
                }
                1 -> {
                    val intent = Intent(this, CommodityActivity::class.java)
                    intent.putExtra("title", "AVATAR_FRAME")
                    startActivity(intent)
                }
                2 -> {
                    val intent = Intent(this, AristocracyActivity::class.java)
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(this, CommodityActivity::class.java)
                    intent.putExtra("title", "CHAT_BUBBLE")
                    startActivity(intent)
                }
            }
        }

        // Any missing or unrecognised "title" falls to tab 0; for example "NOBLE_VIP" gives 2 and
        // "XYZ" gives 0.
        id_view_pager.setCurrentItem(
            when (stringExtra("title")) {
                "RIDE" -> 0
                "AVATAR_FRAME" -> 1
                "NOBLE_VIP" -> 2
                "CHAT_BUBBLE" -> 3
                else -> 0
            }, true
        )

    }

}
