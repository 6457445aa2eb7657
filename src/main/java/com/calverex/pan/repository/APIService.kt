/*
 * Declares the Retrofit suspend endpoints for the turntable game: create or initiate a game, join
 * it, check whether it can start or has ended, start it, upload state and results, and read
 * prices. Every call except uploadGameState returns the reply wrapped in CommonResponse.
 */
package com.calverex.pan.repository

import com.calverex.pan.Pan
import me.redcircle.utils.http.CommonResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {
    @POST("game/obtain/candy")
    suspend fun bonus(@Body data: Req.Bonus): CommonResponse<Float>

    @Deprecated("流程改了")
    @POST("game/cost")
    suspend fun cost(@Body data: Req.Create): CommonResponse<Float>

    @POST("game/turntable/create")
    suspend fun createGame(@Body data: Req.Create2): CommonResponse<GameInfo>

    @POST("game/upload")
    suspend fun gameEnd(@Body data: Req.End): CommonResponse<Boolean>

    @POST("game/join")
    suspend fun gameJoin(@Body data: Req.Join): CommonResponse<Boolean>

    @GET("game/turntable")
    suspend fun getGameInfo(@Query("roomId") roomId: Long): CommonResponse<GameInfo>


    /**
     * Returns the price options as plain strings, so the caller has to parse them.
     */
    @GET("game/turntable/price_config")
    suspend fun getTickets(): CommonResponse<Array<String>>

    /**
     * initiate the game and generate gameId.
     */
    @POST("game/initiate")
    suspend fun initiate(@Body data: Req.Create): CommonResponse<Long>

    /**
     * Both check endpoints put gameId in the URL path, while getGameInfo and startGame2 send their
     * ids as query parameters.
     */
    @GET("game/check/start/{gameId}")
    suspend fun canIsStart(@Path("gameId") gameId: Long): CommonResponse<Boolean>

    @GET("game/check/end/{gameId}")
    suspend fun isEnd(@Path("gameId") gameId: Long): CommonResponse<Boolean>

    /**
     * When called with no argument, it sends a default Req.Join2 as the body.
     */
    @POST("game/turntable/join")
    suspend fun join(@Body join: Req.Join2 = Req.Join2()): CommonResponse<Boolean>

    @Deprecated("流程改了")
    @POST("game/cost/rake/candy")
    suspend fun rake(@Body data: Req.Rake): CommonResponse<Resp.Rake>

    /**
     * If gameId is omitted, it is read from Pan.instance.gameID at call time, so that shared value
     * must already hold the current game.
     */
    @GET("game/turntable/start")
    suspend fun startGame2(@Query("gameId") gameId: Long = Pan.instance.gameID): CommonResponse<GameInfo>

    /**
     * processing game state
     */
    @POST("game/turntable/processing_status")
    suspend fun uploadGameState(@Body data: Req.UploadGameState)


}
