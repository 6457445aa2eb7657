/*
 * Sends a prop gift to another user and then updates the sender's balance everywhere it is shown.
 * giveProp builds a JSON body, calls the API inside launch, rounds the returned figure, posts it
 * to mGiveLive, stores it as candy or diamond, shows a toast and posts a balance-refresh event.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import com.calverex.common.ext.addParameter
import com.calverex.common.utils.InfoUtils
import kotlin.math.roundToInt
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshBalanceEvent
import me.redcircle.yahlla.attach.repository.APIService

class ContactVM : BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val mGiveLive = MutableLiveData<Int>()

    fun giveProp(
        receiveUserId: String,
        propsId: String,
        moneyType: String,
        propType: String,
        days: Int
    ) = launch {
        val map = JsonObject()
            .addParameter("propsId", propsId)
            .addParameter("acceptUserId", receiveUserId)
            .addParameter("currencyType", moneyType)
            .addParameter("type", propType)
            .addParameter("days", days)
        val result = apiService.giveProp(map)
        // The returned value is converted to a float and rounded to the nearest integer, so 12.6
        // becomes 13 and 12.4 becomes 12.
        val finalCandy = result.aPIData.toFloat().roundToInt()
        mGiveLive.postValue(finalCandy)
        // Only the exact string GOLD updates the stored candy, and any other currency type is
        // saved as diamond.
        if ("GOLD" == moneyType) {
            InfoUtils.setUserCandy(finalCandy.toString())
        } else {
            InfoUtils.setUserDiamond(finalCandy.toString())
        }
        SmartToast.showInCenter(R.string.successful)
        RefreshBalanceEvent().post()
    }

}
