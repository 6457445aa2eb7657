package com.calverex.gridslot

import android.os.SystemClock

import com.jeremyliao.liveeventbus.LiveEventBus

class GameThread : Thread() {
    override fun run() {
        while (true) {
            SystemClock.sleep(1000L)
            if (GridSlot.get().readySeconds < 0){
                GridSlot.get().mBetInfoList.clear()
                continue
            }
            GridSlot.get().readySeconds--
            LiveEventBus.get<Any>("slot_game_countdown").post(GridSlot.get().readySeconds)
        }
    }
}
