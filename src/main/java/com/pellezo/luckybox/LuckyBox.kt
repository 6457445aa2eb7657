/*
 * Holds the lucky box game's shared state in one lazily created instance: a bet flag, a gold
 * balance read from the user's candy count, and a running flag. startGame and refreshMarquee call
 * single-slot callbacks, and registering a new callback replaces the previous one.
 */
package com.pellezo.luckybox

import com.calverex.common.utils.InfoUtils

class LuckyBox private constructor() {

    companion object {
        private val mInstance: LuckyBox by lazy { LuckyBox() }
        fun get(): LuckyBox = mInstance
    }

    var mCanBet: Boolean = true

    var mGoldsBalance: Int = InfoUtils.getUserCandy().toInt()

    private var isGameRunning: Boolean = false

    fun reset() {
        isGameRunning = false
        // Rereads the balance from the user's candy count, as the initializer does.
        mGoldsBalance = InfoUtils.getUserCandy().toInt()
    }

    fun isGameRunning(): Boolean = isGameRunning

    fun setGameRunning(isRunning: Boolean) {
        isGameRunning = isRunning
    }

    private var mStartGameCallback: (() -> Unit) = { }

    fun addStartGameCallback(callback: (() -> Unit)) {
        mStartGameCallback = callback
    }

    fun startGame() {
        mStartGameCallback()
    }

    private var mMarqueeCallback: ((Boolean) -> Unit) = {}

    fun addMarqueeCallback(callback: ((Boolean) -> Unit)) {
        mMarqueeCallback = callback
    }

    fun refreshMarquee(isMarquee: Boolean) {
        mMarqueeCallback(isMarquee)
    }

    private val mMarqueeThread = MarqueeThread()

    fun startMarqueeThread() {
        try {
            if (mMarqueeThread.isAlive) {
                return
            }
            // A Thread can be started only once, and a finished thread is no longer NEW, so later
            // calls do nothing instead of throwing.
            if (mMarqueeThread.state != Thread.State.NEW) {
                return
            }
            mMarqueeThread.start()
        } catch (error: Throwable) {
            println("TAG_Debug_LuckyBox -> runReadyCountdown - $error")
        }
    }

    var money=1500
}
