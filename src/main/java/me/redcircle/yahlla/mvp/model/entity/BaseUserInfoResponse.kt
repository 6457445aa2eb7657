/*
 * Serializable basic user profile keyed by id.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class BaseUserInfoResponse(
    var id: String
) : Serializable {

    var userAvatar: String = ""
    var userNickname: String = ""

    var cellphoneNumber: String = ""
    /**
     * The getter turns a stored null, such as one Gson writes, into 0, so reads never return null.
     */
    var userSex: Int? = 0
        get() = field ?: 0

    //年龄
    var age: Int? = 0
        get() = field ?: 0

    //是否是VIP
    var vipStatus: String = ""
    var liveUrl: String = ""
}
