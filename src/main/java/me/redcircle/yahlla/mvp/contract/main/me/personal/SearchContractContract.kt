/*
 * Declares a contract for loading a user's contact list and giving a prop to one contact. The
 * contact list goes to getContactList, and the BigDecimal from giving goes to givingSucc.
 */
package me.redcircle.yahlla.mvp.contract.main.me.personal

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.calverex.common.entity.FollowInfo

import io.reactivex.Observable

import java.math.BigDecimal
import java.util.ArrayList

import me.redcircle.yahlla.mvp.model.entity.ApiResponse

interface SearchContractContract {

    interface View : IView {
        fun getContactList(arrayList: ArrayList<FollowInfo>)
        fun givingSucc(big: BigDecimal)
    }

    interface Model : IModel {
        fun getContactList(userId: String, type: String): Observable<ApiResponse<ArrayList<FollowInfo>>>
        /**
         * All four arguments are plain non-null Strings.
         */
        fun giving(mPropsId: String, freedUser: String, payment: String, type: String): Observable<ApiResponse<BigDecimal>>
    }
}
