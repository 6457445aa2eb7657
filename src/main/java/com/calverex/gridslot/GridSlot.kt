/*
 * Holds one process-wide slot-game state: bets, balances, game ids, server time and round flags,
 * plus lookups from BetType to names, icons and odds. Callers reach it through get(), must call
 * init() before any name lookup, and register one result listener and one balance listener at a
 * time. runReadyCountdown turns an end time into a countdown, may ask the UI for a loading dialog
 * through mCallback, and starts the game thread once; startMarquee starts its own thread the same
 * way.
 */
package com.calverex.gridslot

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.coder.zzq.toolkit.Toolkit
import com.calverex.common.ext.toSeconds
import com.calverex.gridslot.repository.BetItem
import com.calverex.gridslot.repository.BetType
import timber.log.Timber
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

@SuppressLint("StaticFieldLeak")
class GridSlot private constructor() {

    /**
     * Set only by init(); getBetItemName reads it, so calling that first throws because the
     * lateinit field is still unset.
     */
    private lateinit var mContext: Application
    var money: Int = 10

    var mWinFruit: BetType = BetType.NONE
    var isGameRunning: Boolean = false
    var isTryToStop: Boolean =false
    var isTryStart: Boolean = false
    var mGoldsBalance: Float =0f
    var mGoldsQuantity: Float =0f
    var canBet: Boolean = true
    var readySeconds: Long = 0L
    /**
     * One list instance for the singleton's lifetime; reset() empties it rather than replacing it,
     * so outside references stay valid.
     */
    val mBetInfoList: ArrayList<BetItem> = arrayListOf()

    var mCurrentGameId: String = ""
    var mNextGameId: String = ""

    /**
     * Holds exactly one listener; setCallback replaces it and removeCallback restores a no-op, so
     * firing DIALOG_RESULT or DIALOG_SHOW_LOADING with nobody listening does nothing.
     */
    var mCallback: (id: Int) -> Unit = {}
    var mBalanceCallback: () -> Unit = {}


    private val marqueeThread = MarqueeThread()
    val marqueeLive = MutableLiveData<Int>()

    private val gameThread = GameThread()

    var nextEndTime: Long = 0L
    var mServerNowTime: Long = 0L

    var mRequestAPINumber: Int = 0

    fun init(application: Application, baseUrl: String) {

        mContext = application
        Toolkit.init(application)
    }


    /**
     * Clears round flags, the winning type and bets, but leaves money, balances, game ids, times,
     * callbacks and both threads untouched.
     */
    fun reset() {
        mWinFruit = BetType.NONE
        isGameRunning = false
        isTryToStop = false
        isTryStart = false
        canBet = true
        mBetInfoList.clear()
    }

    fun showResultDialog() {
        mCallback(DIALOG_RESULT)
    }

    fun setCallback(callback: (id: Int) -> Unit) {
        mCallback = callback
    }

    fun addBalanceCallback(callback: () -> Unit) {
        mBalanceCallback = callback
    }

    fun removeCallback() {
        mCallback = {}
    }
    fun removeBalanceCallback() {
        mBalanceCallback = {}
    }

    companion object {
        const val FLAG_REFRESH_GOLD = 1001
        const val FLAG_RESET_SLOT = 1002

        const val DIALOG_RESULT = 100
        const val DIALOG_SHOW_LOADING = 101

        const val SLOT_MACHINE = "GAME_DOUBLE_LAYER_FRUIT"

        private val INSTANT: GridSlot by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){ GridSlot() }

        fun get() = INSTANT
    }

    /**
     * NONE and MANGO reach the else branch and yield an empty string.
     */
    fun getBetItemName(type: BetType): String {
        return when (type) {
            BetType.APPLE -> {
                mContext.getString(R.string.slot_item_name_apple)
            }
            BetType.PEAR -> {
                mContext.getString(R.string.slot_item_name_pear)
            }
            BetType.GRAPE -> {
                mContext.getString(R.string.slot_item_name_grape)
            }
            BetType.CHERRY -> {
                mContext.getString(R.string.slot_item_name_cherry)
            }
            BetType.WATERMELON -> {
                mContext.getString(R.string.slot_item_name_watermelon)
            }
            BetType.BANANA -> {
                mContext.getString(R.string.slot_item_name_mango)
            }
            BetType.STRAWBERRY -> {
                mContext.getString(R.string.slot_item_name_strawberry)
            }
            BetType.UGLY_ORANGE -> {
                mContext.getString(R.string.slot_item_name_orange)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Null, NONE, MANGO and APPLE all fall to the else branch and get the apple icon.
     */
    fun getBetItemRes(type: BetType?):Int{
        return when(type){
            BetType.PEAR -> R.mipmap.ic_slot_item_pear
            BetType.GRAPE -> R.mipmap.ic_slot_item_grape
            BetType.CHERRY -> R.mipmap.ic_slot_item_cherry
            BetType.WATERMELON -> R.mipmap.ic_slot_item_watermelon
            BetType.BANANA -> R.mipmap.ic_slot_item_mango
            BetType.STRAWBERRY -> R.mipmap.ic_slot_item_strawberry
            BetType.UGLY_ORANGE -> R.mipmap.ic_slot_item_orange
            else -> R.mipmap.ic_slot_item_apple
        }
    }

    fun getFerrisWheelItemRes(type: BetType?):Int {
        return when (type) {
            BetType.PEAR -> R.mipmap.ic_ferris_wheel_pear
            BetType.GRAPE -> R.mipmap.ic_ferris_wheel_grape
            BetType.CHERRY -> R.mipmap.ic_ferris_wheel_cherry
            BetType.WATERMELON -> R.mipmap.ic_ferris_wheel_watermelon
            BetType.BANANA -> R.mipmap.ic_ferris_wheel_mango
            BetType.STRAWBERRY -> R.mipmap.ic_ferris_wheel_strawberry
            BetType.UGLY_ORANGE -> R.mipmap.ic_ferris_wheel_orange
            else -> R.mipmap.ic_ferris_wheel_apple
        }
    }

    /**
     * This when has no else, so adding a BetType constant stops compilation until it gets a
     * branch.
     */
    fun getOdds(type: BetType): Int {
        return when (type) {
            BetType.APPLE,
            BetType.PEAR,
            BetType.CHERRY,
            BetType.UGLY_ORANGE -> 5
            BetType.GRAPE -> 10
            BetType.WATERMELON -> 15
            BetType.BANANA -> 25
            BetType.STRAWBERRY -> 45
            BetType.NONE, BetType.MANGO -> 0
        }
    }

    /**
     * For example 1,500,000 gives "1.50M", 25,000 gives "25.00K", and 9,999.7 gives "9999" because
     * toInt truncates.
     */
    fun formatMoney(money: Float): String {
        return when {
            money >= 1000000 ->
                "%.2fM".format(Locale.CHINESE, money / 1000000)
            money >= 10000 ->
                "%.2fK".format(Locale.CHINESE, money / 1000)
            else -> money.toInt().toString()
        }
    }

    fun startMarquee() {
        Timber.d("TAG_Debug_Slot -> threadState ${marqueeThread.state}")
        if (marqueeThread.isAlive) {
            return
        }
        // A Thread can be started only once; after it finishes its state is TERMINATED, so later
        // calls return here and the marquee never restarts.
        if (marqueeThread.state != Thread.State.NEW) {
            return
        }
        try {
            // This is Kotlin's scope function run, not Thread.run, so start() launches a new
            // thread instead of running the body on the caller.
            marqueeThread.run {
                start()
            }
        } catch (e: Throwable) {
            Timber.e("TAG_Debug_Slot -> startMarquee $e")
        }
    }

    fun runReadyCountdown(endTime: Long) {
        readySeconds = (endTime - mServerNowTime).toSeconds()
        Timber.tag("TAG_Debug_Slot").d("runReadyCountdown endTime=$endTime - mServerNowTime=$mServerNowTime - readySeconds=$readySeconds")
        // An end time already behind the stored server time is replaced by a fixed 15-second
        // countdown.
        if (readySeconds < 0) {
            readySeconds = 15L
        }

        // After the step above only 0 passes this check, so loading is requested only when
        // readySeconds came out as exactly 0.
        if (readySeconds < 1) {
            mCallback(DIALOG_SHOW_LOADING)
        }

        if (gameThread.isAlive) {
            return
        }
        // readySeconds is updated on every call, but by the single-start rule the game thread is
        // launched only on the first.
        if (gameThread.state != Thread.State.NEW) {
            return
        }

        try {
            gameThread.run {
                start()
            }

        } catch (e: Throwable) {
            Timber.tag("TAG_Debug_Slot").e(e)

        }
    }
}
