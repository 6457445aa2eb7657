/*
 * Declares the room profile screen's contract: an empty View and a Model with two room calls that
 * each yield an ApiResponse<Boolean>.
 */
package me.redcircle.yahlla.mvp.contract.main.home

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.calverex.common.UserType

import io.reactivex.Observable

import me.redcircle.yahlla.mvp.model.entity.ApiResponse

interface RoomProfileContract {

    /**
     * Has no callbacks, so nothing beyond IView can be pushed to this View.
     */
    interface View : IView {
    }

    interface Model : IModel {

        fun joinInviteCheck(
            creatRoomId: String,
            creatRoomRole: UserType,
            participator: String
        ): Observable<ApiResponse<Boolean>>

        fun subscription(id: String, isOpen: Boolean): Observable<ApiResponse<Boolean>>

    }
}
