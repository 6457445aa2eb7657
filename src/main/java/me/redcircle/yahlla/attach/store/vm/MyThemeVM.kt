package me.redcircle.yahlla.attach.store.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.PropsItem
import com.calverex.common.utils.InfoUtils
import com.coder.zzq.smartshow.toast.SmartToast
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

/**
 * Room backgrounds (themes) on sale in the store (BuyThemeFragment), and buying one.
 */
class MyThemeVM : BaseViewModel() {

    private val apiService: APIService by lazy { HttpManager.get().create(APIService::class.java) }

    val roomBackgroundLive = MutableLiveData<List<PropsItem>>()

    /** id of the theme just bought */
    val useThemeLive = MutableLiveData<String>()

    fun getRoomBackgroundStore() = launch({
        val list = apiService.getThemeStore("GOLD").apiData
        list.forEach { it.propsPrices.firstOrNull()?.isSelected = true }
        roomBackgroundLive.postValue(list)
    }, {
        roomBackgroundLive.postValue(arrayListOf())
        handleException(it)
    })

    fun buy(propsId: String, days: Int, type: String?, currencyType: String) = launch({
        val param = HttpUtils.paramToJson("propsId:$propsId", "currencyType:$currencyType", "type:$type", "days:$days")
        val balance = apiService.propsBuy(param).apiData
        InfoUtils.setUserCandy(balance.toInt().toString())
        SmartToast.showInCenter(R.string.successful_purchase)
        useThemeLive.postValue(propsId)
    })
}
