package me.redcircle.yahlla.app.callback

/**
 * LuckyNumberView's callback: the rolled number when the roll starts, and the end of its animation.
 */
interface IuckyNumberCallBack {
    fun onStart(number: String)

    fun onFinish()
}
