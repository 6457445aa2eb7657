/*
 * Implements MainContract2.Model by building a service from the repository manager for each call
 * and returning that service's Observable. Nothing is cached between calls.
 */
package me.redcircle.yahlla.mvp.model

import android.app.Application

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.calverex.common.entity.HeartBeatEntity

import io.reactivex.Observable

import java.math.BigDecimal

import javax.inject.Inject

import me.redcircle.yahlla.mvp.contract.MainContract2
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.VersionBean

/**
 * ActivityScope lets Dagger keep one instance per activity component; its constructor injects the
 * repository manager, and the field injections below fill in the rest.
 */
@ActivityScope
class MainModel2 @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
        MainContract2.Model {
    override fun buyGold(
        receipt: String,
        transaction: String,
        product: String
    ): Observable<ApiResponse<JsonObject>> {
        // The request keys differ from the parameter names: receipt goes under "signature" and
        // transaction under "purchaseData"; only product keeps its name.
        val doAsk = JsonObject()
        doAsk.addProperty("signature", receipt)
        doAsk.addProperty("purchaseData", transaction)
        doAsk.addProperty("product", product)
        // The service call runs at once inside Observable.just, and flatMap then subscribes to the
        // Observable it returns, so this stream emits what the service stream emits.
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
            .buyCandy(doAsk)).flatMap { observable1 -> observable1 }
        return observable
    }

    /**
     * Set by member injection after construction; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Takes no argument and asks for room detail through getRoomDetailById.
     */
    override fun getRoomById(): Observable<ApiResponse<RoomDetailResponse>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).getRoomDetailById())
                .flatMap { observable -> observable }
        return observable;
    }

    override fun getSpecify(roomId: String): Observable<ApiResponse<RoomDetailResponse>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .getSpecify(roomId)).flatMap { observable -> observable }
        return observable;
    }

    /**
     * The HeartBeatEntity goes to the service as it is, with no change here.
     */
    override fun heartbeat(heart: HeartBeatEntity): Observable<ApiResponse<String>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .heartbeat(heart)).flatMap { observable -> observable }
        return observable;
    }

    override fun checkIn(): Observable<ApiResponse<DailyEntity>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).checkIn())
                .flatMap { observable -> observable }
        return observable;
    }

    override fun postCheckIn(): Observable<ApiResponse<DailySigninResult>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).postCheckIn())
                .flatMap { observable -> observable }
        return observable;
    }

    override fun archive(type: String): Observable<ApiResponse<BigDecimal>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).archive(type))
                .flatMap { observable -> observable }
        return observable;
    }


    /**
     * Only the same just/flatMap wrapping is added around the service's checkVersion.
     */
    override fun checkVersion(): Observable<ApiResponse<VersionBean>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).checkVersion())
                .flatMap { observable -> observable }
        return observable;
    }

    /**
     * Shares its RoomDetailResponse payload type with getRoomById and getSpecify.
     */
    override fun userRouter(): Observable<ApiResponse<RoomDetailResponse>> {
        val observable = Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).userRouter())
                .flatMap { observable -> observable }
        return observable;
    }


}
