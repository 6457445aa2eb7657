/*
 * Shows a bottom-anchored dialog that pages the game list, twelve games per page, in a ViewPager2
 * with one indicator dot per page. initView builds pages right away from the cached list, then
 * asks the view model for a new list. observe stores each list it receives in HomeCache and tries
 * the build again. initPageView does nothing once the pager has pages, so only the first non-empty
 * list makes pages. Three bus events close the dialog, and the page callback is removed in
 * onDestroyView.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseVMViewBindingDialogFragment
import com.calverex.common.base.CommonPager2Adapter
import com.calverex.common.entity.RoomMessage
import com.calverex.game.SUDGameVM
import me.redcircle.yahlla.HomeCache
import me.redcircle.yahlla.R
import me.redcircle.yahlla.databinding.DialogGamePanelBinding
import me.redcircle.yahlla.room.game.GamePageFragment
import kotlin.math.ceil

class GamePanelDialog : BaseVMViewBindingDialogFragment<SUDGameVM, DialogGamePanelBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): DialogGamePanelBinding {
        return DialogGamePanelBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<SUDGameVM> {
        return SUDGameVM::class.java
    }

    override fun observe() {
        // Each list is stored in the cache before initPageView runs, because initPageView reads
        // only the cache and not this value.
        mViewModel.gameListLive.observe(this) {
            HomeCache.setGameList(it.toMutableList())
            initPageView()
        }
    }

    override fun initView() {
        initPageView()
        // The query runs after the cache attempt, so cached games show before the request returns.
        mViewModel.queryGameList()
        // Any of these three events closes the dialog; dismissAllowingStateLoss does not throw if
        // the state is already saved.
        LiveEventBus.get<String>("EVENT_ROOM_SHOW_DIALOG").observe(this) {
            dismissAllowingStateLoss()
        }
        LiveEventBus.get<RoomMessage>("seat_dice").observe(this) {
            dismissAllowingStateLoss()
        }
        LiveEventBus.get<RoomMessage>("seat_lucky_box").observe(this) {
            dismissAllowingStateLoss()
        }
    }

    private fun initPageView() {
        if (HomeCache.getGameList().isEmpty()) return
        // Stops repeat builds, which would also add a second set of dots.
        if ((mBinding.idViewPager.adapter?.itemCount ?: 0) > 0) {
            return
        }
        val fragments = mutableListOf<Fragment>()
        // 25 games give 25 / 12f = 2.08, which rounds up to 3 pages; 12 games give exactly 1 page.
        val pageSize = ceil(HomeCache.getGameList().size / 12f).toInt().also { pageSize ->
            if (pageSize > 0) {
                for (index in 0 until pageSize) {
                    val fragment = GamePageFragment().apply {
                        // A new fragment has null arguments, so the fallback branch builds the
                        // bundle.
                        arguments?.run {
                            putInt("page", index)
                        } ?: kotlin.run {
                            arguments = bundleOf(
                                "page" to index
                            )
                        }
                    }
                    fragments.add(
                        fragment
                    )

                    // 初始化小圆点(dot)
                    mBinding.idLinerLayout.addView(
                        layoutInflater.inflate(R.layout.view_dot, mBinding.idLinerLayout, false)
                    )
                }
            }
            // A non-empty list gives at least one page, so the limit is valid and every page stays
            // alive.
            mBinding.idViewPager.offscreenPageLimit = pageSize
        }

        mBinding.idViewPager.adapter = CommonPager2Adapter(requireActivity(), fragments)
        // 处理第一个选中状态
        mBinding.idLinerLayout.getChildAt(0)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_selected)
        // 添加页面切换监听
        mBinding.idViewPager.registerOnPageChangeCallback(mViewPagerCallback)
    }

    // 处理小圆点的切换
    private val mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        // Starts at 0 to match the dot marked selected after setup.
        private var lastPos: Int = 0
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            lastPos.let {
                mBinding.idLinerLayout.getChildAt(it)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_normal)
            }
            position.let {
                mBinding.idLinerLayout.getChildAt(it)?.findViewById<View>(R.id.v_dot)?.setBackgroundResource(R.drawable.dot_selected)
            }
            lastPos = position

        }
    }

    override fun onDestroyView() {
        // Removed before super, so the callback cannot touch the binding after the view is gone.
        mBinding.idViewPager.unregisterOnPageChangeCallback(mViewPagerCallback)
        super.onDestroyView()
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogTheme(): Int {
        return R.style.TransBottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
