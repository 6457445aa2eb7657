/*
 * Shows the grid slot game as a bottom-anchored dialog fragment, driven by round state held on the
 * shared GridSlot object (stake, placed bets, countdown seconds, winning fruit and
 * running/stopping flags). Updates arrive from SlotDialogVM LiveData and from LiveEventBus keys,
 * and each one refreshes a view or advances the round. The countdown sets the phase: above 10
 * seconds bets are open, from 10 down the panel spins, and at 1 or below it is asked to stop. A
 * game-over event records the winning fruit in the history strip, resets the round and starts the
 * next countdown.
 */
package com.calverex.gridslot.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.LoadingDialog
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.customview.CountdownLayout
import com.calverex.gridslot.customview.LuckyMonkeyPanelView
import com.calverex.gridslot.repository.BetType
import com.calverex.gridslot.vm.SlotDialogVM
import java.math.BigDecimal
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.utils.ext.gone
import me.redcircle.utils.ext.isGone
import me.redcircle.utils.ext.visible
import timber.log.Timber

open class SlotGameDialog() : BaseDialogVMFragment<SlotDialogVM>() {

    companion object {
        const val TAG = "TAG_Debug_Slot"
    }

    override fun getContentView(): Int {
        return R.layout.dialog_grid_slot
    }

    override fun getTheme(): Int {
        return R.style.BottomDialogStyle
    }

    override fun observe() {
        // Codes from otherLive: 1001 reloads the balance label from the user's candy, and 1002
        // refetches today's reward and resets the panel.
        mViewModel.otherLive.observe(this@SlotGameDialog) { button ->
            when (button) {
                1001 -> {
                    view?.findViewById<TextView>(R.id.tv_slot_my_balance)?.text = InfoUtils.getUserCandy().toInt().toString()
                }

                1002 -> {
                    mViewModel.getTodayReceiveReword()
                    view?.findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot)?.resetState()
                }
            }
        }

        mViewModel.receiveRewordGoldLive.observe(this@SlotGameDialog) { gold ->
            view?.findViewById<TextView>(R.id.tv_slot_today_bonus)?.text = gold
        }

        // Each marquee emission flips which of the two marquee images is visible, so repeated
        // emissions animate by alternation.
        GridSlot.get().marqueeLive.observe(this@SlotGameDialog) {
            startMarquee()
        }

        mViewModel.rewardHistoryLive.observe(this@SlotGameDialog) { betInfo ->
            initOpenRewardHistory(betInfo)
        }

        // The bus keys below only trigger work, and their payloads are ignored. Each one maps to a
        // view-model request or to a local handler.
        LiveEventBus.get<Int>("slot_game_reload_open_lottery_result").observe(this@SlotGameDialog) {
            mViewModel.getOpenLotteryResult()
        }

        LiveEventBus.get<Int>("slot_game_reload_progress").observe(this@SlotGameDialog) {
            mViewModel.getProgress()
        }

        LiveEventBus.get<Long>("slot_game_countdown").observe(this@SlotGameDialog) {
            countdownEvent()
        }

        LiveEventBus.get<String>("slot_game_game_over").observe(this@SlotGameDialog) {
            gameOverEvent()
        }

        LiveEventBus.get<String>("slot_game_try_stop").observe(this@SlotGameDialog) {
            view?.findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot)?.tryToStop()
        }

        // Uses the state-loss-tolerant dismiss so a close event can still remove the dialog after
        // the host has saved its state.
        LiveEventBus.get<String>("slot_game_close").observe(this@SlotGameDialog) {
            dismissAllowingStateLoss()
        }

        LiveEventBus.get<Int>("slot_game_preload_balance").observe(this@SlotGameDialog) {
            updateBalanceEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.getOpenHistory()
        mViewModel.getProgress()
        // Clears both flags so the first countdown tick at 10 seconds or less can pass the guard
        // in runSlot and start a spin.
        GridSlot.get().isGameRunning = false
        GridSlot.get().isTryToStop = false
        /*
         * 100: show the round result, 101: show loading.
         */
        GridSlot.get().setCallback {
            // Callback codes: 100 means the round result is ready, and 101 asks for the loading
            // dialog.
            when (it) {
                100 -> {
                    // The multiple is the winning bet's goldsQuantity as an Int times its index.
                    // For example, 100 and 5 give 500. With no bet on mWinFruit it falls back to
                    // 0.
                    val winMultiple = GridSlot.get().mBetInfoList.find {
                        it.type == GridSlot.get().mWinFruit
                    }?.run {
                        this.goldsQuantity.toInt() * this.index
                    } ?: 0

                    logger(GridSlot.get().mWinFruit.toString())

                    context?.let { ctx ->
                        GameResultDialog(ctx).show(SlotGameDialogOnViewCreatedClosure1x1x1(winMultiple))
                    }
                    // The reward claim is only requested when something was won, although the
                    // result dialog is shown either way.
                    if (winMultiple > 0) {
                        mViewModel.receiveReword2()
                    }
                }
                101 -> {
                    showLoading(false)
                }
            }
        }
        /*
         * init bet labels and my balance.
         */
        requireView().findViewById<TextView>(R.id.tv_slot_bet_1).text = mViewModel.mBetArr[0].toString()
        requireView().findViewById<TextView>(R.id.tv_slot_bet_2).text = mViewModel.mBetArr[1].toString()
        requireView().findViewById<TextView>(R.id.tv_slot_bet_3).text = mViewModel.mBetArr[2].toString()
        requireView().findViewById<TextView>(R.id.tv_slot_bet_4).text = mViewModel.mBetArr[3].toString()
        initEvent()
        // Reselects the stake already stored in GridSlot.money, so reopening the dialog keeps the
        // earlier choice. This must run after initEvent and the label setup, because bet reads the
        // same views.
        bet(mViewModel.mBetArr.indexOf(GridSlot.get().money))

        // The shown balance excludes bets already placed this round. For example, 1000 candy with
        // bets of 100 and 50 shows 850. intValueExact throws ArithmeticException for a quantity
        // with a fractional part or one outside the Int range.
        requireView().findViewById<TextView>(R.id.tv_slot_my_balance).text =
            (InfoUtils.getUserCandy().toInt() - GridSlot.get().mBetInfoList.map {
                BigDecimal(it.goldsQuantity.toString()).intValueExact()
            }.sum()).toString()
        // Unlike the label, mGoldsBalance keeps the full candy amount with placed bets not
        // subtracted. updateBalanceEvent later shows this value.
        GridSlot.get().mGoldsBalance = InfoUtils.getUserCandy().toFloat()
        mViewModel.getTodayReceiveReword()
        if (!GridSlot.get().isGameRunning) {
            GridSlot.get().startMarquee()
        }
    }

    private fun initEvent() {
        requireView().findViewById<ImageView>(R.id.tv_game_slot_dialog_history).setOnClickListener {
            SlotHistoryDialog(requireActivity()).show()
        }
        requireView().findViewById<ImageView>(R.id.id_question).setOnClickListener {
            SlotPolicyDialog(requireActivity()).show()
        }
        requireView().findViewById<ImageView>(R.id.iv_game_dialog_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_slot_ranking).setOnClickListener {
            TodayTopDialog(requireActivity()).show()
        }
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_1).setOnClickListener {
            bet(0)
        }
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_2).setOnClickListener {
            bet(1)
        }
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_3).setOnClickListener {
            bet(2)
        }
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_4).setOnClickListener {
            bet(3)
        }
    }

    /**
     * Highlights exactly one of the four stake buttons and stores its amount as the round stake.
     * index must be 0..3, since mBetArr[index] is read directly.
     */
    private fun bet(index: Int) {
        requireView().findViewById<TextView>(R.id.tv_slot_bet_1).isSelected = (index == 0)
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_1).isSelected = (index == 0)
        requireView().findViewById<TextView>(R.id.tv_slot_bet_2).isSelected = (index == 1)
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_2).isSelected = (index == 1)
        requireView().findViewById<TextView>(R.id.tv_slot_bet_3).isSelected = (index == 2)
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_3).isSelected = (index == 2)
        requireView().findViewById<TextView>(R.id.tv_slot_bet_4).isSelected = (index == 3)
        requireView().findViewById<ImageView>(R.id.iv_slot_bet_4).isSelected = (index == 3)
        GridSlot.get().money = mViewModel.mBetArr[index]
    }

    private fun startMarquee() {
        // Reads the current visibility of the first image to decide the swap, so the two images
        // are never visible together after a call.
        if (requireView().findViewById<View>(R.id.iv_slot_marquee_1).isGone()) {
            view?.findViewById<View>(R.id.iv_slot_marquee_1).visible()
            view?.findViewById<View>(R.id.iv_slot_marquee_2).gone()
        } else {
            view?.findViewById<View>(R.id.iv_slot_marquee_1).gone()
            view?.findViewById<View>(R.id.iv_slot_marquee_2).visible()
        }
    }

    private fun runSlot() {
        // Called on every tick at 10 seconds or less. This guard keeps later ticks from starting
        // another spin while a game runs or a stop is pending.
        if (GridSlot.get().isGameRunning || GridSlot.get().isTryToStop) {
            return
        }
        view?.findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot)?.startGame()
        // Bets are uploaded only when at least one was placed, so a spin with no bets sends
        // nothing.
        if (GridSlot.get().mBetInfoList.isNotEmpty()) {
            mViewModel.uploadBetInfo2(GridSlot.get().mBetInfoList)
        }
    }

    /**
     * A single lazily built adapter is shared by the history setup and the game-over insert, so
     * both work on the same data list.
     */
    private val mOpenRewardAdapter by lazy(SlotGameDialogMOpenRewardAdapterClosure2)

    /**
     * count down event.
     */
    private fun countdownEvent() {
        // Any tick dismisses the loading dialog shown by onStart. Example traces: 15 shows 5 and
        // reopens betting, 7 spins and shows 7, 5 with no winner yet requests the result, and 1
        // asks the panel to stop.
        dismissLoading()
        if (GridSlot.get().readySeconds <= 1) {
            view?.findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot)?.tryToStop()
        }
        if (GridSlot.get().readySeconds == 5L) {
            if (GridSlot.get().mWinFruit == BetType.NONE) {
                mViewModel.getOpenLotteryResult()
            }
        }
        // Negative values stop here after the dismiss and stop request, so the countdown view and
        // flags are left untouched.
        if (GridSlot.get().readySeconds < 0L) {
            return
        }
        if (GridSlot.get().readySeconds <= 10L) {
            runSlot()
            view?.findViewById<CountdownLayout>(R.id.view_slot_countdown)?.setSecond(GridSlot.get().readySeconds.toInt())
        } else {
            // Betting phase: resetting every flag and enabling bets lets the next round's runSlot
            // pass its guard. The display shows the seconds left until spinning.
            GridSlot.get().isGameRunning = false
            GridSlot.get().isTryStart = false
            GridSlot.get().isTryToStop = false
            GridSlot.get().canBet = true
            view?.findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot)?.resumeViewState()
            view?.findViewById<CountdownLayout>(R.id.view_slot_countdown)
                ?.setSecond((GridSlot.get().readySeconds - 10).toInt())
        }
    }

    /**
     * game over event.
     */
    private fun gameOverEvent() {
        /*
         * resume state.
         */
        requireView().findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot).resumeViewState()
        // Advances to the next round's id before the history and state are updated.
        GridSlot.get().mCurrentGameId = GridSlot.get().mNextGameId
        /*
         * show win fruit.
         */
        requireView().findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot).post {
            mOpenRewardAdapter.addData(0, GridSlot.get().mWinFruit)
            if (mOpenRewardAdapter.data.size > 1) {
                // Rebinds the old first item, which moved to index 1, so it can draw as a past
                // entry instead of the latest one.
                mOpenRewardAdapter.notifyItemChanged(1)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_view_dialog_slot_history).scrollToPosition(0)
            GridSlot.get().reset()
            requireView().findViewById<LuckyMonkeyPanelView>(R.id.view_grid_slot).resetState()
        }
        mViewModel.getTodayReceiveReword()
        // Starts the next round's countdown from the saved end time, then clears it so it is not
        // reused.
        GridSlot.get().runReadyCountdown(GridSlot.get().nextEndTime)
        GridSlot.get().nextEndTime = 0L
    }

    private fun updateBalanceEvent() {
        view?.findViewById<TextView>(R.id.tv_slot_my_balance)?.text = GridSlot.get().mGoldsBalance.toInt().toString()
    }

    /**
     * Adds the fragment with a state-loss-tolerant commit, so show can be called after the host's
     * state is saved without throwing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun getViewModelClass(): Class<SlotDialogVM> = SlotDialogVM::class.java

    /**
     * Reuses one LoadingDialog per fragment and returns early if it is already showing.
     * isTouchOutside only matters when the dialog is first created.
     */
    private fun showLoading(isTouchOutside: Boolean = false) {
        context?.let { ctx ->
            mLoadingDialog?.let {
                if (it.isShowing) {
                    return
                }
            }
            (mLoadingDialog ?: LoadingDialog(ctx, isTouchOutside)).run {
                mLoadingDialog = this
                mLoadingDialog?.show()
            }
        }
    }

    private fun logger(text: String) = Timber.d(TAG + text)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the dialog window full width and wrap-height, pinned to the bottom on a
        // transparent background, so only the layout's own shape shows.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        canceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        // A countdown that is not positive means the round timing is not yet known. The loading
        // shown here stays up until countdownEvent dismisses it on the next tick.
        if (GridSlot.get().readySeconds <= 0L) {
            showLoading(false)
        }
    }

    /**
     * Replaces the whole history list with the fetched entries in a horizontal strip. The
     * adapter's data is cleared first, so repeated fetches never duplicate entries.
     */
    private fun initOpenRewardHistory(betTypeList: ArrayList<BetType>) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_dialog_slot_history).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_dialog_slot_history).setHasFixedSize(true)
        mOpenRewardAdapter.data.clear()
        mOpenRewardAdapter.addData(betTypeList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_dialog_slot_history).adapter = mOpenRewardAdapter
        mOpenRewardAdapter.notifyDataSetChanged()
    }
}
