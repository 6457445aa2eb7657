/*
 * Shows one category of gifts as swipeable pages of eight, with a row of dots marking the current
 * page. The flag argument picks which list from MainConst.GIFT is used. initView hands that list
 * to getGiftList, which builds one BagGiftPageItemFragment per page and gives each its page number
 * and the flag. setOvalLayout then inflates one dot per page and keeps the highlighted dot in step
 * with the pager through curIndex, which holds the last selected page.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import com.calverex.common.base.BaseViewBindingFragment
import com.calverex.common.entity.GiftConfig
import com.calverex.common.ext.intExtra
import com.calverex.common.instance.MainConst

import kotlin.math.ceil

import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.room.BagGiftPageItemFragment
import me.redcircle.yahlla.databinding.FragmentGiftBinding

class GiftFragment : BaseViewBindingFragment<FragmentGiftBinding>() {
    private val mFlag by lazy { intExtra("flag", 0) }
    private val pageSize = 8
    private var pageCount = 0
    private var curIndex = 0//小圆点
    /**
     * Flags 1, 2, 3 and 5 pick the lucky, flag, CP and exclusive lists; any other value, including
     * the default 0, falls back to the normal list.
     */
    private val mGiftList by lazy {
        when(mFlag){
            1 -> MainConst.GIFT.mLuckyGift
            2 -> MainConst.GIFT.mFlagGift
            3 -> MainConst.GIFT.mCPGift
            5 -> MainConst.GIFT.mExclusiveGift
            else->MainConst.GIFT.mNormalGift
        }
    }

    companion object{
        /**
         * Shared pulse animation: shrinks a view to 80% about its centre over 800 ms, then grows
         * it back, repeating forever.
         */
        val mScaleAnim = ScaleAnimation(1f,0.8f,1f,0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 800
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift
    }

    override fun getViewBinding(inflater: LayoutInflater): FragmentGiftBinding {
       return FragmentGiftBinding.inflate(inflater)
    }

    override fun initView() {
        getGiftList(mGiftList)
    }

    private fun getGiftList(list: List<GiftConfig>) {
        if(list.isNullOrEmpty())return
        val adapter = CommonPageAdapter(childFragmentManager)
        //如果小于等小于页码，显示成1页
        pageCount = ceil(list.size * 1.0 / pageSize).toInt()
        // The page count rounds up: 17 gifts give ceil(17 / 8.0) = 3 pages, and 8 gifts give 1. An
        // empty list never reaches this point because of the early return.
        for (i in 0 until pageCount) {
            adapter.addFragment(BagGiftPageItemFragment().apply{//gift界面的viewPager
                // A new fragment has no arguments, so this line creates the bundle holding pageNo.
                // The next line then finds the bundle already set and adds tag_type to it.
                if (arguments == null) arguments = bundleOf("pageNo" to i) else arguments?.putInt("pageNo", i)//页码
                if (arguments == null) arguments = bundleOf("tag_type" to mFlag) else arguments?.putInt("tag_type", mFlag)//标签
            })
        }
        mBinding.idViewPager.adapter = adapter
        setOvalLayout()
    }

    //设置viewpager底部轮播图
    private fun setOvalLayout() {
        for (i in 0 until pageCount) {
            mBinding.idLinerLayout.addView(
                    layoutInflater.inflate(
                            R.layout.view_dot,
                            mBinding.root as ViewGroup?,
                            false
                    )
            )
            // Only the first dot starts selected, which matches the pager's first page and
            // curIndex's starting value of 0.
            if (i == 0) {//默认第一个选中
                mBinding.idLinerLayout.getChildAt(i).findViewById<View>(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected)
            }
        }
        mBinding.idViewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The safe calls skip a dot change when no dot exists at that position.
            override fun onPageSelected(index: Int) {
                //把当前的索引赋值给前一个索引变量，方便下一次再滑动的时候去掉它的背景颜色
                // 把当前的索引赋值为刚刚滑过页面的索引，选中时要用的；
                //底部对应小圆点下标变化
                mBinding.idLinerLayout.getChildAt(curIndex)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_normal)
                mBinding.idLinerLayout.getChildAt(index)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_selected)
                curIndex = index
            }
        })
    }
}
