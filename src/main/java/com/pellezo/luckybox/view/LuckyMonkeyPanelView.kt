/*
 * Runs a lucky-box draw on a ring of eight item views. Tapping the go button starts a background
 * loop that runs while LuckyBox's running flag is set; each pass sleeps for a shrinking delay and
 * then posts a move of the highlight to the next slot. stopGame clears the flag and the counters,
 * and clears every slot half a second later.
 */
package com.pellezo.luckybox.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.pellezo.luckybox.LuckyBox
import com.pellezo.luckybox.LuckyBoxItemView
import com.pellezo.luckybox.R
import com.calverex.common.entity.GiftConfig

/**
 * 摇奖视图
 */
class LuckyMonkeyPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 指标当前
     */
    private var currentIndex = 0

    /**
     * 数组
     */
    private val itemViewArr = arrayOfNulls<LuckyBoxItemView>(8)

    /**
     * 当前总量
     */
    private var currentTotal = 0

    /**
     * 当前速度
     */
    private var currentSpeed = DEFAULT_SPEED

    /**
     * 停下指数
     */
    private var stayIndex = 0

    init {
        inflate(context, R.layout.view_lucky_box_panel, this)
        setupView()

        findViewById<ImageView>(R.id.view_lucky_box_item_go).setOnClickListener { startGame() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setupView() {
        // 按照下标进行排序
        itemViewArr[0] = (findViewById(R.id.view_lucky_box_item_1))
        itemViewArr[1] = (findViewById(R.id.view_lucky_box_item_2))
        itemViewArr[2] = (findViewById(R.id.view_lucky_box_item_3))

        // The ids are stored out of numeric order (1, 2, 3, 6, 9, 8, 7, 4), and this array order
        // is the order in which the highlight moves.
        itemViewArr[3] = (findViewById(R.id.view_lucky_box_item_6))

        itemViewArr[4] = (findViewById(R.id.view_lucky_box_item_9))
        itemViewArr[5] = (findViewById(R.id.view_lucky_box_item_8))
        itemViewArr[6] = (findViewById(R.id.view_lucky_box_item_7))

        itemViewArr[7] = (findViewById(R.id.view_lucky_box_item_4))

        // Only the first slot gets the rare marker.
        itemViewArr.firstOrNull()?.showRare()
    }

    /**
     * Gift i goes to slot i; slots past the end of the list keep what they had, and extra gifts
     * are ignored.
     */
    fun setupGiftList(list: MutableList<GiftConfig>) {
        itemViewArr.forEachIndexed { index, luckyBoxItemView ->
            val gift = list.getOrNull(index)
            if (gift != null) {
                luckyBoxItemView?.setupGift(gift)
            }
        }
    }

    fun resetState() {
        itemViewArr.forEach { luckyBoxItemView ->
            luckyBoxItemView?.reset()
        }
    }

    /**
     * Each read counts one step and returns the next delay. Steps 1 to 7 wait 150 ms. From step 8
     * the delay drops by 10 ms per step (140, 130, …) until it reaches 50 ms at step 17, and it
     * stays at 50 ms after that.
     */
    private val mInterruptTime: Long
        get() {
            currentTotal += 1
            // 转完第一圈后 每一步都减少间隔
            if (currentTotal / itemViewArr.size > 0) {
                currentSpeed -= 10
           }
            if (currentSpeed < MIN_SPEED) {
                currentSpeed = MIN_SPEED
            }
            return currentSpeed.toLong()
        }

    /**
     * 停止游戏
     */
    fun stopGame() {
        LuckyBox.get().setGameRunning(false)
        postDelayed({ resetState() }, 500)
        currentIndex = 0
        currentTotal = 0
    }

    private fun startGame() {

        // A tap while a draw is running is ignored.
        if (LuckyBox.get().isGameRunning()) return

        LuckyBox.get().startGame()
        LuckyBox.get().mCanBet = false
        LuckyBox.get().setGameRunning(true)
        currentSpeed = DEFAULT_SPEED
        Thread(Runnable {
            while (LuckyBox.get().isGameRunning()) {
                SystemClock.sleep(mInterruptTime)
                post {
                    itemViewArr[currentIndex]?.setFocus(false)
                    currentIndex += 1
                    // Wraps from slot 7 back to 0 so that the highlight keeps circling the ring.
                    if (currentIndex >= itemViewArr.size) {
                        currentIndex = 0
                    }
                    itemViewArr[currentIndex]?.setFocus(true)
                }
            }
        }).start()
    }

    companion object {
        /**
         * 默认速率
         */
        private const val DEFAULT_SPEED = 150

        /**
         * 最小化速率
         */
        private const val MIN_SPEED = 50
    }

}
