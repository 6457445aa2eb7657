/*
 * Runs one screen of a round-based fruit betting game in which eight fruit icons sit on a ring and
 * a highlight spins around them to land on the winning fruit. Countdown and game events arrive
 * over LiveEventBus and drive the phases. While GridSlot.get().readySeconds is above 10, taps
 * place stakes and a pointer hops around the ring. At 10 seconds or less, the bets are uploaded
 * and a coroutine loop steps the highlight. That loop speeds up, then slows once tryToStop has
 * fixed the target, stops on the winning index and opens the result dialog. Round state (stake,
 * local balance, bet list, winning fruit, countdown) lives in the GridSlot singleton, which this
 * activity reads and writes.
 */
package com.calverex.gridslot

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coder.zzq.smartshow.toast.SmartToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.ext.getNavigationBarHeight
import com.calverex.common.ext.getStatusBarHeight
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.adapter.RewardHistoryAdapter
import com.calverex.gridslot.dialog.GameResultDialog2
import com.calverex.gridslot.dialog.TodayTopDialog
import com.calverex.gridslot.repository.BetItem
import com.calverex.gridslot.repository.BetType
import com.calverex.gridslot.vm.SlotDialogVM
import kotlinx.coroutines.delay
import me.redcircle.utils.base.BaseVMActivity
import timber.log.Timber

class FerrisWheelActivity : BaseVMActivity<SlotDialogVM>() {

    companion object {
        /**
         * Prefix put before every message that log writes to Timber.
         */
        const val TAG = "FerrisWheel -> "
    }

    override fun getViewModelClass() = SlotDialogVM::class.java

    /**
     * Counts spin ticks over the activity's lifetime and is not reset per round. Once it reaches
     * 8, the ring size, every tick that is not stopping lowers the delay.
     */
    private var currentTotal = 0
    /**
     * The slowest per-tick delay in milliseconds; the spin starts here and must climb back to
     * exactly this value before it may stop.
     */
    private val DEFAULT_SPEED = 150
    /**
     * The fastest per-tick delay in milliseconds, used as the floor when speeding up.
     */
    private val MIN_SPEED = 50
    /**
     * Badge TextViews in ring order: start, start_top, top, end_top, end, end_bottom, bottom,
     * start_bottom. Indices 0 to 7 match the positions used by the spin loop and by tryToStop.
     */
    private val itemViewArr = arrayOfNulls<TextView>(8)
    private val mOpenRewardAdapter: RewardHistoryAdapter by lazy(FerrisWheelActivityMOpenRewardAdapterClosure2)

    /**
     * Ring position currently highlighted. It is left on the stop position after a round, so the
     * next spin starts from there.
     */
    private var currentIndex = 0
    /**
     * Set by tryToStop from the winning fruit; the spin loop ends only when currentIndex equals
     * it.
     */
    private var stayIndex = 0   //定格位置


    override fun getLayoutId() = R.layout.activity_ferris_wheel

    /**
     * Connects view-model LiveData and global bus events to screen updates. The countdown,
     * try_stop and game_over events are what move a round through its phases.
     */
    override fun observe() {
        mViewModel.otherLive.observe(this) {
            when (it) {
                // Code 1001 refreshes the balance label from the user's candy value; code 1002
                // asks again for today's received reward.
                1001 -> {
                    val view = findViewById<TextView>(R.id.tv_ferris_wheel_gold_1)
                    view?.text = InfoUtils.userCandy.toInt().toString()

                }
                1002 -> {
                    mViewModel.getTodayReceiveReword("DOUBLE_LAYER_BARBECUE")
                }
            }
        }
        mViewModel.receiveRewordGoldLive.observe(this) {
            findViewById<TextView>(R.id.tv_ferris_wheel_gold_2)?.text = it
        }
        mViewModel.rewardHistoryLive.observe(this) {
            initOpenRewardHistory(it)
        }
        //获取开奖结果
        LiveEventBus.get<Any>("slot_game_reload_open_lottery_result")
            .observe(this) {
                mViewModel.getOpenLotteryResult()
            }
        //刷新进度
        LiveEventBus.get<Any>("slot_game_reload_progress")
            .observe(this) {
                mViewModel.getProgress()
            }
        //游戏结束
        LiveEventBus.get<Any>("slot_game_game_over")
            .observe(this) {
                gameOverEvent()
            }
        // Fixes the stop position so the running spin can begin to slow down.
        LiveEventBus.get<Any>("slot_game_try_stop")
            .observe(this) {
                tryToStop()
            }
        LiveEventBus.get<Any>("slot_game_close")
            .observe(this) {
                finish()
            }
        // Fired on each countdown tick; countdownEvent decides the phase from readySeconds.
        LiveEventBus.get<Any>("slot_game_countdown")
            .observe(this) {
                countdownEvent()
            }
        LiveEventBus.get<Any>("slot_game_preload_balance")
            .observe(this) {
                updateBalanceEvent()
            }
    }

    /**
     * Centre points of the eight ring icons in parent coordinates, in the same order as
     * itemViewArr. They stay (0,0) until calculationCircleRadius runs after layout, which
     * countdownEvent checks before animating the pointer.
     */
    private val mPointArray = Array(8) {
        Point(0, 0)
    }
    /**
     * Pointer position for the hop animation, used modulo 8; only the end of a hop animation
     * increments it.
     */
    private var mCurrPointIndex = 0
    /**
     * Builds a new AnimatorSet for one pointer hop. The pointer shrinks from 1 to 0 over 300 ms
     * while it moves for 200 ms in a straight line from point mCurrPointIndex % 8 to the next one.
     * It then grows 0 → 1.3 → 0.7 → 1 over 300 ms. The path is fixed when the set is built, so a
     * set built before the previous hop ends would repeat the same segment.
     */
    private fun getMMoveAnim(): AnimatorSet {
        val animatorSet = AnimatorSet()
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = it.animatedValue.toString().toFloat()
                findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleX = value
                findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleY = value
            }
            duration = 300
        }.let {
            animatorSet.play(it)
        }
            .with(
                ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_ferris_wheel_point), "X", "Y", Path().apply {
                    moveTo(
                        mPointArray[mCurrPointIndex % 8].x.toFloat(),
                        mPointArray[mCurrPointIndex % 8].y.toFloat()
                    )
                    lineTo(
                        mPointArray[(mCurrPointIndex + 1) % 8].x.toFloat(),
                        mPointArray[(mCurrPointIndex + 1) % 8].y.toFloat()
                    )
                })
                    .apply {
                        duration = 200
                    }
            )
            .apply {
                // before() chains the bounce so that it starts only after the shrink and move pair
                // has finished.
                before(
                    ValueAnimator.ofFloat(0f, 1.3f, 0.7f, 1f).apply {
                        addUpdateListener {
                            val value = it.animatedValue.toString().toFloat()
                            findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleX = value
                            findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleY = value
                        }
                    }
                        .apply {
                            duration = 300
                        }
                )
            }
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Moves the pointer index on only when the whole set has finished, so the next hop
            // starts from where this one landed.
            override fun onAnimationEnd(animation: Animator) {
                mCurrPointIndex++
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        return animatorSet
    }

    /**
     * Sets up the screen once. The loading indicator shown here is dismissed by the first
     * countdown event. The stake default goes through changeTimesState(), which picks option 1, so
     * mViewModel.mBetArr must hold at least one entry.
     */
    override fun initViews() {
        showLoading()
        findViewById<ConstraintLayout>(R.id.id_constraint_layout)!!.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            // Adds the navigation bar height to the margin already set, so the bottom content sits
            // above the system bar.
            bottomMargin += getNavigationBarHeight(this@FerrisWheelActivity)
        }
        calculationCircleRadius()
        timesClickEvent()
        betClick()
        itemsClick()
        changeTimesState()
        findViewById<TextView>(R.id.id_button)!!.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            // Pushes the top button below the status bar.
            topMargin = getStatusBarHeight(this@FerrisWheelActivity)
        }
        findViewById<TextView>(R.id.id_button)!!.setOnClickListener {
            TodayTopDialog(this, "DOUBLE_LAYER_BARBECUE").show()
        }
        findViewById<ImageView>(R.id.id_title_back)!!
            .setOnClickListener {
                onBackPressed()
            }

        findViewById<TextView>(R.id.tv_ferris_wheel_gold_1)!!
            .setOnClickListener {
                SmartToast.show(InfoUtils.userCandy)
            }
        updateBalanceEvent()
        // Seeds the local betting balance from the user's candy. betChange deducts from this copy,
        // not from InfoUtils. toInt() throws NumberFormatException if the string is not an
        // integer.
        GridSlot.get().mGoldsBalance = InfoUtils.userCandy.toInt().toFloat()
        // Fill order must match the ring order used by notifyItemViewState and tryToStop.
        itemViewArr[0] = findViewById<TextView>(R.id.tv_ferris_wheel_item_start)
        itemViewArr[1] = findViewById<TextView>(R.id.tv_ferris_wheel_item_start_top)
        itemViewArr[2] = findViewById<TextView>(R.id.tv_ferris_wheel_item_top)
        itemViewArr[3] = findViewById<TextView>(R.id.tv_ferris_wheel_item_end_top)
        itemViewArr[4] = findViewById<TextView>(R.id.tv_ferris_wheel_item_end)
        itemViewArr[5] = findViewById<TextView>(R.id.tv_ferris_wheel_item_end_bottom)
        itemViewArr[6] = findViewById<TextView>(R.id.tv_ferris_wheel_item_bottom)
        itemViewArr[7] = findViewById<TextView>(R.id.tv_ferris_wheel_item_start_bottom)
        // getOrNull(...).toString() shows the text "null" on a stake button when mBetArr has fewer
        // than four entries.
        findViewById<TextView>(R.id.tv_ferris_wheel_items_1)!!.text = mViewModel.mBetArr.getOrNull(0).toString()
        findViewById<TextView>(R.id.tv_ferris_wheel_items_2)!!.text = mViewModel.mBetArr.getOrNull(1).toString()
        findViewById<TextView>(R.id.tv_ferris_wheel_items_3)!!.text = mViewModel.mBetArr.getOrNull(2).toString()
        findViewById<TextView>(R.id.tv_ferris_wheel_items_4)!!.text = mViewModel.mBetArr.getOrNull(3).toString()
        // Initial loads: progress, the open history that feeds rewardHistoryLive, and today's
        // reward total.
        mViewModel.getProgress()
        mViewModel.getOpenHistory()
        mViewModel.getTodayReceiveReword("DOUBLE_LAYER_BARBECUE")
        findViewById<TextView>(R.id.tv_ferris_wheel_gold_1)!!.text = InfoUtils.userCandy.toIntOrNull().toString()
    }

    /**
     * Pairs each ring icon with a fruit BetType and its badge. These pairings match the indices in
     * tryToStop, for example start_top is WATERMELON at index 1.
     */
    private fun itemsClick() {
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_start)!!
            .setOnClickListener {
                betChange(BetType.CHERRY, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_top)!!
            .setOnClickListener {
                betChange(BetType.STRAWBERRY, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_top))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_end)!!
            .setOnClickListener {
                betChange(BetType.GRAPE, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_bottom)!!
            .setOnClickListener {
                betChange(BetType.UGLY_ORANGE, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_bottom))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_top)!!
            .setOnClickListener {
                betChange(BetType.WATERMELON, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_top))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_bottom)!!
            .setOnClickListener {
                betChange(BetType.PEAR, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_bottom))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_top)!!
            .setOnClickListener {
                betChange(BetType.BANANA, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_top))
            }
        findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_bottom)!!
            .setOnClickListener {
                betChange(BetType.APPLE, findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_bottom))
            }
    }

    /**
     * Each of the four stake buttons selects its 1-based option.
     */
    private fun timesClickEvent() {
        findViewById<TextView>(R.id.tv_ferris_wheel_items_1)!!
            .setOnClickListener {
                changeTimesState(1)
            }
        findViewById<TextView>(R.id.tv_ferris_wheel_items_2)!!
            .setOnClickListener {
                changeTimesState(2)
            }
        findViewById<TextView>(R.id.tv_ferris_wheel_items_3)!!
            .setOnClickListener {
                changeTimesState(3)
            }
        findViewById<TextView>(R.id.tv_ferris_wheel_items_4)!!
            .setOnClickListener {
                changeTimesState(4)
            }
    }

    /**
     * Works like a radio group: only the button for index is selected, and the stake becomes
     * mBetArr[index - 1]. Index 3, for example, sets GridSlot.money to mBetArr[2]. An index past
     * mBetArr's size throws.
     */
    private fun changeTimesState(index: Int = 1) {
        findViewById<TextView>(R.id.tv_ferris_wheel_items_1)!!.isSelected =
            index == 1
        findViewById<TextView>(R.id.tv_ferris_wheel_items_2)!!.isSelected =
            index == 2
        findViewById<TextView>(R.id.tv_ferris_wheel_items_3)!!.isSelected =
            index == 3
        findViewById<TextView>(R.id.tv_ferris_wheel_items_4)!!.isSelected =
            index == 4
        GridSlot.get().money = mViewModel.mBetArr[index - 1]
    }

    /**
     * Runs in a post so the views already have measured widths. r, half the width of id_tool_1,
     * becomes the circular-constraint radius of each icon. The centre of each icon is recorded as
     * left + w1, top + w1. Because w1 is used for both axes, this assumes square icons. left and
     * top come from the layout pass that has just finished.
     */
    private fun calculationCircleRadius() {
        findViewById<TextView>(R.id.id_text_view)!!.post {
            val r = findViewById<ImageView>(R.id.id_tool_1)!!.width / 2
            val w1 = findViewById<ImageView>(R.id.iv_ferris_wheel_item_start)!!.width / 2
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[0].x = left + w1
                mPointArray[0].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_top)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[1].x = left + w1
                mPointArray[1].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_top)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[2].x = left + w1
                mPointArray[2].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_top)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[3].x = left + w1
                mPointArray[3].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[4].x = left + w1
                mPointArray[4].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_bottom)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[5].x = left + w1
                mPointArray[5].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_bottom)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[6].x = left + w1
                mPointArray[6].y = top + w1
            }
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_bottom)!!.apply {
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    circleRadius = r
                }
                mPointArray[7].x = left + w1
                mPointArray[7].y = top + w1
            }


        }
    }

    /**
     * 开奖历史配置
     */
    private fun initOpenRewardHistory(betTypeList: ArrayList<BetType>) {
        findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@FerrisWheelActivity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = mOpenRewardAdapter
            mOpenRewardAdapter.replaceData(betTypeList)
            scrollToPosition(0)
        }
    }


    private fun log(msg: String) {
        Timber.d("$TAG$msg")
    }

    /**
     * Handles one countdown tick. At 1 second or less it fixes the stop target, including at
     * negative values, because that check comes before the early return. At exactly 5 it requests
     * the lottery result. Below 0 it changes nothing else. Otherwise it updates the label. At 10
     * or less it hides the pointer and starts the spin, which ignores repeat calls. Above 10 it
     * plays one pointer hop, but only once the points are measured.
     */
    private fun countdownEvent() {
        dismissLoading()
        if (GridSlot.get().readySeconds <= 1) {
            tryToStop()
        }
        if (GridSlot.get().readySeconds == 5L) {
            mViewModel.getOpenLotteryResult()
        }

        if (GridSlot.get().readySeconds < 0) {
            return
        }

        dismissLoading()
        notifyCountdown()
        if (GridSlot.get().readySeconds <= 10) {
            // A zero scale hides the pointer during the spin, when the badge highlight shows the
            // position instead.
            findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleX = 0f
            findViewById<ImageView>(R.id.iv_ferris_wheel_point)?.scaleY = 0f
            startGame2()
        } else {
            if (mPointArray[0].x != 0) {
                getMMoveAnim().start()
            }
        }
    }

    /**
     * Ends a round and arms the next one. The order of steps matters here.
     */
    private fun gameOverEvent() {
        resetState()
        GridSlot.get().mCurrentGameId = GridSlot.get().mNextGameId
        mOpenRewardAdapter.addData(0, GridSlot.get().mWinFruit)
        // The old first row has moved to position 1, so that row is bound again.
        if (mOpenRewardAdapter.data.size > 1) {
            mOpenRewardAdapter.notifyItemChanged(1)
            findViewById<RecyclerView>(R.id.recycler_view)
                ?.scrollToPosition(0)
        }
        // Clearing both flags is required before startGame2 can run again and before the next spin
        // can speed up.
        isGameRunning = false
        isTryToStop = false
        mViewModel.getTodayReceiveReword("DOUBLE_LAYER_BARBECUE")
        // Reads nextEndTime before it is zeroed; swapping these two lines would pass 0 to the
        // countdown.
        GridSlot.get().runReadyCountdown(GridSlot.get().nextEndTime)
        GridSlot.get().nextEndTime = 0
    }

    private fun updateBalanceEvent() {
        findViewById<TextView>(R.id.tv_ferris_wheel_gold_1)?.text = InfoUtils.userCandy.toIntOrNull().toString()
    }

    /**
     * Shows two phases on one label. Above 10 it shows the betting time left, so 25 becomes "15s".
     * At 10 or less it shows the raw spin seconds, so 8 stays "8s".
     */
    private fun notifyCountdown() {
        if (GridSlot.get().readySeconds <= 10) {
            findViewById<TextView>(R.id.id_text_view)?.text =
                String.format("%ds", GridSlot.get().readySeconds.toInt())
        } else {
            findViewById<TextView>(R.id.id_text_view)?.text =
                String.format("%ds", (GridSlot.get().readySeconds - 10).toInt())
        }
    }

    /**
     * Tapping a badge forwards the click to its icon, so a tap on either one places the same bet.
     */
    private fun betClick() {
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_top)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_top)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_bottom)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_bottom)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_top)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_top)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_bottom)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_start_bottom)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_top)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_top)!!.performClick()
        }
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_bottom)!!.setOnClickListener {
            findViewById<ImageView>(R.id.iv_ferris_wheel_item_end_bottom)!!.performClick()
        }
    }

    /**
     * Places one stake on a fruit. Bets are refused once readySeconds is 10 or less. They are also
     * refused when the balance would fall below zero; spending exactly the whole balance is
     * allowed. With balance 100, stake 10 and CHERRY already at 20, the result is balance 90,
     * CHERRY 30 and a badge that reads "30".
     */
    private fun betChange(type: BetType, view: TextView?) {
        if (GridSlot.get().readySeconds <= 10) return
        if (GridSlot.get().mGoldsBalance - GridSlot.get().money < 0f) {
            SmartToast.showInCenter(R.string.gold_is_not_enough)
            return
        }
        // Caps bets at six different fruits. Once six are held, only fruits already in the list
        // can be topped up; for any other fruit the elvis return leaves the method.
        if (GridSlot.get().mBetInfoList.size >= 6) {
            GridSlot.get().mBetInfoList.firstOrNull { it.type == type } ?: return
        }
        GridSlot.get().mGoldsBalance = GridSlot.get().mGoldsBalance - GridSlot.get().money
        findViewById<TextView>(R.id.tv_ferris_wheel_gold_1)?.text = GridSlot.get().mGoldsBalance.toInt().toString()
        val item = GridSlot.get().mBetInfoList.firstOrNull { it.type == type }
        if (item != null) {
            item.goldsQuantity += GridSlot.get().money
            view?.text = item.goldsQuantity.toInt().toString()
        } else {
            GridSlot.get().mBetInfoList
                .add(BetItem(type, GridSlot.get().money.toFloat(), GridSlot.get().getOdds(type)))
            view?.text = GridSlot.get().money.toString()
        }
        view?.visibility = View.VISIBLE
    }

    /**
     * Current per-tick delay in milliseconds, reset to DEFAULT_SPEED when each spin starts.
     */
    private var currentSpeed = DEFAULT_SPEED
    /**
     * Returns the next tick delay. When not stopping, the delay drops by 10 ms per tick once
     * currentTotal / 8 is at least 1, with a floor of 50. In the first round, ticks 1 to 7 stay at
     * 150, tick 8 gives 140 and tick 17 reaches 50. Because currentTotal is not reset, later
     * rounds start dropping from the first tick. When stopping, the delay rises by 10 per tick up
     * to 150, so climbing from 50 takes 10 ticks.
     */
    private fun getMInterruptTime(): Long {
        currentTotal++
        if (isTryToStop) {
            currentSpeed += 10
            if (currentSpeed > DEFAULT_SPEED) {
                currentSpeed = DEFAULT_SPEED
            }
        } else {
            if (currentTotal / itemViewArr.size > 0) {
                currentSpeed -= 10
            }
            if (currentSpeed < MIN_SPEED) {
                currentSpeed = MIN_SPEED
            }
        }
        return currentSpeed.toLong()
    }

    private fun getOdds() {

    }

    /**
     * Stops a second loop from starting while countdown ticks at 10 or less keep arriving;
     * gameOverEvent clears it.
     */
    private var isGameRunning = false
    /**
     * Uploads the bets, then steps the highlight in a lifecycle-bound liveData coroutine. The loop
     * runs while the game is flagged as running and readySeconds is within -1 to 10. Each tick it
     * waits for the current delay, emits the index and checks the stop condition. If the loop ends
     * because readySeconds leaves that range, no -3 is emitted and no result dialog opens.
     */
    private fun startGame2() {
        if (isGameRunning) {
            return
        }
        mViewModel.uploadBetInfo2(GridSlot.get().mBetInfoList, "DOUBLE_LAYER_BARBECUE")
        isGameRunning = true
        currentSpeed = DEFAULT_SPEED
        liveData {
            try {
                while (isGameRunning
                    && GridSlot.get().readySeconds in -1..10
                ) {
                    val l = getMInterruptTime()
                    delay(l)
                    // The index is emitted before the stop check, so the winning position is
                    // highlighted before the spin ends.
                    emit(currentIndex)
                    // Stopping needs all three conditions at once: the target is set, the speed is
                    // back at 150 and the highlight is on stayIndex. At full slowdown that can
                    // take up to seven more steps around the ring.
                    if (isTryToStop
                        && currentSpeed == DEFAULT_SPEED
                        && stayIndex == currentIndex
                    ) {
                        // The throw leaves the while loop; the catch below turns it into the
                        // end-of-round signal.
                        throw APIException(0, "游戏结束")
                    }
                    // The index advances only after the check, so the stopped index stays equal to
                    // stayIndex.
                    currentIndex = (currentIndex + 1) % 8
                }
            } catch (e: Throwable) {
                // Pauses 800 ms on the final position, then sends the -3 sentinel.
                delay(800)
                emit(-3)
            }
        }.observe(this) {
            // -3 is the only value outside 0..7 that the loop emits, and it means the spin has
            // finished.
            if (it != null && it == -3) {
                showResultDialog()
            } else {
                notifyItemViewState(it)
            }
        }
    }

    /**
     * Maps the winning fruit to its ring index, matching the icon pairings in itemsClick. Any
     * other value, including CHERRY, gives 0, the start icon, which is CHERRY's. Setting the flag
     * then makes getMInterruptTime begin to slow the spin.
     */
    private fun tryToStop() {
        stayIndex = when (GridSlot.get().mWinFruit) {
            BetType.WATERMELON -> 1   //西瓜
            BetType.STRAWBERRY -> 2   //草莓
            BetType.BANANA -> 3       //香蕉
            BetType.GRAPE -> 4        //葡萄
            BetType.APPLE -> 5        //苹果
            BetType.UGLY_ORANGE -> 6  //丑橘
            BetType.PEAR -> 7         //梨
            else -> 0
        }
        isTryToStop = true
    }

    /**
     * Set by tryToStop and cleared by gameOverEvent; getMInterruptTime and the spin loop read it.
     */
    private var isTryToStop = false
    /**
     * Hides, deselects and empties all eight badges in a post, so the change runs on the UI thread
     * after pending layout work.
     */
    private fun resetState() {
        findViewById<ConstraintLayout>(R.id.id_constraint_layout)?.post {
            itemViewArr.forEach {
                it?.visibility = View.GONE
                it?.isSelected = false
                it?.text = ""
            }
        }
    }

    /**
     * Works out the payout as the stake on the winning fruit times that fruit's current odds, cut
     * to an integer. A stake of 30 on GRAPE at odds 5, for example, gives 150, and no stake on the
     * winner gives 0. The dialog receives that amount. receiveReword2 is called for any
     * non-negative amount, so losing rounds call it too.
     */
    private fun showResultDialog() {
        val view = findViewById<ConstraintLayout>(R.id.id_constraint_layout)
        view!!.post {
            var currGoldsQuantity: Int = 0
            GridSlot.get().mBetInfoList.firstOrNull {
                it.type == GridSlot.get().mWinFruit
            }?.let {
                currGoldsQuantity = (it.goldsQuantity * GridSlot.get().getOdds(it.type)).toInt()
            }
            log("${GridSlot.get().mWinFruit}")
            GameResultDialog2(this).show(FerrisWheelActivityShowResultDialogClosure1x1(currGoldsQuantity, this))
            if (currGoldsQuantity >= 0) {
                mViewModel.receiveReword2()
            }
        }
    }

    @Synchronized
    private fun notifyItemViewState(index: Int) {
        log("point ${mPointArray[0]} ${mPointArray[1]}")
        findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start)!!.post {
            // Makes the badge at the current index visible. Badges are never hidden here, so each
            // one stays visible once the highlight has passed it, until resetState runs.
            when (index) {
                0 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start)!!.apply {
                    isVisible = true
                }
                1 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_top)!!.apply {
                    isVisible = true
                }
                2 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_top)!!.apply {
                    isVisible = true
                }
                3 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_top)!!.apply {
                    isVisible = true
                }
                4 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end)!!.apply {
                    isVisible = true
                }
                5 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_bottom)!!.apply {
                    isVisible = true
                }
                6 -> findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_bottom)!!.apply {
                    isVisible = true
                }
                7 ->
                    findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_bottom)!!.apply {
                        isVisible = true
                    }
            }
            // Only the badge at index is selected. Any index outside 0..7 leaves every badge
            // unselected.
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start)!!.isSelected =
                index == 0
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_top)!!.isSelected =
                index == 1
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_top)!!.isSelected =
                index == 2
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_top)!!.isSelected =
                index == 3
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end)!!.isSelected =
                index == 4
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_end_bottom)!!.isSelected =
                index == 5
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_bottom)!!.isSelected =
                index == 6
            findViewById<AppCompatTextView>(R.id.tv_ferris_wheel_item_start_bottom)!!.isSelected =
                index == 7
        }
    }


}
