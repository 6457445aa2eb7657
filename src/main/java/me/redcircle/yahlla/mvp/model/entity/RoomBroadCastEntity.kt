/*
 * Holds one room broadcast record that Gson maps to and from JSON, mapping wire keys such as
 * roomProfileCO and userProfileCO onto the room, sender and props used.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calverex.common.entity.PropsItem
import com.calverex.common.entity.RoomProfile
import com.calverex.common.entity.UserProfile

/**
 * The NONE default for userSVipLevel applies only to Kotlin constructor calls; Gson fills fields
 * directly, so an absent key leaves it null.
 */
data class RoomBroadCastEntity(
    @Expose
    @SerializedName("createTime")
    val createTime: Long,
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("roomProfileCO")
    val roomProfile: RoomProfile,
    @Expose
    @SerializedName("useProps")
    val useProps: List<PropsItem>,
    @Expose
    @SerializedName("userProfileCO")
    val userProfile: UserProfile,
  @Expose
  @SerializedName("userSVipLevel")
  val userSVipLevel: String? = "NONE"
) {

}
