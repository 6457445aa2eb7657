/*
 * Declares the voice room's MVP contract: a View with many callbacks and a Model of room calls
 * that each return an Observable of ApiResponse. Payload types show the pairings: the BigDecimal
 * from sendGift or sendBagGift fits sendGiftSucc, the String from contribution fits
 * View.contribution, and the Boolean from checkLockUnlock goes with the seat-position callbacks.
 * Some callbacks, such as showBanner, initRoomBadge and needShowPKView, have no matching Model
 * call in this interface.
 */
package me.redcircle.yahlla.mvp.contract.main.home

import com.google.gson.JsonObject
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.calverex.common.UserType
import com.calverex.common.entity.GiftConfig
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.RoomBadge
import com.calverex.treasurechest.repository.TreasureChestProgress

import io.reactivex.Observable

import java.math.BigDecimal

import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity

interface VoiceRoomBaseContract {

    interface View : IView {

        fun getCreatRoom(roomDetail: RoomDetailResponse)
        fun joinSucc(consum: BigDecimal)
        fun approvalSucc()
        fun checkIsJoinOrFollow()
        fun joinFial()
        fun setManagerAuths(roles: Role)
        fun checkLockUnlock(postion: Int)
        fun lockUnlockFail(postion: Int)
        fun notifySeatByIndex(toJson: String)
        /**
         * The amount may be null; the seats, the count and the gift come in alongside it, not
         * inside the payload.
         */
        fun sendGiftSucc(big: BigDecimal?, selectedSeats: List<VoiceRoomSeatEntity>, sendCount: Int, mSelectedGiftBean: GiftConfig)
        fun initRoomBadge(badges: List<RoomBadge>)
        fun updateTreasureChestProgress(it: TreasureChestProgress?)
        fun notifyOnlineList()
        fun showBanner(banners: List<HomeBanner>)
        fun buyGoldResult()
        fun contribution(string: String)
        /**
         * Default values sit on the interface, so a Kotlin override cannot declare its own, and a
         * call such as queryUserFailed(404) arrives with i = -1.
         */
        fun queryUserFailed(code: Int, i: Int = -1)
        /**
         * A caller that leaves out pkTag passes 2.
         */
        fun queryUserInfo(userInfo: UserInfoDetail, pkTag: Int = 2)
        fun needShowPKView(PKUserEntity: RoomPKUserEntity)
    }

    interface Model : IModel {
        /**
         * The only call here that takes an openRoomId instead of a roomId.
         */
        fun tourist(openRoomId: String): Observable<ApiResponse<Boolean>>
        /**
         * The role is passed as UserType here, while approval below takes it as a plain String.
         */
        fun joinInviteCheck(
            creatRoomId: String,
            creatRoomRole: UserType,
            participator: String
        ): Observable<ApiResponse<Boolean>>

        fun roomRemoveUser(roomId: String, userId: String): Observable<ApiResponse<String>>
        /**
         * Unlike roomRemoveUser, this call also takes a removeTime Int.
         */
        fun kickOutRoom(roomId: String, userId: String, removeTime: Int): Observable<ApiResponse<Boolean>>
        /**
         * Participator and approvalVal may be null; the other two arguments may not.
         */
        fun approval(
            creatRoomId: String,
            creatRoomRole: String,
            participator: String?,
            approvalVal: String?
        ): Observable<ApiResponse<Boolean>>

        fun checkIsJoinOrFollow(roomId: String): Observable<ApiResponse<JsonObject>>
        fun follow(creatRoomId: String): Observable<ApiResponse<Boolean>>
        fun cancelFollow(creatRoomId: String): Observable<ApiResponse<Boolean>>
        /**
         * The seat position is sent to the Model and also passed to both checkLockUnlock and
         * lockUnlockFail on the View.
         */
        fun checkLockUnlock(postion: Int, roomId: String): Observable<ApiResponse<Boolean>>
        /**
         * Same parameters and return type as sendBagGift.
         */
        fun sendGift(
            mAdapterRight: List<VoiceRoomSeatEntity>,
            mMultiple: Int,
            mSelectedGiftBean: GiftConfig,
            roomId: String
        ): Observable<ApiResponse<BigDecimal>>

        fun roomSetting(
            id: String,
            input: String,
            theme: String?,
            who: String?,
            type: String?
        ): Observable<ApiResponse<JsonObject>>

        fun subscription(id: String, isOpen: Boolean): Observable<ApiResponse<Boolean>>
        /**
         * Here isOpen is a nullable String, while subscription takes a Boolean.
         */
        fun setRoomNone(id: String, isOpen: String?): Observable<ApiResponse<JsonObject>>
        fun clearPwd(roomId: String): Observable<ApiResponse<Boolean>>
        /**
         * The user comes back as a String, not a typed entity, although View.queryUserInfo takes a
         * UserInfoDetail.
         */
        fun getUserById(userId: String, roomId: String): Observable<ApiResponse<String>>
        fun contribution(roomId: String): Observable<ApiResponse<String>>
        fun sendBagGift(mAdapterRight: List<VoiceRoomSeatEntity>, mMultiple: Int, it: GiftConfig, roomId: String): Observable<ApiResponse<BigDecimal>>

    }
}
