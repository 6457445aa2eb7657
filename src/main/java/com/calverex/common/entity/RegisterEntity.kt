package com.calverex.common.entity

data class RegisterEntity(
    val accessToken: String = "",
    val extValues: ExtValues? = null,
    val justRegister: Boolean = true,
    val userProfile: UserProfile? = null,
    val userSig: String = ""
)
