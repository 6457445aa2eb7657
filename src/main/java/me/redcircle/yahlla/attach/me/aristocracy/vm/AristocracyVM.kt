/*
 * Loads the noble VIP list and buys a noble VIP with gold, reporting each outcome through
 * LiveData. Each call runs through launch with a success block and a failure block. The failure
 * block posts a fallback value before passing the error to handleException, so observers receive a
 * value either way.
 */
package me.redcircle.yahlla.attach.me.aristocracy.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.Aristocracy
import com.calverex.common.enum_.Currency

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshUserInfoEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

class AristocracyVM: BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val nobilityLive = MutableLiveData<List<Aristocracy>>()
    val buyLive = MutableLiveData<Boolean>()

    fun getNobilityList(): Job = this.launch({
        val list = this.apiService.getNobilityVipList().getAPIData()
        this.nobilityLive.postValue(list)
    }, {
        this.nobilityLive.postValue(arrayListOf())
        this.handleException(it)
    })

    fun buy(nobleVipId: String, days: Int): Job = this.launch({
        // Parameters go to paramToJson as "key:value" strings: propsId, currencyType GOLD, type
        // NOBLE_VIP and the number of days.
        val params = HttpUtils.paramToJson("propsId:$nobleVipId", "currencyType:${Currency.GOLD}", "type:NOBLE_VIP", "days:$days")
        this.apiService.propsBuy(params).getAPIData()
        this.buyLive.postValue(true)
        RefreshUserInfoEvent().post()
        SmartToast.showInCenter(R.string.successful_purchase)
    }, {
        this.buyLive.postValue(false)
        this.handleException(it)
    })
}
