/*
 * Shows one emoticon group, picked from MainConst.ListCache.mEmoticonList by the "position"
 * argument, split into pages of 15 emojis. Each page is an EmoticonPageItemFragment given the
 * group id, the "isSeat" flag and its start offset, and each page adds one dot to the indicator
 * row. A page change listener moves the selected dot, using mCurrentPage to remember which dot to
 * clear.
 */
package me.redcircle.yahlla.emoticon

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.calverex.common.base.BaseFragment
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.intExtra
import com.calverex.common.ext.putArguments
import com.calverex.common.instance.MainConst
import com.calverex.pan.R
import me.redcircle.utils.adapter.CommonPageAdapter

class EmoticonFragment : BaseFragment() {

    /**
     * Emojis per page; also the step between page start offsets.
     */
    private val mPageCount = 15
    /**
     * Index of the dot drawn as selected, so onPageSelected knows which one to reset.
     */
    private var mCurrentPage = 0

    override fun initView() {
        val linerLayout = view?.findViewById<LinearLayout>(R.id.id_liner_layout)
        val viewPager = view?.findViewById<ViewPager>(R.id.id_view_pager)
        val commonPageAdapter = CommonPageAdapter(childFragmentManager)
        // The "position" argument must be a valid cache index, or the lookup throws.
        val emoticonEntity =
            MainConst.ListCache.mEmoticonList[intExtra("position")]
        //页数
        val pageCount = Math.ceil(emoticonEntity.emojis.size * 1.0 / mPageCount).toInt()
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                val itemFragment = EmoticonPageItemFragment()
                itemFragment.putArguments("isSeat" to boolExtra("isSeat"))
                itemFragment.putArguments("emoticonId" to emoticonEntity.id)
                // Page i starts at i * 15, so with 3 pages the starts are 0, 15 and 30.
                itemFragment.putArguments("start" to i * mPageCount)
                commonPageAdapter.addFragment(itemFragment)
                linerLayout?.addView(
                    layoutInflater.inflate(
                        me.redcircle.yahlla.R.layout.view_dot,
                        linerLayout,
                        false
                    )
                )
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The old dot is reset before the new one is set, and mCurrentPage is updated last, so
            // it still points at the old page while it is cleared.
            override fun onPageSelected(position: Int) {
                //dot
                linerLayout?.getChildAt(mCurrentPage)?.findViewById<View>(me.redcircle.yahlla.R.id.v_dot)
                    ?.setBackgroundResource(me.redcircle.yahlla.R.drawable.dot_normal)
                linerLayout?.getChildAt(position)?.findViewById<View>(me.redcircle.yahlla.R.id.v_dot)
                    ?.setBackgroundResource(me.redcircle.yahlla.R.drawable.dot_selected)
                mCurrentPage = position
            }
        })
        // The listener is added before the adapter, so page changes from here on update the dots.
        viewPager?.adapter = commonPageAdapter
        liveEvent()
        // The first dot is highlighted directly below instead of relying on a page-selected
        // callback for page 0, which matches mCurrentPage starting at 0.
        viewPager?.setCurrentItem(0, true)
        (linerLayout?.getChildAt(0)?.findViewById<View>(me.redcircle.yahlla.R.id.v_dot))
            ?.setBackgroundResource(me.redcircle.yahlla.R.drawable.dot_selected)
    }

    private fun liveEvent() {
    }

    override fun getLayoutId(): Int {
        return me.redcircle.yahlla.R.layout.fragment_emoticon
    }

}
