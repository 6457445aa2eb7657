/*
 * View model for browsing and buying special IDs: queryHandsomeAccount posts a page of accounts
 * with a continuation flag, and buy spends gold, saves the returned balance, then posts the bought
 * row's position.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.entity.HandsomeAccount
import me.redcircle.yahlla.attach.repository.APIService

class IDStoreVM: BaseViewModel() {
    /**
     * Built on first use from the shared HttpManager client, so no service exists until a query or
     * purchase runs.
     */
    private val apiService: APIService by lazy {
        val retrofitClient = HttpManager.get()
        val apiService = retrofitClient.create(APIService::class.java)
        apiService
    }

    // first: true when the list continues a previous page (lastId given)
    val mListLive = MutableLiveData<Pair<Boolean, List<HandsomeAccount>>>()

    val mBuyResultLive = MutableLiveData<Int>()

    fun queryHandsomeAccount(pageType:String = "TOP", accountType:String = "", searchText:String = "", lastId:String = "") = launch {
        val result = apiService.getHandsomeAccountList(pageType, accountType, searchText, lastId)
        val list = result.getAPIData()
        // A blank lastId gives false (first page); a lastId such as "42" gives true.
        mListLive.postValue(Pair(lastId.isNotBlank(), list))
    }

    fun buy(propsId:String, day:Int, position:Int) = launch {
        val param = HttpUtils.paramToJson("propsId:${propsId}", "currencyType:GOLD", "type:SPECIAL_ID", "days:${day}")
        val result = apiService.propsBuy(param)
        val message = result.getAPIData()
        // intValueExact throws when the amount is not an exact Int, so neither the balance nor the
        // position is then posted.
        InfoUtils.setUserCandy(message.intValueExact().toString())
        mBuyResultLive.postValue(position)
    }

}
