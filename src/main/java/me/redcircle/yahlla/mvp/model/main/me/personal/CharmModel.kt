/*
 * Supplies level data for CharmContract.Model: each method obtains the Api Retrofit service from
 * the repository manager, calls one endpoint and hands back its ApiResponse observable for the
 * caller to subscribe to. Nothing is cached between calls.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.LevelResources

@FragmentScope
class CharmModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CharmContract.Model {

    override fun userLevel(type: String): Observable<ApiResponse<JsonObject>> {
        // Observable.just builds the endpoint observable as soon as this method runs. flatMap
        // subscribes to that observable only when the returned observable is subscribed, and
        // passes its emissions through.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .userLevel(type)).flatMap { apiResponseObservable -> apiResponseObservable }
    }

    override fun staticConfig(): Observable<ApiResponse<LevelResources>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .staticConfig()).flatMap { apiResponseObservable -> apiResponseObservable }
    }

    // Dagger fills these fields after the constructor returns, so reading them during construction
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }
}
