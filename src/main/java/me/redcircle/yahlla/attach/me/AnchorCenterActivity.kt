/*
 * Shows daily and monthly broadcast data for one anchor as two pages of an RtlViewPager, each page
 * an AnchorCenterFragment. The anchor id from the starting intent under KEY_ANCHOR_ID is copied
 * into both fragments' arguments, together with a date type: DAILY for page 0 and MONTH for page
 * 1. Two tab labels switch pages when clicked. The page-change listener and one call at the end of
 * initViews keep the two tab cards in step with the current page through checkTab.
 */
package me.redcircle.yahlla.attach.me

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentStatePagerAdapter
import com.booking.rtlviewpager.RtlViewPager
import com.google.android.material.appbar.AppBarLayout
import com.calverex.common.base.BaseActivity
import com.calverex.common.ext.lightStatusBarTheme
import com.calverex.common.ext.putPrams
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.utils.ext.diggingScreen
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable
import me.redcircle.utils.ext.isGone
import me.redcircle.utils.listener.ViewPageChangeListener
import me.redcircle.yahlla.R

class AnchorCenterActivity : BaseActivity() {
    /**
     * AnchorAgentActivity starts this screen with KEY_ANCHOR_ID. KEY_DATE_TYPE and the two time
     * values go into each fragment's arguments.
     */
    companion object {
        const val KEY_ANCHOR_ID = "anchor_id"
        const val KEY_DATE_TYPE = "date_type"
        const val TIME_DAY = "DAILY"
        const val TIME_MONTY = "MONTH"
    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_center

    override fun initViews() {
        lightStatusBarTheme()
        findViewById<AppBarLayout>(R.id.id_appbar_layout).diggingScreen()
        findViewById<Toolbar>(R.id.id_tool_bar).diggingScreen()
        findViewById<TextView>(R.id.id_title_view).text = getString(R.string.broadcast_data)
        findViewById<TextView>(R.id.id_title_view).setTextColor(findViewById<TextView>(R.id.id_title_view).getColor(R.color.color_text_black))
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationIcon(R.drawable.ic_xml_arrow_back_black)
        findViewById<Toolbar>(R.id.id_tool_bar).setNavigationOnClickListener {
            this.finish()
        }
        // Replaces the app bar background with plain white to match the black title and back arrow
        // set above.
        findViewById<AppBarLayout>(R.id.id_appbar_layout).background = findViewById<Toolbar>(R.id.id_tool_bar).getDrawable(android.R.color.white)


        val adapter: CommonPageAdapter =
            CommonPageAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).also {
                // The order of addFragment calls sets the page indices, so daily is 0 and monthly
                // is 1; the tab clicks and checkTab use the same indices.
                it.addFragment(
                    AnchorCenterFragment().putPrams {
                        putString(
                            KEY_ANCHOR_ID,
                            stringExtra(
                                KEY_ANCHOR_ID
                            )
                        )
                        putString(KEY_DATE_TYPE, TIME_DAY)
                    },
                    getString(R.string.daily)
                )
                it.addFragment(
                    AnchorCenterFragment().putPrams {
                        putString(
                            KEY_ANCHOR_ID,
                            stringExtra(
                                KEY_ANCHOR_ID
                            )
                        )
                        putString(KEY_DATE_TYPE, TIME_MONTY)
                    },
                    getString(R.string.monthly)
                )
            }
        findViewById<RtlViewPager>(R.id.id_view_pager).adapter = adapter
        findViewById<RtlViewPager>(R.id.id_view_pager).addOnPageChangeListener(ViewPageChangeListener({ position ->
            checkTab(position)
        }))
        findViewById<TextView>(R.id.tv_anchor_center_tab_day).setOnClickListener {
            // The second argument makes the page change animate.
            findViewById<RtlViewPager>(R.id.id_view_pager).setCurrentItem(0, true)
        }


        findViewById<TextView>(R.id.tv_anchor_center_tab_month).setOnClickListener {
            findViewById<RtlViewPager>(R.id.id_view_pager).setCurrentItem(1, true)
        }

        // Sets the cards for page 0 before the user has changed page.
        checkTab(0)
    }

    /**
     * Each card's isGone call gets true on the page the card does not belong to. At position 0 the
     * month card gets true and the day card false; at 1 it is the other way round. Any other
     * position passes false to both.
     */
    private fun checkTab(position: Int){
        findViewById<CardView>(R.id.card_anchor_center_tab_month).isGone(position == 0)
        findViewById<CardView>(R.id.card_anchor_center_tab_day).isGone(position == 1)
    }
}
