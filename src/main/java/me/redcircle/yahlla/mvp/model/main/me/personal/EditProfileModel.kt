/*
 * Serves EditProfileContract.Model with four profile calls: country-update check, signature,
 * avatar and base info. Each call gets the Api service from the repository manager and wraps the
 * service's observable, so the work runs only when the caller subscribes. The class holds no state
 * of its own beyond the injected Application and Gson.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest

@ActivityScope
class EditProfileModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), EditProfileContract.Model {
    override fun checkUpdateCountry(): Observable<ApiResponse<Long>> {
        // The same wrapping applies to every method here: the service method is called
        // immediately, and flatMap defers to its observable until someone subscribes.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .checkUpdateCountry()).flatMap { apiResponseObservable -> apiResponseObservable }
    }

    // The remark is sent under the name signature, built as the single "signature:$remark" string
    // that HttpUtils.paramToJson receives.
    override fun editRemark(remark: String): Observable<ApiResponse<String>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .editRemark(HttpUtils.paramToJson("signature:$remark"))).flatMap({ apiResponseObservable -> apiResponseObservable })
    }

    override fun profileAvatar(userAvatar: String): Observable<ApiResponse<String>> {
        // The avatar string goes to updateAvatar as given. The request body is built by the
        // service method, not here.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .updateAvatar(userAvatar)).flatMap { apiResponseObservable -> apiResponseObservable }
    }

    override fun editProfile(user: RegistereUserRequest.BaseInfoParam): Observable<ApiResponse<RegistereUserRequest.BaseInfoParam>> {
        // The same BaseInfoParam type is both the request and the ApiResponse payload, so callers
        // read the updated fields back from the response.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .updateUserInfo(user)).flatMap { apiResponseObservable -> apiResponseObservable }
    }

    // These fields are injected after construction, and nothing in this class reads them.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson


}
