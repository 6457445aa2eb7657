/*
 * Manages a chat blacklist: pages of blocked users go to mBlacklistLive, and each removed user id
 * goes to mRemoveBlacklistLive.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.UserProfile
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class ChatBlacklistVM : BaseViewModel() {

    private val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val mRemoveBlacklistLive = MutableLiveData<String>()
    /**
     * first carries isMore, so observers can tell a first page from a follow-up page; second is
     * the list, which may be null.
     */
    val mBlacklistLive = MutableLiveData<Pair<Boolean, List<UserProfile>?>>()

    fun remove(userId: String) = launch({
        apiService.removeBlacklist(userId).run {
            isSuccess
            // The local report id is cleared before the removed id is posted, so observers see it
            // already gone.
            InfoUtils.removeReportId(userId)
            mRemoveBlacklistLive.postValue(userId)
        }
    })

    fun getList(lastId: String, isMore: Boolean = false) = launch({
        apiService.chatBlackList(lastId).run {
            mBlacklistLive.postValue(Pair(isMore, aPIData))
        }
    }, {
        // "-1" tells observers that loading the next page failed
        if (isMore) {
            // This LiveData also carries removed user ids, so observers must tell "-1" apart from
            // a real id; a failed first page posts nothing.
            mRemoveBlacklistLive.postValue("-1")
        }
    })

}
