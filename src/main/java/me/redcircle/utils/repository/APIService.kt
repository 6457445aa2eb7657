/*
 * Retrofit calls that stream an update APK and a patch APK, each defaulting its @Url to a full
 * address that replaces the client's base URL.
 */
package me.redcircle.utils.repository

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface APIService {
    @Streaming
    @GET
    fun downLoadUpdateApp(@Url url:String = "https://files.example/Yahlla.apk"): Call<ResponseBody>
    @Streaming
    @GET
    fun downLoadPatchApp2(@Url url:String = "https://files.example/Yahlla_patch.apk"): Call<ResponseBody>

}
