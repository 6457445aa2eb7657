/*
 * Pages the gifts in MainConst.GIFT.mBagGiftList into groups of eight. Each page gets its own
 * BagGiftPageItemFragment, whose arguments carry the page index and a tag_type of 4, and the pages
 * are shown in a ViewPager. A row of dots, one per page, marks the current page. getGiftList fills
 * pageCount before setOvalLayout runs, and setOvalLayout uses it to add the dots. curIndex
 * remembers the highlighted dot so that it can be reset when the page changes.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import com.calverex.common.base.BaseViewBindingFragment
import com.calverex.common.instance.MainConst

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.room.BagGiftPageItemFragment
import me.redcircle.yahlla.databinding.FragmentBagBinding

class BagFragment : BaseViewBindingFragment<FragmentBagBinding>() {

    private var pageCount = 0   //总页数
    private val pageSize = 8    //每页显示个数
    private var curIndex: Int = 0

    override fun initView() {
        getGiftList()
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentBagBinding {
        return FragmentBagBinding.inflate(inflater)
    }

    private fun getGiftList() {
        // An empty list returns before any adapter or dots are made, so the row never gets its
        // first dot.
        if (MainConst.GIFT.mBagGiftList.isEmpty()) return
        val adapter = CommonPageAdapter(childFragmentManager)
        // The count is rounded up so a partial last page still gets a fragment: 17 gifts give 17 /
        // 8 = 2.125, which becomes 3 pages, and 16 gifts give exactly 2.
        pageCount = Math.ceil(1.0 * MainConst.GIFT.mBagGiftList.size / pageSize).toInt()
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                BagGiftPageItemFragment().apply {
                    if (arguments == null) arguments = bundleOf("pageNo" to i) else arguments?.putInt("pageNo", i)
                    // A new fragment has null arguments, so the previous line creates the bundle
                    // with pageNo, and this line adds tag_type to that same bundle.
                    if (arguments == null) arguments = bundleOf("tag_type" to 4) else arguments?.putInt("tag_type", 4)
                }.also {
                    adapter.addFragment(it)
                }
            }
        }
        mBinding.idViewPager.adapter = adapter
        setOvalLayout()
    }

    private fun setOvalLayout() {
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                mBinding.idLinerLayout.addView(layoutInflater.inflate(R.layout.view_dot, null))
            }
        }

        // A non-empty list always gives at least one page, so child 0 exists here and is
        // highlighted to match page 0.
        mBinding.idLinerLayout.getChildAt(0).findViewById<View>(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected)
        mBinding.idViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The dot at curIndex is returned to normal before the new one is selected. The
                // safe calls skip any index that has no child view.
                mBinding.idLinerLayout.getChildAt(curIndex)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_normal)
                mBinding.idLinerLayout.getChildAt(position)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_selected)
                curIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
