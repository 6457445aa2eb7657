/*
 * Drives the slot game dialog by calling APIService for the current round, reward claims, today's
 * reward total, bet upload, draw history and the draw result. Round state is written into the
 * GridSlot singleton, and results go out through LiveData and LiveEventBus events.
 * getOpenLotteryResult reads mCurrentGameId, which getProgress sets. When no result is ready yet,
 * it waits 2 s, counts the attempt in mRequestAPINumber and posts an event asking to be called
 * again.
 */
package com.calverex.gridslot.vm

import androidx.lifecycle.MutableLiveData

import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewModel
import com.calverex.common.ext.format
import com.calverex.common.ext.second
import com.calverex.common.ext.toSeconds
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils
import com.calverex.gridslot.GridSlot
import com.calverex.gridslot.entity.GameNotifyMsg
import com.calverex.gridslot.repository.APIService
import com.calverex.gridslot.repository.BetItem
import com.calverex.gridslot.repository.BetType
import com.calverex.gridslot.repository.NowProgress

import java.math.BigDecimal

import kotlinx.coroutines.delay

import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager

import timber.log.Timber

class SlotDialogVM: BaseViewModel() {

    companion object{
    }

    /**
     * Created on first use and shared by every request in this ViewModel.
     */
    internal val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    /**
     * Gets 1001 after a reward claim succeeds.
     */
    val otherLive = MutableLiveData<Int>()
    //领取红利
    val receiveRewordGoldLive = MutableLiveData<String>()
    //下注项目
    val mBetArr = intArrayOf(10, 100, 1000, 10000)
    //开奖纪录
    val rewardHistoryLive = MutableLiveData<ArrayList<BetType>>()

    /**
     * Failures here are only logged, so GridSlot keeps its previous round state.
     */
    fun getProgress() = launch({
        val progress: NowProgress = apiService.getGameProgress().apiData

        GridSlot.get().mServerNowTime =  progress.nowTime
        // Server time is stored before the countdown starts, using this round's end time.
        GridSlot.get().runReadyCountdown(progress.thisProgress.endTime)
        // Stored as a string because getGameInfo is called with this value.
        GridSlot.get().mCurrentGameId = progress.thisProgress.id.toString()
        GridSlot.get().mWinFruit = progress.thisProgress.type

        Timber.tag("TAG_Debug_Slot").d("this.id ${progress.thisProgress.id}")
        Timber.tag("TAG_Debug_Slot").d("mServerNowTime ${progress.nowTime.format("HH:mm:ss")}")
        Timber.tag("TAG_Debug_Slot").d("this.getProgress ${progress.thisProgress.endTime} ${progress.thisProgress.endTime.format("HH:mm:ss")}")
    },{
        Timber.e(it)
    })

    /**
     * Errors are swallowed by the empty handler, so a failed claim changes nothing and posts
     * nothing.
     */
    fun receiveReword2() = launch({

        val gold: BigDecimal = apiService.receiveReword().apiData

        GridSlot.get().mGoldsBalance = gold.stripTrailingZeros().toFloat()
        // toPlainString avoids exponent form after stripping, e.g. 100.00 becomes 1E+2 but prints
        // as "100".
        val gs = gold.stripTrailingZeros().toPlainString()
        InfoUtils.userCandy = gs

        otherLive.postValue(1001)

    },{
    })


    /**
     * gameType defaults to the double-layer fruit game, and failures go to handleException.
     */
    fun uploadBetInfo2(list: List<BetItem>, gameType: String = "DOUBLE_LAYER_FRUIT") = launch({
        slotDialogVMUploadBetInfo2Lambda1(this@SlotDialogVM, list, gameType)
    },{
        it.handleException()
    })

    fun getTodayReceiveReword(gameType:String = "DOUBLE_LAYER_FRUIT") = launch({
        val gold:String = apiService.todayGold(gameType).apiData

        // A non-numeric string makes toFloat throw, which lands in the error branch and posts "0".
        GridSlot.get().mGoldsQuantity = gold.toFloat()
        receiveRewordGoldLive.postValue(gold)
    },{
        it.handleException()
        receiveRewordGoldLive.postValue("0")
    })

    /**
     * No error handler is passed here, so history stays unchanged on failure.
     */
    fun getOpenHistory() = launch({
        val history = apiService.getOpenRewardHistory().apiData
        rewardHistoryLive.postValue(history)
    })

    fun getOpenLotteryResult() = launch({
        // The result is cast to GameNotifyMsg, and a wrong type fails into the error branch below.
        val user: GameNotifyMsg = apiService.getGameInfo(GridSlot.get().mCurrentGameId).apiData as GameNotifyMsg

        val delayTime = 2000L // 2s

        if (user.type == BetType.NONE && GridSlot.get().mRequestAPINumber >= 3) {
            //3次请求次数结束，服务器没有开奖
            LiveEventBus.get<Any>("slot_game_close").post(javaClass.simpleName)
        }
        if (user.type != BetType.NONE) {
            GridSlot.get().mWinFruit = user.type
            GridSlot.get().nextEndTime = user.nextGame.endTime
            // Each retry cost 2 s, which is subtracted from a 5 s offset. After 2 retries this
            // gives nowTime + 5 s - 4 s = nowTime + 1 s.
            GridSlot.get().mServerNowTime = user.nowTime + 5L.second() - GridSlot.get().mRequestAPINumber * 2L.second()//设置当前服务器时间
            GridSlot.get().mNextGameId = user.nextGame.id

            Timber.tag("TAG_Debug_Slot").d("OpenLotteryResult - 设置下局游戏【${user.nextGame.id}】结束时间 ${user.nextGame.endTime} - ${user.type} - ${user.nextGame.endTime.format("HH:mm:ss")}" +
                        "，当前服务器时间【${user.nowTime}】${user.nowTime.format("HH:mm:ss")},距离下次结束还剩${(user.nextGame.endTime - user.nowTime).toSeconds()}秒钟")
            // The counter is reset so the next round's polling starts again from zero.
            GridSlot.get().mRequestAPINumber = 0

            // The win broadcast is shown only when the winner is the current user.
            if (user.userData.id == InfoUtils.userId) {
                LiveEventBus.get<Any>("show_gridslot_broad_case").post(user.userData)
            }
        } else {
            delay(delayTime)
            //继续请求服务器
            GridSlot.get().mRequestAPINumber++
            LiveEventBus.get<Any>("slot_game_reload_open_lottery_result").post(GridSlot.get().mRequestAPINumber)
//                mRequestAPINumber以异步的形式通过消息的方式传递，取不到最新的值，该在这里加延迟进行处理
        }
    },{
        // Error 8019 asks for the round progress to be reloaded, and any other error goes to
        // handleException.
        if (it is APIException && it.errorCode == 8019){
            //局数不正确
            LiveEventBus.get<Any>("slot_game_reload_progress").post(it.errorCode)
        } else {
            handleException(it)
        }
    })

}
