/*
 * Fetches a props list and buys props through a lazily created PropsModel, each inside launch with
 * a success block and a failure block, and hands results to observers only by posting LiveData
 * values.
 */
package me.redcircle.yahlla.attach.store.vm

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.PropsItem
import kotlinx.coroutines.Job
import me.redcircle.yahlla.attach.entity.ReqStatus
import me.redcircle.yahlla.me.store.repository.PropsModel

class BadgeVM : BaseViewModel() {

    private val mPropsModel by lazy { PropsModel() }

    val propsListLive = MutableLiveData<List<PropsItem>>()
    val resultLive = MutableLiveData<ReqStatus>()

    /**
     * Public methods
     */
    fun initData(type: String, currentType: String) = launch({
        val list = mPropsModel.getCommodityList(type, currentType)
        propsListLive.postValue(list)
    }, {
        // A failed load still posts an empty list, so observers get a value instead of nothing.
        propsListLive.postValue(arrayListOf())
        handleException(it)
    })

    fun buy(propId: String, currentType: String, type: String, days: Int = 7) = launch({
        mPropsModel.buyProps(propId, currentType, type, days)
        // Reached only when buyProps returns without throwing; a failure skips this and posts
        // status -1 instead.
        LiveEventBus.get<Any>("refresh_user_info").post(0)
        resultLive.postValue(ReqStatus(0, "", 2))

    }, {
        resultLive.postValue(ReqStatus(-1, "", 2))
        handleException(it)
    })

}
