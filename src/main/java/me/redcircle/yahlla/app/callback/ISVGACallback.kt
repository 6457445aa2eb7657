package me.redcircle.yahlla.app.callback

/**
 * Callback with a single no-argument onFinished notification for its implementer.
 */
interface ISVGACallback {
    fun onFinished()
}
