/*
 * Shows a first-recharge offer as a dialog with up to three reward tiers, each a tab label plus a
 * pager page. onViewCreated wires the tabs, the pager, the close view and the submit view, then
 * asks FirstRechargeRewardVM for the list. observe rebuilds the labels and pages from each list
 * the view model publishes and keeps a copy in mList. Page index n stands for mList[n], so the
 * submit button can look up the tier behind the visible page.
 */
package me.redcircle.yahlla.attach.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.calverex.common.base.CommonPager2Adapter
import com.calverex.common.entity.RoomFirstRechargeReward
import com.calverex.pan.event.ShowRechargeDialog
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.store.RoomFirstRechargeRewardFragment
import me.redcircle.yahlla.attach.vm.FirstRechargeRewardVM

/**
 *  首充弹窗
 */
class RoomFirstRechargeDialog :
    BaseDialogVMFragment<FirstRechargeRewardVM>() {

    /**
     * Copy of the latest tier list, read by the submit click to find the tier for the current
     * page; entries past index 2 are kept but get no tab or page.
     */
    private val mList = ArrayList<RoomFirstRechargeReward>()

    override fun getContentView() = R.layout.dialog_room_frist_recharge_reward

    override fun getViewModelClass() = FirstRechargeRewardVM::class.java

    override fun observe() {
        // Each emission replaces both the list and the pages. With only two entries, only tabs 1
        // and 2 get labels and only two pages exist, so tab 3 keeps whatever text the layout gives
        // it.
        mViewModel.mGiftListLive.observe(this) {
            mList.clear()
            mList.addAll(it)
            val fragments = arrayListOf<Fragment>()
            it.firstOrNull()?.let { firstRecharge ->
                view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab1)
                    ?.text = firstRecharge.rechargeAmount
                fragments.add(
                    RoomFirstRechargeRewardFragment.getInstance(
                        firstRecharge.activityRewardProps
                    )
                )
            }
            it.getOrNull(1)?.let { firstRecharge ->
                view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab2)
                    ?.text = firstRecharge.rechargeAmount
                fragments.add(
                    RoomFirstRechargeRewardFragment.getInstance(
                        firstRecharge.activityRewardProps
                    )
                )
            }
            it.getOrNull(2)?.let { firstRecharge ->
                view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab3)
                    ?.text = firstRecharge.rechargeAmount
                fragments.add(
                    RoomFirstRechargeRewardFragment.getInstance(
                        firstRecharge.activityRewardProps
                    )
                )
            }
            // A new adapter is set on every emission, so pages from an earlier list are dropped
            // rather than merged.
            view?.findViewById<ViewPager2>(R.id.id_view_pager)
                ?.apply {
                    adapter = CommonPager2Adapter(requireActivity(), fragments)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A limit of 3 keeps all three tier pages alive, so switching tabs does not recreate them.
        requireView().findViewById<ViewPager2>(R.id.id_view_pager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.id_view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Swipes and tab clicks both end here, so the tab highlight follows the page
                // whatever moved it.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabSelectState(position)
                }
            })
        requireView().findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab1)
            .setOnClickListener {
                requireView().findViewById<ViewPager2>(R.id.id_view_pager)
                    .setCurrentItem(0, true)
            }
        requireView().findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab2)
            .setOnClickListener {
                requireView().findViewById<ViewPager2>(R.id.id_view_pager)
                    .setCurrentItem(1, true)
            }
        requireView().findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab3)
            .setOnClickListener {
                requireView().findViewById<ViewPager2>(R.id.id_view_pager)
                    .setCurrentItem(2, true)
            }
        requireView().findViewById<ImageView>(R.id.id_image_view)
            ?.apply {
                setOnClickListener {
                    dismiss()
                }
            }
        requireView().findViewById<TextView>(R.id.id_submit)
            ?.apply {
                setOnClickListener {
                    // The pager's current index picks the tier. With an empty list nothing is
                    // posted, but the dialog still closes.
                    mList.getOrNull(requireView().findViewById<ViewPager2>(R.id.id_view_pager).currentItem)
                        ?.let {
                            ShowRechargeDialog(
                                it.productPackage,
                                it.productId,
                                true
                            ).post()
                        }
                    dismiss()
                }
            }
        //开始请求
        mViewModel.getGiftList()
    }

    /**
     * Marks exactly one tab as selected; a position outside 0..2 clears all three.
     */
    private fun refreshTabSelectState(position: Int) {
        view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab1)
            ?.apply {
                isSelected = position == 0
            }
        view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab2)
            ?.apply {
                isSelected = position == 1
            }
        view?.findViewById<TextView>(R.id.tv_dialog_room_first_recharge_tab3)
            ?.apply {
                isSelected = position == 2
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window sizing is done here because the dialog's window exists by now. The width is 85%
        // of the full screen width, so 1080 px gives 918. The height wraps the content, and the
        // transparent background lets the layout's own shape show.
        dialog?.window?.apply {
            setLayout(
                (Resources.getSystem().displayMetrics.widthPixels * 0.85).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
