/*
 * Declares the profile-editing contract: the Model saves the profile, the avatar and a remark, and
 * checks country updates. Results reach the View through updateSucc, profileAvatarSucc and
 * checkUpdateCountry.
 */
package me.redcircle.yahlla.mvp.contract.main.me.personal

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

import io.reactivex.Observable

import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest

interface EditProfileContract {

    interface View : IView {
        fun updateSucc()
        fun profileAvatarSucc(string: String)
        fun checkUpdateCountry(count: Long)
    }

    interface Model : IModel {
        /**
         * Sends a BaseInfoParam and gets the same type back.
         */
        fun editProfile(param: RegistereUserRequest.BaseInfoParam): Observable<ApiResponse<RegistereUserRequest.BaseInfoParam>>
        fun profileAvatar(it: String): Observable<ApiResponse<String>>
        /**
         * The Long payload has the same type as the count that View.checkUpdateCountry takes.
         */
        fun checkUpdateCountry(): Observable<ApiResponse<Long>>

        fun editRemark(param: String): Observable<ApiResponse<String>>
    }
}
