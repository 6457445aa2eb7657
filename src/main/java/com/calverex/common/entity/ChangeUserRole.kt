/*
 * Pairs a user id with a UserType, which Gson maps to the keys userId and userType.
 */
package com.calverex.common.entity

import com.google.gson.annotations.SerializedName
import com.calverex.common.UserType

data class ChangeUserRole(@SerializedName("userId") val userId: String, @SerializedName("userType") val userType: UserType)
