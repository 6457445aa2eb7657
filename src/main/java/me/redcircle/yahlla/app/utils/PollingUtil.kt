package me.redcircle.yahlla.app.utils

import android.os.Handler

/** Runs tasks again and again on [handler]'s thread, each every given interval, until they are ended. */
class PollingUtil(private val handler: Handler) {
    private val loops = HashMap<Runnable, Runnable>()

    /** Runs [runnable] every [interval] milliseconds, the first time at once if [runImmediately]. */
    fun startPolling(runnable: Runnable?, interval: Long, runImmediately: Boolean) {
        runnable ?: return
        endPolling(runnable)
        val loop = object : Runnable {
            override fun run() {
                runnable.run()
                if (loops[runnable] === this) handler.postDelayed(this, interval)
            }
        }
        loops[runnable] = loop
        if (runImmediately) handler.post(loop) else handler.postDelayed(loop, interval)
    }

    /** Stops running [runnable]. */
    fun endPolling(runnable: Runnable?) {
        runnable ?: return
        loops.remove(runnable)?.let { handler.removeCallbacks(it) }
    }
}
