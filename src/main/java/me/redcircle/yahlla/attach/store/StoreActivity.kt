/*
 * Shows the store as a two-column grid and sends each tap to a purchase screen. initViews styles
 * the app bar and toolbar, points the toolbar menu at BadgeActivity, then builds a StoreAdapter
 * whose item clicks pass the tapped entry's value to adapterItemClick. Four entries open
 * CommodityActivity with a category string in the "title" extra, and two open their own
 * activities.
 */
package me.redcircle.yahlla.attach.store

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.lightStatusBarTheme
import kotlinx.android.synthetic.main.activity_store.*
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.ext.getString
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.adapter.StoreAdapter
import me.redcircle.yahlla.me.store.PurchaseStealthBrowseActivity
import me.redcircle.yahlla.me.store.SubscribeRoomLockActivity

class StoreActivity : BaseActivity() {
    override fun initViews() {
        lightStatusBarTheme(this)
        // diggingScreen is applied to both the app bar and the toolbar before the app bar gets a
        // solid white background, matching the light status bar theme set just above.
        id_appbar_layout.diggingScreen()
        id_appbar_layout.background = id_appbar_layout.getDrawable(android.R.color.white)
        id_tool_bar.diggingScreen()
        // This expects the toolbar menu to hold at least one item, because getItem(0) throws if
        // the menu is empty.
        id_tool_bar.menu.getItem(0).title = id_tool_bar.getString(R.string.mine)
        // Any menu item opens BadgeActivity, since the listener never checks which item was
        // tapped; returning true marks the click as handled.
        id_tool_bar.setOnMenuItemClickListener {
            startActivity(Intent(this, BadgeActivity::class.java))
            return@setOnMenuItemClickListener true
        }
        id_title_view.text = id_tool_bar.getString(R.string.store)
        id_tool_bar.setNavigationOnClickListener { finish() }
        id_tool_bar.navigationIcon = id_tool_bar.getDrawable(R.drawable.ic_xml_arrow_back_black)
        id_title_view.setTextColor(id_tool_bar.getColor(R.color.color_text_black))


        recycler_view.layoutManager = GridLayoutManager(this, 2)
        recycler_view.setHasFixedSize(true)
        StoreAdapter().apply {
            // Items are the mipmap ids of the store entries
            setOnItemClickListener { _, _, position ->
                adapterItemClick(data[position])
            }
            recycler_view.adapter = this
        }
    }

    /**
     * The argument is the entry value from data[position], not a list index, and it is matched
     * against mipmap ids. For example, R.mipmap.ic_store_ride starts CommodityActivity with the
     * title "RIDE", and a value that matches no branch starts nothing.
     */
    private fun adapterItemClick(position: Int) {
        when (position) {
            R.mipmap.ic_store_avatar_frame -> {
                val intent = Intent(this, CommodityActivity::class.java)
                intent.putExtra("title", "AVATAR_FRAME")
                startActivity(intent)
            }
            R.mipmap.ic_store_chat_bubble -> {
                val intent = Intent(this, CommodityActivity::class.java)
                intent.putExtra("title", "CHAT_BUBBLE")
                startActivity(intent)
            }
            R.mipmap.ic_store_ride -> {
                val intent = Intent(this, CommodityActivity::class.java)
                intent.putExtra("title", "RIDE")
                startActivity(intent)
            }
            R.mipmap.ic_store_theme -> {
                val intent = Intent(this, CommodityActivity::class.java)
                intent.putExtra("title", "THEME")
                startActivity(intent)
            }
            R.mipmap.ic_store_stealth_access -> {
                startActivity(Intent(this, PurchaseStealthBrowseActivity::class.java))
            }
            R.mipmap.ic_store_room_lock -> {
                startActivity(Intent(this, SubscribeRoomLockActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_store
}
