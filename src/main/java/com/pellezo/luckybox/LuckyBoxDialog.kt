/*
 * Shows a bottom-anchored lucky box dialog that loads prize rules and gifts from LuckyBoxVM, lets
 * the user pick one of three bet tiers and plays the draw on LuckyMonkeyPanelView. On view
 * creation it requests the config, resets the panel and the shared LuckyBox object, wires the tier
 * buttons and registers two LuckyBox callbacks: start-game sends the chosen rule id to the view
 * model, and marquee swaps the panel frame image. Config updates fill the tier labels and gift
 * list; a non-empty result opens a result dialog after a delay, while an empty one closes this
 * dialog. mCurrentRuleId links tier selection, config loading and the lucky request.
 */
package com.pellezo.luckybox

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.pellezo.luckybox.view.LuckyMonkeyPanelView
import com.pellezo.luckybox.vm.LuckyBoxVM
import com.calverex.common.ext.second
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.utils.ext.getColor
import me.redcircle.utils.ext.getDrawable

class LuckyBoxDialog : BaseDialogVMFragment<LuckyBoxVM>() {
    override fun getContentView(): Int = R.layout.dialog_lucky_box

    override fun getTheme(): Int = R.style.BottomDialogStyle

    /**
     * Rule id sent when a game starts; it stays empty until config arrives or a tier is tapped.
     */
    private var mCurrentRuleId: String = ""

    override fun observe() {
        mViewModel.mConfigLive.observe(this) { data ->
            data.rules.getOrNull(0)?.let {
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_1).text =
                    String.format("%dTime", it.opportunityNumber)
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_1_gold).text =
                    it.quantity.toString()
                mCurrentRuleId = it.id.toString()
            }
            data.rules.getOrNull(1)?.let {
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_2).text =
                    String.format("%dTime", it.opportunityNumber)
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_2_gold).text =
                    it.quantity.toString()
            }
            data.rules.getOrNull(2)?.let {
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_3).text =
                    String.format("%dTime", it.opportunityNumber)
                requireView().findViewById<TextView>(R.id.tv_lucky_box_time_3_gold).text =
                    it.quantity.toString()
            }
            // A mutable copy of the gifts is handed to the panel, so the panel's changes do not
            // reach the view model's data.
            view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
                ?.setupGiftList(data.gifts.toMutableList())
        }
        mViewModel.mResultLive.observe(this) { luckyResult ->
            if (luckyResult.isEmpty()) {
                dismiss()
                return@observe
            }
            view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
                ?.postDelayed({
                    if (isAdded) showResultDialog(luckyResult)
                }, 6L.second())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Full-width, bottom-aligned window with a transparent background, so only the layout's
        // own shape is visible.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        canceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.getConfig()

        // Panel and LuckyBox are reset before the callbacks are added and the marquee thread
        // starts, so a reopened dialog begins from a clean state.
        requireView().findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
            .resetState()
        LuckyBox.get().reset()

        //按钮点击事件
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_1)
            .setOnClickListener { setupBetButton(1) }
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_2)
            .setOnClickListener { setupBetButton(2) }
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_3)
            .setOnClickListener { setupBetButton(3) }
        requireView().findViewById<ImageView>(R.id.iv_lucky_box_dialog_close)
            .setOnClickListener { dismiss() }

        LuckyBox.get().addStartGameCallback {
            mViewModel.lucky(mCurrentRuleId)
        }
        LuckyBox.get().addMarqueeCallback { highlight ->
            runMarquee(highlight)
        }
        // Started only after both callbacks are registered, so the first marquee tick already
        // reaches runMarquee.
        LuckyBox.get().startMarqueeThread()
    }

    /**
     * The tapped tier gets a transparent foreground and the other two get the dim overlay; for
     * type 2, tiers 1 and 3 are dimmed. The rule at index type - 1 then becomes current, and if
     * mRuleList is shorter the previous id is kept.
     */
    private fun setupBetButton(type: Int) {
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_1)
            .setForeground(
                if (type == 1) {
                    ColorDrawable(requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_1).getColor(android.R.color.transparent))
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_1)
                        .getDrawable(R.drawable.shape_radius25_foreground_4d)
                })
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_2)
            .setForeground(
                if (type == 2) {
                    ColorDrawable(requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_2).getColor(android.R.color.transparent))
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_2)
                        .getDrawable(R.drawable.shape_radius25_foreground_4d)
                })
        requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_3)
            .setForeground(
                if (type == 3) {
                    ColorDrawable(requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_3).getColor(android.R.color.transparent))
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_lucky_box_time_3)
                        .getDrawable(R.drawable.shape_radius25_foreground_4d)
                })
        mViewModel.mRuleList.getOrNull(type - 1)?.let {
            mCurrentRuleId = it.id.toString()
        }
    }

    /**
     * The panel animation is stopped before the result dialog opens, which receives a mutable copy
     * of the results.
     */
    private fun showResultDialog(luckyResult: List<LuckyResultItem>) {
        view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
            ?.stopGame()
        LuckyBoxResultDialog(requireContext(), luckyResult.toMutableList()).show()
    }

    private fun runMarquee(highlight: Boolean) {
        // Posting to the panel makes the background swap run on the UI thread whichever thread
        // calls the callback; true picks frame 1 and false frame 2, so alternating calls make the
        // frame flash.
        view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)?.post {
            if (highlight) {
                view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
                    ?.setBackgroundResource(R.mipmap.ic_lucky_box_panel_frame_1)
            } else {
                view?.findViewById<LuckyMonkeyPanelView>(R.id.view_lucky_box_panel)
                    ?.setBackgroundResource(R.mipmap.ic_lucky_box_panel_frame_2)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog open even after the host saved its state, at the
        // cost of that transaction not being restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Tells the base fragment which view model class to create for mViewModel.
     */
    override fun getViewModelClass(): Class<LuckyBoxVM> {
        return LuckyBoxVM::class.java
    }
}
