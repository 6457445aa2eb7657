/*
 * Runs three CP requests through BaseViewModel.launch. getUserInfo posts the fetched user details
 * to mUserInfoLive, and inviteCP posts the invitation result to mInviteCPLive. processCP posts
 * nothing, so a caller learns no result of answering an invitation from this model.
 */
package me.redcircle.yahlla.attach.cp.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.me.repository.RelationshipModel
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

/**
 * Inviting a user to be my CP (InviteCPDialog) and answering a CP invitation (ProcessCPDialog).
 */
class InviteCPVM : BaseViewModel() {

    private val apiService: APIService by lazy { HttpManager.get().create(APIService::class.java) }

    private val relationshipModel by lazy { RelationshipModel() }

    /**
     * Observed by the dialog that shows the invited user.
     */
    val mUserInfoLive = MutableLiveData<UserInfoDetail>()

    val mInviteCPLive = MutableLiveData<Boolean>()

    fun getUserInfo(userId: String) = launch({
        // postValue works from any thread and delivers the value to observers on the main thread.
        mUserInfoLive.postValue(apiService.getUserById(userId, false).apiData)
    })

    fun inviteCP(userId: String, applyText: String) = launch({
        // Posts whatever inviteToCP returns, so observers see the Boolean outcome.
        mInviteCPLive.postValue(relationshipModel.inviteToCP(userId, applyText))
    })

    fun processCP(isAgree: Boolean, userId: String, applyText: String) = launch({
        relationshipModel.processCPInvitation(userId, isAgree, applyText)
    })
}
