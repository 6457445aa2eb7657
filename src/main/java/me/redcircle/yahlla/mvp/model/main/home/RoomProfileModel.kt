/*
 * Builds the network requests for a room's invite check and for room subscription, with the class
 * scoped to a fragment through injection. Each method gets the Api Retrofit service from the
 * repository manager and turns "key:value" strings into a JSON body. It then wraps the service's
 * Observable in just plus flatMap, so subscribers receive the inner request's emissions directly.
 */
package me.redcircle.yahlla.mvp.model.main.home

import android.app.Application

import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.calverex.common.UserType

import io.reactivex.Observable

import javax.inject.Inject

import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.home.RoomProfileContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse

@FragmentScope
class RoomProfileModel @Inject constructor(repositoryManager: IRepositoryManager)
    : BaseModel(repositoryManager), RoomProfileContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    /**
     *
     * @describe 用户加入房间前的邀请检查
     */
    override fun joinInviteCheck(roomId: String,role: UserType, changeUserId: String): Observable<ApiResponse<Boolean>> {
        val mRetrofitHelper = mRepositoryManager.obtainRetrofitService(Api::class.java)

        // The invite-check body is built first, and its string form then goes through
        // paramToJsonMD5 before it reaches the service.
        var paramBody = HttpUtils.paramToJson("roomId:" + roomId, "userType:" + role.type, "changeUserId:" + changeUserId)
        val returnValue = Observable.just(mRetrofitHelper.joinInviteCheck(HttpUtils.paramToJsonMD5(paramBody.toString())))
                .flatMap { response -> response }

        return returnValue
    }

    override fun subscription(roomId : String, hasSub : Boolean) : Observable<ApiResponse<Boolean>> {
        val mRetrofitHelper = mRepositoryManager.obtainRetrofitService(Api::class.java)
        // The cancel parameter carries hasSub's value as given. Unlike joinInviteCheck, this body
        // is sent without a paramToJsonMD5 pass.
        val returnValue = Observable.just(mRetrofitHelper.subscriptionRoom(HttpUtils.paramToJson("roomId:$roomId", "cancel:$hasSub")))
                .flatMap { response -> response }

        return returnValue
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
