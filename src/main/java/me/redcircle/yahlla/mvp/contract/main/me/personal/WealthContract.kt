/*
 * Declares the wealth screen's contract: a user's level as raw JSON and a static level config.
 */
package me.redcircle.yahlla.mvp.contract.main.me.personal

import com.google.gson.JsonObject
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.LevelResources

interface WealthContract {

    interface View : IView {
        fun getUserLevel(json: JsonObject)
        /**
         * The Model returns the whole LevelResources, but this takes only the nested LevelIcon
         * list, so the caller must pull it out first.
         */
        fun getStaticConfig(levelIcon: List<LevelResources.Resources.LevelIcon>)
    }

    interface Model : IModel {
        fun userLevel(target: String): Observable<ApiResponse<JsonObject>>
        fun staticConfig(): Observable<ApiResponse<LevelResources>>
    }

}
