/*
 * Lists the family's join requests into mMsgLive and handles them one at a time. After a request
 * is accepted or rejected, its id is posted to mHandleLive so observers can tell which request was
 * handled.
 */
package me.redcircle.yahlla.attach.family.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyMsg
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.family.FamilyAPIService

/**
 * The family's join requests (FamilyMsgActivity): list them, accept or reject one.
 */
class FamilyMsgVM : BaseViewModel() {
    private val apiService: FamilyAPIService by lazy {
        HttpManager.get().create(FamilyAPIService::class.java)
    }

    val mMsgLive = MutableLiveData<List<FamilyMsg>>()

    /** id of the request just handled */
    val mHandleLive = MutableLiveData<Long>()

    fun getMsgList() = launch({
        // A missing payload becomes an empty list, so observers always receive a list.
        mMsgLive.postValue(apiService.getFamilyMsg().apiDataOrNull ?: emptyList())
    })

    fun handlerMsg(msgId: Long, agree: Boolean) = launch({
        // The body is JSON built from msgId and agree; reading apiData makes the call complete
        // before the id is posted.
        apiService.handleMsg(HttpUtils.paramToJson("msgId:$msgId", "agree:$agree")).apiData
        mHandleLive.postValue(msgId)
    })
}
