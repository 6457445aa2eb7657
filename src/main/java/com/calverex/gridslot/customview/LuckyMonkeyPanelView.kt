/*
 * Runs the spin on the fruit-machine board. Eight cells are lit one at a time, in the order
 * listed, by a Runnable posted on this view. The run, betting and stop flags live on the shared
 * GridSlot object. startGame sets them, tryToStop only raises the stop flag, and each step reads
 * them. Steps speed up after the first lap and slow down once stopping is asked for. The spin ends
 * on the cell of the winning fruit, where GridSlot shows the result.
 */
package com.calverex.gridslot.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import com.calverex.gridslot.SlotItemView

/**
 * GridSlot module
 * Description: 水果机摇奖面板，跑马灯转动并停在开奖水果上
 */
class LuckyMonkeyPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 按转动顺序排列的格子 */
    private val itemViewArr = ArrayList<SlotItemView>()

    /**
     * Index of the lit cell. startGame never resets it, so each spin starts from where the last
     * one stopped.
     */
    private var currentIndex = 0

    /**
     * Number of intervals taken in the current spin. startGame resets it to 0.
     */
    private var currentTotal = 0

    /**
     * Delay in milliseconds before the next step; a smaller value means a faster spin.
     */
    private var currentSpeed = DEFAULT_SPEED

    private val mStepRunnable = Runnable { step() }

    init {
        inflate(context, R.layout.view_grid_slot_panel, this)
        intArrayOf(
            R.id.view_grid_slot_item_1, R.id.view_grid_slot_item_2, R.id.view_grid_slot_item_3,
            R.id.view_grid_slot_item_4, R.id.view_grid_slot_item_5, R.id.view_grid_slot_item_6,
            R.id.view_grid_slot_item_7, R.id.view_grid_slot_item_8
        ).forEach { itemViewArr.add(findViewById<PanelItemView>(it)) }
    }

    /** 开始转动（下注结束） */
    fun startGame() {
        // A second call while a spin is running returns here, so two step loops are never posted.
        if (GridSlot.get().isGameRunning) return
        GridSlot.get().isGameRunning = true
        GridSlot.get().canBet = false
        currentSpeed = DEFAULT_SPEED
        currentTotal = 0
        // Only the start cell is lit; every other cell is dimmed.
        itemViewArr.forEachIndexed { index, item -> item.setFocus(index == currentIndex) }
        postDelayed(mStepRunnable, nextInterval())
    }

    /** 开奖结果已到或倒计时结束：减速并停在开奖水果上 */
    fun tryToStop() {
        if (!GridSlot.get().isGameRunning) return
        GridSlot.get().isTryToStop = true
    }

    /** 下注阶段：所有格子可点 */
    fun resumeViewState() {
        // Cancels any pending step, then lights every cell. The game flags stay as they are.
        removeCallbacks(mStepRunnable)
        itemViewArr.forEach { it.setFocus(true) }
    }

    /** 清除所有下注 */
    fun resetState() {
        itemViewArr.forEach { it.reset() }
    }

    private fun step() {
        // Once the running flag is cleared, the loop ends without reposting.
        if (!GridSlot.get().isGameRunning) return
        itemViewArr[currentIndex].setFocus(false)
        currentIndex = (currentIndex + 1) % itemViewArr.size
        itemViewArr[currentIndex].setFocus(true)
        // Stops only after three things hold: stopping was asked for, the delay has climbed back
        // to 150 ms, and the newly lit cell holds the winning fruit. Until then it keeps circling
        // at 150 ms.
        if (GridSlot.get().isTryToStop && currentSpeed >= DEFAULT_SPEED
            && itemViewArr[currentIndex].getType() == GridSlot.get().mWinFruit
        ) {
            GridSlot.get().isGameRunning = false
            GridSlot.get().showResultDialog()
            return
        }
        postDelayed(mStepRunnable, nextInterval())
    }

    /**
     * From the 8th interval on, each step takes 10 ms off the delay, from 150 down to 50. After
     * tryToStop, each step adds 10 ms back, up to 150.
     */
    private fun nextInterval(): Long {
        currentTotal += 1
        if (GridSlot.get().isTryToStop) {
            // 准备停下：逐步减速
            currentSpeed = minOf(currentSpeed + 10, DEFAULT_SPEED)
        } else if (currentTotal / itemViewArr.size > 0) {
            // 转完第一圈后逐步加速
            currentSpeed = maxOf(currentSpeed - 10, MIN_SPEED)
        }
        return currentSpeed.toLong()
    }

    override fun onDetachedFromWindow() {
        // Pending steps are cancelled so the runnable does not fire on a detached view.
        removeCallbacks(mStepRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_SPEED = 150
        private const val MIN_SPEED = 50
    }
}
