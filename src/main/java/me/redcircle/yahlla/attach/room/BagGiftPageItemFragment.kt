/*
 * Shows one page of at most eight gifts, taken from one of several shared gift lists in
 * MainConst.GIFT that the "tag_type" argument selects, in a four-column grid. The page copies its
 * slice of the shared list into BagItemAdapter, which draws each gift and its selected state. A
 * click moves the selection both inside this page's adapter and in the shared list, so that a
 * single gift stays marked across all pages. onResume then reads the shared list again to bring
 * this page's highlight in line with a selection made on another page.
 */
package me.redcircle.yahlla.attach.room

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.common.base.BaseViewBindingFragment
import com.calverex.common.ext.intExtra
import com.calverex.common.instance.MainConst
import com.calverex.common.view.GridItemDecoration
import kotlin.math.roundToInt
import me.redcircle.yahlla.databinding.FragmentAristocracyBinding

/**
 * 背包礼物每页的fragment
 */
class BagGiftPageItemFragment : BaseViewBindingFragment<FragmentAristocracyBinding>() {

    /**
     * Starts empty and is filled in initView with this page's slice of the shared list.
     */
    private val mAdapter: BagItemAdapter by lazy {
        BagItemAdapter(ArrayList())
    }

    /**
     * Zero-based page number from the arguments; it picks which run of eight gifts this page
     * shows.
     */
    private val mCurrentPageIndex: Int by lazy { intExtra("pageNo", 0) }

    /**
     * Picks the shared list in getGiftList; a missing or unknown value falls back to the normal
     * gift list.
     */
    private val mTagType: Int by lazy { intExtra("tag_type", 0) }
    override fun getViewBinding(inflater: LayoutInflater): FragmentAristocracyBinding {
        return FragmentAristocracyBinding.inflate(inflater)
    }

    override fun initView() {
        // Four columns, so a full page of eight gifts fills two rows.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            GridItemDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).roundToInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
            )
        )
        // For example, page 2 of a 20-item list gives fromPos 16 and endPos min(23, 19) = 19, so
        // four gifts are shown.
        val fromPos = mCurrentPageIndex * 8
        val endPos = (fromPos + 7).coerceAtMost(getGiftList().lastIndex)
        val dataList = getGiftList().slice(fromPos..endPos)
        mAdapter.replaceData(dataList)
        // The old mark is cleared on this page and in the shared list before the new one is set,
        // with the shared index fromPos + position, so at most one gift stays selected over all
        // pages.
        mAdapter.setOnItemClickListener { _, _, position ->
            val oldSelectedIndex = mAdapter.data.indexOfFirst { it.isSelected }
            if (oldSelectedIndex != -1) {
                mAdapter.data[oldSelectedIndex].isSelected = false
                mAdapter.notifyItemChanged(oldSelectedIndex)
            }
            with(getGiftList()) {
                val indexInAll = this.indexOfFirst { it.isSelected }
                if (indexInAll != -1) {
                    this[indexInAll].isSelected = false
                }
                this[fromPos + position].isSelected = true
            }
            mAdapter.data[position].isSelected = true
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Reads the list from MainConst.GIFT on each call instead of caching it.
     */
    private fun getGiftList(): ArrayList<com.calverex.common.entity.GiftConfig> {
        return when (mTagType) {
            1 -> MainConst.GIFT.mLuckyGift
            2 -> MainConst.GIFT.mFlagGift
            3 -> MainConst.GIFT.mCPGift
            4 -> MainConst.GIFT.mBagGiftList
            5 -> MainConst.GIFT.mExclusiveGift
            else -> MainConst.GIFT.mNormalGift
        }
    }

    override fun onResume() {
        super.onResume()
        val gift = getGiftList()
        val giftSelectAllIndex = gift.indexOfFirst { it.isSelected }
        val gitfPageStart = mCurrentPageIndex * 8
        val gitfPageEnd = gitfPageStart + 7
        val currentSelectedIndex = mAdapter.data.indexOfFirst { it.isSelected }
        // Returns when the page already agrees with the shared list. With no selection anywhere,
        // both sides are -1, since -1 % 8 is -1.
        if (currentSelectedIndex == (giftSelectAllIndex % 8)) return
        // For example, shared index 13 lies in 8..15, so on page 1 position 13 % 8 = 5 is marked.
        val currentPageGiftIsSelect = (gitfPageStart..gitfPageEnd).contains(giftSelectAllIndex)
        if (currentPageGiftIsSelect) {
            mAdapter.data[giftSelectAllIndex % 8].isSelected = true
            mAdapter.notifyItemChanged(giftSelectAllIndex % 8)
            mAdapter.notifyItemChanged(currentSelectedIndex)
        }
    }
}
