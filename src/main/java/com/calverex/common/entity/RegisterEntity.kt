/*
 * Holds registration result data; the body properties stay outside equals, hashCode, copy and
 * toString.
 */
package com.calverex.common.entity

data class RegisterEntity(
    val accessToken: String = "",
    val extValues: ExtValues? = null,
    val justRegister: Boolean = true,
    val userProfile: UserProfile? = null,
    val userSig: String = ""
) {
    /**
     * Empty string when userProfile is null.
     */
    val id: String get() = userProfile?.id ?: ""
    var frame: String? = null
    var headwear: String? = null
    var head: String = ""
}
