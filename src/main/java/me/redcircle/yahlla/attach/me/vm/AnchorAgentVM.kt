/*
 * Fetches the anchor list for an agent from lastId and posts the result to anchorListLive for
 * observers.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.UserProfile

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class AnchorAgentVM : BaseViewModel() {

    val anchorListLive = MutableLiveData<List<UserProfile>>()

    fun getAnchorList(lastId: String) = launch({
        HttpManager.get().create(APIService::class.java)
            .getAnchorListByAgent(lastId)
            .apply {
                // postValue works from any thread, so it fits whatever context launch runs this
                // block on; each post replaces the previous list.
                anchorListLive.postValue(aPIData)
            }
    })

}
