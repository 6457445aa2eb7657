/*
 * Loads follower, following and visitor lists, passing each caller's lastId to the API and posting
 * the returned list to LiveData for observers.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FollowInfo
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class FollowersVM : BaseViewModel() {
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val mFansListLive = MutableLiveData<List<FollowInfo>>()

    val mFollowingLive = MutableLiveData<List<FollowInfo>>()

    //获取粉丝列表
    fun getFansList(lastId: String = "") = launch {
        val result = apiService.getFansList(lastId)
        mFansListLive.postValue(result.aPIData)
    }

    //获取关注列表
    fun getFollowing(lastId: String) = launch {
        val result = apiService.getFollowing(lastId)
        mFollowingLive.postValue(result.aPIData)
    }

    //获取访客列表
    fun getVisitors(lastId: String) = launch {
        val result = apiService.getVisitors(lastId)
        mFansListLive.postValue(result.aPIData)
    }
}
