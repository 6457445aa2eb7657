/*
 * Builds a serializable sign-up request: only the login type is set at construction, and mobile
 * credentials, open id, email, inviter and profile data are assigned afterwards.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

import me.redcircle.yahlla.mvp.model.entity.enums.LoginType

/**
 * Data-class equality uses only type; the body fields are ignored.
 */
data class RegistereUserRequest(
    var type: LoginType
):Serializable{
    var mobile: Mobile? = null
    var openId: String? = ""
    var residentialAddress: String = ""
    var baseInfoParam: BaseInfoParam? = null
    var email:String?=null
    var invitePeople:String=""

    /**
     * Likewise, equality here uses only userAvatar.
     */
    data class BaseInfoParam(var userAvatar: String) : Serializable {
        var userNickname: String = ""
        var userSex: Int? = 0
        var bornYear: String = ""
        var bornMonth: String = ""
        var bornDay: String = ""
        var countryCode: String? = ""
        var countryName:String?=""
    }

    data class Mobile(var phonePrefix: String?, var phoneNumber: String?, var pwd: String?) : Serializable

}
