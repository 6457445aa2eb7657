package com.calverex.gridslot

// Posts a marquee tick every 250 ms for as long as the process lives
class MarqueeThread : Thread() {
    override fun run() {
        while (true) {
            try {
                sleep(250)
            } catch (e: InterruptedException) {
                // Interrupts are only logged, so the loop continues and still posts the tick.
                e.printStackTrace()
            }
            GridSlot.get().marqueeLive.postValue(0)
        }
    }
}
