/*
 * Minimal user profile for Gson; every property has a default, so Kotlin emits a no-argument
 * constructor and Gson keeps the defaults for keys absent from JSON.
 */
package com.calverex.common.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimpleUserProfile (
    @SerializedName("userAvatar")
    @Expose
    var userAvatar: String = "http://images.example/default_avatar.webp",
    @SerializedName("userId")
    @Expose
    var userId: String = "",
    @SerializedName("userNickname")
    @Expose
    var userNickname: String = "",
    @SerializedName("userSex")
    @Expose
    var userSex: Int = -1,
     @SerializedName("account")
    @Expose
    var account: String = "",
)
