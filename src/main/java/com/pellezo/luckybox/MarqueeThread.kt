/*
 * Flips a flag every 250 ms, forever, and passes it to refreshMarquee.
 */
package com.pellezo.luckybox

import android.os.SystemClock

class MarqueeThread : Thread() {

    private var bool = false

    override fun run() {
        while (true) {
            SystemClock.sleep(250)
            bool = !bool
            LuckyBox.get().refreshMarquee(bool)
        }
    }
}
