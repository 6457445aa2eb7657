/*
 * Serializable user profile keyed by id, holding identity, location, wealth, payout, live and room
 * details. Several nullable fields are read through getters that turn null into 0 or an empty
 * string, so readers get defaults even after null is stored.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable
import java.util.ArrayList

import me.redcircle.yahlla.mvp.model.entity.enums.AccountStatusType

data class UserInfo(
    var id : String
) : Serializable {
    var userNickname: String? = null
    val userAvatar : String  = "http://images.media.example/default_avatar.webp"
    var account: String? = null

    /**
     * The stored value may be null, but reads return 0 instead.
     */
    var userSex : Int ? = 0
        get() = field ?: 0

    /**
     * Kept private so the getter and setter below are its only access. The getter returns 0L when
     * the stored value is null.
     */
    private var computeFreezingTime : Long ? = 0L
    fun getComputeFreezingTime() : Long? { return computeFreezingTime ?: 0L }
    fun setComputeFreezingTime(value: Long?) { this.computeFreezingTime = value }
    var accountStatus: AccountStatusType? = null
    /**
     * Falls back to the default image only when userAvatar is an empty string.
     */
    val avatar: String
        get() = if (userAvatar.isEmpty()) "http://images.media.example/default_avatar.webp" else userAvatar


    var countryCode: String? = null
    var countryName: String? = null

    var age : Int ?= 0
        get() = field ?: 0

    var wealthLevel: String = "0"

    val originSys: String = ""

    private var videoFee : Int ?= 0
    fun getVideoFee(): Int? { return videoFee ?: 0 }
    fun setVideoFee(value: Int?) { this.videoFee = value }

    var follow: Boolean = false

    var photoWalls = ArrayList<Album>()
    var liveCover : String? = null
    var liveUrl : String? = null
    /**
     * The getter returns an empty string in place of null, so its return type is a non-null
     * String.
     */
    private var roomId : String? = ""
    fun getRoomId() : String { return roomId ?: "" }
    fun setRoomId(value: String?) { this.roomId = value }
    var remark: String? = null
    var payPalAccount: String? = null
    var payPalName: String? = null
    var createTime: Long = 0
    var avatarFrame: String? = ""

    private var ride : String ? = ""
    fun getRide() : String { return ride ?: "" }
    fun setRide(value: String?) { this.ride = value }

}
