/*
 * Loops forever on a background thread, each second posting to the main thread to decrement
 * GridSlot's readySeconds and broadcast it; once it is below zero, each tick clears mBetInfoList
 * instead.
 */
package com.calverex.gridslot

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.jeremyliao.liveeventbus.LiveEventBus

class GameThread : Thread() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        while (true) {
            SystemClock.sleep(1000L)
            mainHandler.post {
                // At 0 the count still drops to -1 and -1 is posted; from the next tick on, only
                // the bets are cleared.
                if (GridSlot.get().readySeconds < 0){
                    GridSlot.get().mBetInfoList.clear()
                    return@post
                }
                GridSlot.get().readySeconds--
                LiveEventBus.get<Any>("slot_game_countdown").post(GridSlot.get().readySeconds)
            }
        }
    }
}
