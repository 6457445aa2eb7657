/*
 * Fetches official notices and friend applications through APIService in launched coroutines and
 * posts each result to LiveData for observers.
 */
package me.redcircle.yahlla.attach.main.message

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.friend.FriendEntity
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.OfficialMsg

class MessageFragmentVM: BaseViewModel() {
    val offlineNoticeLD = MutableLiveData<ArrayList<OfficialMsg>>()
    fun getOfflineNotice()  = launch {
        HttpManager.get().create(APIService::class.java)
                .getOfficialNotice()
                .getAPIData().also { offlineNoticeLD.postValue(it) }
    }

    val isExistApplyLive = MutableLiveData<FriendEntity>()
    fun getApplyFriendList() = launch {
        HttpManager.get().create(APIService::class.java)
                .getApplyFriendList("")
                .getAPIData().let {
                    // An empty list posts nothing, so observers keep their previous value.
                    if (it.isEmpty()) return@launch
                    //查看有没有好友申请
                    val ret = it.firstOrNull { firstOrnull -> firstOrnull.status == "FRIEND_APPLY" }
                    if (ret != null) isExistApplyLive.postValue(ret)
                    else isExistApplyLive.postValue(it.last()) // 如果没有 则获取最后一条数据



                }
    }

}
