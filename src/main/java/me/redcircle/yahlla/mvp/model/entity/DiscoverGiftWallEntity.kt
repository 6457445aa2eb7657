/*
 * Immutable data class for one gift record between a sender and a receiver, with Gson mapping each
 * JSON key to its property.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class DiscoverGiftWallEntity(
  @SerializedName("id")
  val id: Long,
  @SerializedName("sendUserId")
  val sendUserId: Long,
  @SerializedName("sendUserName")
  val sendUserName: String,
  @SerializedName("sendUserAvatar")
  val sendUserAvatar: String,
  @SerializedName("acceptUserId")
  val acceptUserId: Long,
  @SerializedName("acceptUserName")
  val acceptUserName: String,
  @SerializedName("acceptUserAvatar")
  val acceptUserAvatar: String,
  @SerializedName("createTime")
  val createTime: Long,
  @SerializedName("giftPhoto")
  val giftPhoto: String,
  @SerializedName("quantity")
  val quantity: Int,
)
