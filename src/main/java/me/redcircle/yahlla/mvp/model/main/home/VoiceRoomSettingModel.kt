/*
 * Wraps the room-settings calls of the Retrofit Api interface as the contract's Model. Each method
 * gets the Api service from the injected repository manager and builds the request observable. It
 * wraps that observable with Observable.just and flattens it with flatMap, so callers receive the
 * same ApiResponse stream. Because of this, the service lookup and request building run when the
 * method is called, not on subscribe. Two methods send a JSON body built from "key:value" strings,
 * and the other two pass plain arguments.
 */
package me.redcircle.yahlla.mvp.model.main.home

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse

@ActivityScope
class VoiceRoomSettingModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), VoiceRoomSettingContract.Model {
    /**
     * Field-injected after the constructor runs, like mApplication below; reading either one
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Kotlin string templates print null as the text "null", so a null roomTag reaches paramToJson
     * as "roomTag:null"; the room id goes under the key "id".
     */
    override fun setBaseRoomInfo(
        roomId: String,
        roomCover: String,
        roomName: String,
        roomDesc: String,
        roomTag: String?
    ): Observable<ApiResponse<JsonObject>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(Api::class.java)
                .setBaseRoomInfo(
                    HttpUtils.paramToJson(
                        "id:$roomId",
                        "roomCover:$roomCover",
                        "roomName:$roomName",
                        "roomDesc:$roomDesc",
                        "roomTag:$roomTag"
                    )
                )
        ).flatMap { observable -> observable }
    }

    /**
     * Here the id goes under the key "roomId", unlike setBaseRoomInfo; each null optional becomes
     * text such as "joinGolds:null".
     */
    override fun roomSetting(
        roomId: String,
        password: String,
        themeCode: String?,
        touristMike: String?,
        touristMsg: String?,
        joinGolds: String?
    ): Observable<ApiResponse<JsonObject>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(Api::class.java)
                .roomSetting(
                    HttpUtils.paramToJson(
                        "roomId:$roomId",
                        "password:$password",
                        "themeCode:$themeCode",
                        "touristMike:$touristMike",
                        "touristMsg:$touristMsg",
                        "joinGolds:$joinGolds"
                    )
                )
        ).flatMap { observable -> observable }
    }

    /**
     * Passes dictionaryType straight to getDictionary and returns its list unchanged.
     */
    override fun getTags(dictionaryType: String): Observable<ApiResponse<List<JsonObject>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(Api::class.java)
                .getDictionary(dictionaryType)
        ).flatMap { observable -> observable }
    }

    /**
     * Sends roomId as a plain argument rather than a JSON body, and the response carries a
     * Boolean.
     */
    override fun clearPwd(roomId: String): Observable<ApiResponse<Boolean>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(Api::class.java)
                .clearPwd(roomId)
        ).flatMap { observable -> observable }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
