/*
 * Declares the Retrofit endpoints of the double-layer fruit game: polling the current round and
 * past draws, uploading bets, claiming awards, and reading play history, daily rankings and daily
 * gold totals. Every method is a suspend function, so callers must invoke it from a coroutine, and
 * each reply arrives wrapped in CommonResponse. Only history2 supplies a default game type;
 * todayTop and todayGold need it passed in.
 */
package com.calverex.gridslot.repository

import com.calverex.gridslot.entity.GameNotifyMsg
import java.math.BigDecimal
import me.redcircle.utils.http.CommonResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * rather than appending it to any path the base URL carries.
 */
interface APIService {

    /**
     * 获取当前进度
     * @return CommonResponse<NowProgress>
     */
    @GET("/game_double_layer_fruit/latest_progress")
    suspend fun getGameProgress(): CommonResponse<NowProgress>

    /**
     * 获取开奖历史
     * @return CommonResponse<ArrayList<BetType>>
     */
    @POST("/game_double_layer_fruit/latest_draw")
    suspend fun getOpenRewardHistory(): CommonResponse<ArrayList<BetType>>

    /**
     * 上传赌注
     * @param betTypes Resp.UploadBetInfo
     * @return CommonResponse<Float>
     */
    @POST("/game_double_layer_fruit/upload_bet")
    suspend fun uploadBetArray(@Body betTypes: Resp.UploadBetInfo): CommonResponse<Float>

    /**
     * 领取奖励
     * @return CommonResponse<BigDecimal>
     */
    @POST("/game_double_layer_fruit/receive_award")
    suspend fun receiveReword(): CommonResponse<BigDecimal>

    /**
     * 获取游戏记录
     * @return CommonResponse<ArrayList<GameHistory>>
     */
    @GET("/game_double_layer_fruit/history")
    suspend fun history2(@Query("gameType") gameType: String = "DOUBLE_LAYER_FRUIT"): CommonResponse<ArrayList<GameHistory>>

    /**
     * 获取今日排行
     * @param gameType 游戏标识
     * @return CommonResponse<ArrayList<Resp.TodayTop>>
     */
    @GET("/game_double_layer_fruit/today_top")
    suspend fun todayTop(@Query("gameType") gameType: String): CommonResponse<ArrayList<Resp.TodayTop>>


    /**
     * 获取今日获得金币
     * @param gameType 游戏标识
     * @return CommonResponse<String>
     */
    @GET("/game_double_layer_fruit/obtain_golds")
    suspend fun todayGold(@Query("gameType") gameType: String): CommonResponse<String>



    //获取游戏详情
    @GET("/game_double_layer_fruit/lottery/result")
    suspend fun getGameInfo(@Query("id") gameId:String): CommonResponse<GameNotifyMsg>
}
