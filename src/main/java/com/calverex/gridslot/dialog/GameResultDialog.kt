/*
 * Result dialog that shows a win amount or a loss message and closes itself after a countdown.
 * Showing it starts the timer and moves GridSlot's server time forward by the countdown length.
 * Each tick rewrites the title. Any dismiss, whether from the timer or elsewhere, cancels the
 * timer and posts the game-over event on LiveEventBus. Callers use show(func) to display the
 * dialog and then set its message.
 */
package com.calverex.gridslot.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.ext.second
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * GridSlot module
 * Description: 結算訊息 BottomSheetDialog
 */
class GameResultDialog(context: Context) : BaseBottomSheetDialog(context) {

    private val countDownTimer = object: CountDownTimer(getCountdownTime(), 1L.second()) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining milliseconds to whole seconds and subtracts one, so 2,600 ms
            // left shows 2.
            findViewById<TextView>(R.id.id_title_text)?.text =
                String.format(Locale.CHINESE, context.getString(R.string.countdown_s), millisUntilFinished.toDouble().div(1000).roundToInt() - 1)
        }

        override fun onFinish() {
            dismiss()
        }
    }

    /**
     * The countdown drops by two seconds for each counted API request and never goes below two
     * seconds: with mRequestAPINumber 1 it is 3 s, and with 2 or more it is 2 s.
     */
    private fun getCountdownTime(): Long =
        maxOf(2L.second(), 5L.second() - GridSlot.get().mRequestAPINumber * 2L.second())

    override fun getContentView(): Int = R.layout.dialog_slot_result

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.id_title_text)?.text =
            String.format(Locale.CHINESE, context.getString(R.string.countdown_s), 3)
    }

    override fun show() {
        super.show()
        countDownTimer.start()
        GridSlot.get().mServerNowTime += getCountdownTime()
    }

    override fun dismiss() {
        super.dismiss()
        countDownTimer.cancel()
        LiveEventBus.get<String>("slot_game_game_over").post(GameResultDialog::class.java.simpleName)
    }

    fun show(func: (GameResultDialog) -> Unit) {
        show()
        func(this)
    }

    /**
     * 設置下注結果訊息
     * @param num Int
     */
    @SuppressLint("SetTextI18n")
    fun message(num: Int) = this.let {
        // A positive num shows the amount highlighted inside the win text, while zero or a
        // negative value shows the lose string.
        if (num > 0)
            it.findViewById<TextView>(R.id.id_text_view)?.text = Html.fromHtml("""
                ${context.getString(R.string.result_win)} 
                ${"<font color='#FEE951'>${num}</font>"} 
                ${context.getString(R.string.result_win2)}"""
                    .trimIndent().replace("\n", ""))
        else
            it.findViewById<TextView>(R.id.id_text_view)?.text = context.resources.getString(R.string.result_lose)

        it.findViewById<ImageView>(R.id.id_image_view)
            ?.setImageResource(GridSlot.get().getBetItemRes(GridSlot.get().mWinFruit))

        return@let it
    }
}
