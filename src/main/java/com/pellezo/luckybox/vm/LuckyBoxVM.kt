/*
 * Loads the lucky-box configuration and runs draws through the API service, publishing the results
 * to LiveData. getConfig also stores the tiers in mRuleList for later lookups.
 */
package com.pellezo.luckybox.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import com.pellezo.luckybox.APIService
import com.pellezo.luckybox.LuckyBoxDataItem
import com.pellezo.luckybox.LuckyResultItem
import com.pellezo.luckybox.PanDataRule
import me.redcircle.utils.http.HttpManager

class LuckyBoxVM : BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    /** 奖池礼物与抽奖档位 */
    val mConfigLive = MutableLiveData<LuckyBoxDataItem>()

    /** 抽奖结果，失败时为空 */
    val mResultLive = MutableLiveData<List<LuckyResultItem>>()

    /** 抽奖档位（次数 / 金币） */
    val mRuleList = arrayListOf<PanDataRule>()

    fun getConfig() = launch({
        val data = apiService.getLuckyBoxGiftList().apiData
        // Clears before adding, so a reload replaces the tiers instead of appending to them.
        mRuleList.clear()
        mRuleList.addAll(data.rules)
        mConfigLive.postValue(data)
    })

    fun lucky(ruleId: String) = launch({
        val result = apiService.lucky(JsonObject().apply { addProperty("ruleId", ruleId) }).apiData
        mResultLive.postValue(result)
    }, {
        handleException(it)
        mResultLive.postValue(emptyList())
    })
}
