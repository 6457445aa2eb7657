/*
 * Retrofit endpoints for the lucky box: one GET loads its gifts and rules, and one POST sends a
 * JSON body to draw.
 */
package com.pellezo.luckybox

import com.google.gson.JsonObject
import me.redcircle.utils.http.CommonResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface APIService {
    @GET("/game_lucky_box/gift")
    suspend fun getLuckyBoxGiftList(): CommonResponse<LuckyBoxDataItem>

    @POST("/game_lucky_box/luck_draw")
    suspend fun lucky(@Body body: JsonObject): CommonResponse<List<LuckyResultItem>>
}
