/*
 * Declares Retrofit suspend GET calls, each sending the room id as the roomId query parameter.
 */
package com.calverex.treasurechest.repository

import me.redcircle.utils.http.CommonResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface APIService {

    @GET("/game_burst_crystal/progress_rate")
    suspend fun queryGameProgress(@Query("roomId") roomId: Long): CommonResponse<TreasureChestProgress>

    /**
     * Both the returned list and each of its entries may be null, so callers must check.
     */
    @GET("/game_burst_crystal/schedule")
    suspend fun getGiftConfig(@Query("roomId") roomId: Long): CommonResponse<ArrayList<RoomBoxConfig?>?>

}
