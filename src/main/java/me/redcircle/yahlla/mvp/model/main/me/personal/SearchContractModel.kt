/*
 * Serves SearchContractContract.Model with two network calls: sending a prop to another user, and
 * listing contacts as FollowInfo entries. Both get the Api service from the repository manager and
 * return its observable through just plus flatMap. The giving request's payload is assembled from
 * name:value strings by HttpUtils.paramToJson.
 */
package me.redcircle.yahlla.mvp.model.main.me.personal

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.calverex.common.entity.FollowInfo
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse

@FragmentScope
class SearchContractModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchContractContract.Model {

    override fun giving(propsId: String, acceptUserId: String, currencyType: String, type: String): Observable<ApiResponse<BigDecimal>> {
        // The four arguments become "propsId:…", "acceptUserId:…", "currencyType:…" and "type:…"
        // strings in that order. The response carries a BigDecimal, so amounts keep decimal
        // precision instead of floating-point rounding.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .giving(HttpUtils.paramToJson("propsId:$propsId",
                        "acceptUserId:$acceptUserId",
                        "currencyType:$currencyType",
                        "type:$type"))).flatMap { apiResponseObservable ->
            apiResponseObservable
        }
    }

    override fun getContactList(account: String, type: String): Observable<ApiResponse<ArrayList<FollowInfo>>> {
        // The contact list comes from the getSubscription endpoint, and account and type are
        // passed through unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java).getSubscription(account, type))
                .flatMap { apiResponseObservable -> apiResponseObservable }
    }

    @Inject
    lateinit var mApplication: Application
    // Dagger sets these fields after construction, and no method here uses them.
    @Inject
    lateinit var mGson: Gson

    // The override only delegates to BaseModel.onDestroy.
    override fun onDestroy() {
        super.onDestroy()
    }
}
