/*
 * Loads level data: staticConfig and getUserLevel each call one endpoint and post the unwrapped
 * response to their own LiveData, sharing only the lazily built service.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.LevelResources

class LevelVM: BaseViewModel() {

    private val apiService: APIService by lazy {
        val retrofitClient = HttpManager.get()
        val apiService = retrofitClient.create(APIService::class.java)
        apiService
    }

    val staticConfigLive = MutableLiveData<LevelResources>()

    val userLevelLive = MutableLiveData<JsonObject>()

    fun staticConfig() = launch {
        val result = apiService.staticConfig()
        val data = result.getAPIData()
        staticConfigLive.postValue(data)
    }

    /**
     * The type is passed unchanged to userLevel, and the data stays a raw JsonObject, so observers
     * read its fields by name.
     */
    fun getUserLevel(type:String) = launch {
        val result = apiService.userLevel(type)
        val data = result.getAPIData()
        userLevelLive.postValue(data)
    }
}
