/*
 * Shows a broadcast list page and a gift wall page in a view pager, with a tab layout placed using
 * the status bar height whose two tabs are each one third of the screen wide.
 */
package me.redcircle.yahlla.main.discover

import android.view.LayoutInflater
import com.calverex.common.base.BaseViewBindingFragment
import com.calverex.common.ext.setMargin
import com.calverex.common.instance.MainConst
import me.redcircle.utils.adapter.CommonPageAdapter
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.FragmentMainDiscoverBinding

class HomeDiscoverFragment : BaseViewBindingFragment<FragmentMainDiscoverBinding>() {
    override fun getViewBinding(layoutInflater: LayoutInflater): FragmentMainDiscoverBinding {
        return FragmentMainDiscoverBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val adapter = CommonPageAdapter(childFragmentManager).apply {
            addFragment(BroadcastListFragment(),getString(R.string.broadcast))
            addFragment(GiftWallFragment(),getString(R.string.gift_wall))
        }
        mBinding.idViewPager.adapter = adapter
        // Tabs are created here from the adapter's page titles, so the getTabAt calls below only
        // find tabs after this line.
        mBinding.idTabLayout.setupWithViewPager(mBinding.idViewPager)
        mBinding.idTabLayout.setMargin(MainConst.Common.statusBarHeight)


        // For example, a 1080-pixel-wide screen gives each tab 360 pixels.
        val newWidth = MainConst.Common.screenWidth / 3
        mBinding.idTabLayout.getTabAt(0)?.view?.layoutParams?.width = newWidth
        mBinding.idTabLayout.getTabAt(1)?.view?.layoutParams?.width = newWidth
    }
}
