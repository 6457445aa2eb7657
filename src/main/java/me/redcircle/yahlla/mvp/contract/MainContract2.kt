/*
 * Declares the main screen's two MVP sides: a View that is handed results and failures, and a
 * Model whose methods each return an Observable of ApiResponse wrapping one payload type. Several
 * pairs line up by type: RoomDetailResponse from getRoomById, getSpecify or userRouter fits
 * getRoomDetial, userRouter or setSpecify; DailyEntity and DailySigninResult fit the two check-in
 * callbacks; the BigDecimal from archive fits archiveSucc; VersionBean fits checkVersion. The
 * interfaces set no order of calls.
 */
package me.redcircle.yahlla.mvp.contract

import android.app.Activity

import com.google.gson.JsonObject
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.calverex.common.entity.HeartBeatEntity

import io.reactivex.Observable

import java.math.BigDecimal

import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.VersionBean

interface MainContract2 {

    interface View : IView {

        fun getRoomDetial(detail: RoomDetailResponse)

        /**
         * The only failure callback here, and it takes no argument, so no error detail reaches the
         * View through it.
         */
        fun getRoomDetialFial()
        fun userRouter(detail: RoomDetailResponse)

        fun getSigninInfo(dailySigninResult: DailySigninResult)

        fun getCheckInInfo(dailyEntity: DailyEntity)

        fun archiveSucc(gold: BigDecimal)
        fun checkVersion(version: VersionBean)
        /**
         * Unlike the other callbacks, this one also receives an Activity along with the room
         * detail.
         */
        fun setSpecify(it: RoomDetailResponse, mActivity: Activity)


    }

    interface Model : IModel {

        fun getRoomById(): Observable<ApiResponse<RoomDetailResponse>>
        /**
         * The room is picked by roomId here, while getRoomById and userRouter take no argument.
         */
        fun getSpecify(roomId: String): Observable<ApiResponse<RoomDetailResponse>>
        fun heartbeat(heart: HeartBeatEntity): Observable<ApiResponse<String>>
        fun checkIn(): Observable<ApiResponse<DailyEntity>>
        fun postCheckIn(): Observable<ApiResponse<DailySigninResult>>
        fun archive(type: String): Observable<ApiResponse<BigDecimal>>
        fun checkVersion(): Observable<ApiResponse<VersionBean>>
        fun userRouter(): Observable<ApiResponse<RoomDetailResponse>>
        /**
         * Three strings go in and an untyped JsonObject payload comes back; MainModel2 shows how
         * they are put into the request.
         */
        fun buyGold(receipt: String, transaction: String, product: String): Observable<ApiResponse<JsonObject>>

    }
}
