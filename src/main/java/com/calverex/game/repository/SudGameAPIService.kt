/*
 * Declares Retrofit suspend endpoints for game rooms and game configs. Each call returns a
 * CommonResponse, request bodies are sent as JSON objects, and the running-game lookup passes
 * roomId as a query parameter.
 */
package com.calverex.game.repository

import com.google.gson.JsonObject
import com.calverex.common.entity.SudGameModel

import me.redcircle.utils.http.CommonResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SudGameAPIService {
    @POST("/game-manager/room/join")
    suspend fun joinGame(@Body body: JsonObject): CommonResponse<Float>

    @POST("/game-manager/room/create-if-absent")
    suspend fun createGame(@Body body: JsonObject): CommonResponse<JsonObject>

    @GET("/game-manager/room/get-created")
    suspend fun getRoomRunningGame(@Query("roomId") roomId: String): CommonResponse<JsonObject>

    /**
     * SUDGameVM.queryGameList reads apiData from this result and posts it to its LiveData.
     */
    @GET("/list-game-config-V2")
    suspend fun queryGameList(): CommonResponse<List<SudGameModel>>

    @POST("/game-manager/room/dismiss")
    suspend fun destroySudGame(@Body body: JsonObject): CommonResponse<Boolean>
}
