/*
 * Fetches the game list: queryGameList calls the lazily built Retrofit service inside launch and
 * posts resp.apiData to gameListLive for observers.
 */
package com.calverex.game

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.SudGameModel
import com.calverex.game.repository.SudGameAPIService

import me.redcircle.utils.http.HttpManager

class SUDGameVM : BaseViewModel() {
    private val apiService by lazy { HttpManager.get().create(SudGameAPIService::class.java) }

    val gameListLive = MutableLiveData<List<SudGameModel>> ()

    fun queryGameList() {
        launch {
            val resp = apiService.queryGameList()
            // postValue accepts updates from any thread, not only the main one.
            gameListLive.postValue(resp.apiData)
        }
    }
}
