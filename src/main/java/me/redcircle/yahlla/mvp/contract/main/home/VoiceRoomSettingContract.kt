/*
 * Declares the room settings screen's contract: the Model fetches tags by type, clears the
 * password and saves base info or settings. Fetched tags go to setTags, and updateSucc reports
 * success with no payload.
 */
package me.redcircle.yahlla.mvp.contract.main.home

import com.google.gson.JsonObject
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

import me.redcircle.yahlla.mvp.model.entity.ApiResponse

interface VoiceRoomSettingContract {

    interface View : IView {
        /**
         * The list may be null, so an implementation has to handle a missing list as well as an
         * empty one.
         */
        fun setTags(datas: List<JsonObject>?)
        fun updateSucc()
    }

    interface Model : IModel {
        fun clearPwd(roomId: String): Observable<ApiResponse<Boolean>>
        fun getTags(type: String): Observable<ApiResponse<List<JsonObject>>>
        /**
         * Only selectTags is optional; the cover, name and notice must be given.
         */
        fun setBaseRoomInfo(
            roomId: String,
            cover: String,
            name: String,
            notice: String,
            selectTags: String?
        ): Observable<ApiResponse<JsonObject>>

        /**
         * Theme, who, type and description may be null, while the roomId and pass must be given.
         */
        fun roomSetting(
            roomId: String,
            pass: String,
            theme: String?,
            who: String?,
            type: String?,
            description: String?
        ): Observable<ApiResponse<JsonObject>>

    }
}
