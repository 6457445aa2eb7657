/*
 * A view model that runs a multi-player game. Its coroutines, started by launch, call APIService
 * and copy the server results into the shared Pan.instance object. Progress reaches the UI through
 * gameLiveData, gameStateLiveData and posted events. gameCreate either joins a game or creates
 * one. Creating a game fills in the game id, initiator, stake and remaining time, may join the
 * creator, and then broadcasts. gameStart calls startGame2 only when there are at least two
 * members. getGameInfo restores state from the server, and the upload methods report an eliminated
 * user or a winner.
 */
package com.calverex.pan

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseViewModel
import com.calverex.pan.event.Data
import com.calverex.pan.event.InitEvent
import com.calverex.pan.event.PanViewEvent
import com.calverex.pan.event.ShowRechargeDialog
import com.calverex.pan.repository.APIService
import com.calverex.pan.repository.GameState
import com.calverex.pan.repository.Req

import me.redcircle.utils.http.HttpManager

class PanViewModel : BaseViewModel() {
    /**
     * Built on first use from HttpManager, so no service is created until a request runs.
     */
    private val apiService: APIService by lazy {
        HttpManager.get().create<APIService>(APIService::class.java)
    }

    /**
     * Step codes for observers: 1 after a join (including the creator's join), 5 after the game
     * has started.
     */
    val gameLiveData = MutableLiveData<Int>()
    val gameStateLiveData = MutableLiveData<GameState>()

    /**
     * 游戏创建
     */
    fun gameCreate(createType: Int, gameCandy: Float) {
        // Any createType other than Pan.JOIN creates a game, and only the value 200 also joins the
        // creator afterwards.
        if (createType == Pan.JOIN) gameJoin() else createGame(createType == 200, gameCandy)
    }

    /**
     * 游戏加入
     */
    fun gameJoin() {
        launch {
            val result = apiService.join()
            //余额不足
            if (result.errorCode == 5001) {
                ShowRechargeDialog("recharge_pan").post()
            }
            // Both branches post 1 and call getAPIData. For 9105 the value is posted before
            // getAPIData runs; otherwise it is posted only after getAPIData returns.
            if (result.errorCode == 9105) {
                gameLiveData.postValue(1)
                result.getAPIData()
            } else {
                result.getAPIData()
                gameLiveData.postValue(1)
            }
        }
    }

    /**
     * 游戏启动
     */
    fun gameStart() {
        if (Pan.instance.memberCount() < 2) {
            SmartToast.showInCenter(R.string.member_min)
        } else {
            startGame2()
        }
    }

    /**
     * 获取游戏信息
     */
    fun getGameInfo() {
        launch {
            val result = apiService.getGameInfo(Pan.instance.sessionId)
            if (result.errorCode == 9103) {

            } else {
                val gameInfo = result.body

                //游戏为完成状态
                if (gameInfo.status == GameState.COMPLETE) {
                    return@launch
                }

                if (Pan.instance.memberCount() >= 0) {
                    Pan.instance.gameID = gameInfo.gameId
                    Pan.instance.initiatorId = gameInfo.userId
                    Pan.instance.gameCandy = gameInfo.gameGolds
                    val panList = ArrayList<Data.PanEvent>()
                    // Keeps users whose jackpot is null or true and drops those marked false. The
                    // member count below still counts everyone. For example, users with null, true
                    // and false give a two-entry list and mJoinMemberCount 3.
                    gameInfo.participatingUsers.filter { it.jackpot != false }.forEach {
                        panList.add(Data.PanEvent(it.userId.toString(), it.userNickname, it.userAvatar, gameInfo.gameGolds, 1))
                    }
                    Pan.instance.setData(panList)
                    println("Pan_Debug_PieView:setData -> $panList")
                    Pan.instance.mJoinMemberCount = gameInfo.participatingUsers.size
                }

                //游戏状态为等待
                if (gameInfo.status == GameState.WAIT) {
                    // While waiting, the countdown comes from the server's surplusTime.
                    Pan.instance.mGameLastTime = gameInfo.surplusTime
                }

                //游戏状态为进行中
                if (gameInfo.status == GameState.PROCESSING) {
                    // The list is ordered with users whose jackpot is null first, then users whose
                    // jackpot is true; users marked false are left out. startGame2 builds its list
                    // the same way.
                    val panList = ArrayList<Data.PanEvent>()
                    gameInfo.participatingUsers.filter { it.jackpot == null }.forEach {
                        panList.add(
                            Data.PanEvent(
                                it.userId.toString(),
                                it.userNickname,
                                it.userAvatar,
                                gameInfo.gameGolds,
                                1,
                                gameInfo.gameId
                            )
                        )
                        println("TAG_Debug_Pan_ADD_random !=true 3")
                    }
                    gameInfo.participatingUsers.filter { it.jackpot == true }.forEach {
                        panList.add(
                            Data.PanEvent(
                                it.userId.toString(),
                                it.userNickname,
                                it.userAvatar,
                                gameInfo.gameGolds,
                                1,
                                gameInfo.gameId
                            )
                        )
                        println("TAG_Debug_Pan_ADD_random ==true 4")
                    }
                    Pan.instance.setRandomList(panList)
                    println("Pan_Debug_PieView:setRandomList -> $panList")
                    // Unlike startGame2, this branch sets a fixed start time instead of using
                    // surplusTime.
                    Pan.instance.mGameStartLastTime = 100L
                }

                // Posted for every status except COMPLETE, which returned earlier.
                gameStateLiveData.postValue(gameInfo.status)
            }
        }
    }

    /**
     * 游戏启动2
     */
    fun startGame2() {
        launch {
            // Only the returned body is used. Pan.instance gets the ordered list and the server's
            // remaining time before 5 is posted.
            val result = apiService.startGame2().getAPIData()
            val panList = ArrayList<Data.PanEvent>()
            result.participatingUsers.filter { it.jackpot == null }.forEach {
                panList.add(
                    Data.PanEvent(
                        it.userId.toString(),
                        it.userNickname,
                        it.userAvatar,
                        result.gameGolds,
                        1,
                        result.gameId
                    )
                )
                println("TAG_Debug_Pan_ADD_random !=true 1")
            }
            result.participatingUsers.filter { it.jackpot == true }.forEach {
                panList.add(
                    Data.PanEvent(
                        it.userId.toString(),
                        it.userNickname,
                        it.userAvatar,
                        result.gameGolds,
                        1,
                        result.gameId
                    )
                )
                println("TAG_Debug_Pan_ADD_random ==true 2")
            }
            Pan.instance.setRandomList(panList)
            Pan.instance.mGameStartLastTime =
                result.surplusTime

            gameLiveData.postValue(5)
        }
    }

    /**
     * 创建游戏
     */
    private fun createGame(isJoin: Boolean = false, gameCandy: Float) {
        launch {
            val result = apiService.createGame(
                Req.Create2(
                    gameGolds = gameCandy, roles = Pan.instance.role, homeownerUserId = Pan.instance.ownerId.toLong()
                )
            )
            // A 9101 code posts InitEvent with the server message, and the code still goes on to
            // getAPIData.
            if (result.errorCode == 9101) {
                InitEvent(result.errorMsg).post()
            }
            val gameInfo = result.getAPIData()
            Pan.instance.gameID = gameInfo.gameId
            Pan.instance.initiatorId = gameInfo.userId
            Pan.instance.gameCandy = gameInfo.gameGolds
            // Pan.instance is filled before the state is posted, so observers read the new game id
            // and time.
            Pan.instance.mGameLastTime = gameInfo.surplusTime
            gameStateLiveData.postValue(gameInfo.status)

            if (isJoin) {
                // The join response is ignored, and 1 is posted whatever it holds.
                apiService.join()
                gameLiveData.postValue(1)
            }

            // Runs after Pan.instance is filled, so the broadcast and Refresh see the new game.
            Pan.instance.sendCreateGameMsg()
            PanViewEvent.Refresh().post()
        }
    }

    /**
     * 游戏状态上传
     */
    fun uploadGameState(userId: String) {
        launch {
            // toLong throws NumberFormatException if userId is not a whole number. This call
            // reports the user as eliminated.
            apiService.uploadGameState(
                Req.UploadGameState(
                    weedOutUserId = userId.toLong()
                )
            )
        }
    }

    /**
     * 游戏状态上传
     */
    fun uploadGameStateByWin(userId: String) {
        launch {
            // Uses the same endpoint as uploadGameState but sets jackpotUserId, marking the
            // winner.
            apiService.uploadGameState(
                Req.UploadGameState(
                    jackpotUserId = userId.toLong()
                )
            )
        }
    }
}
