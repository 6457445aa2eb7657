/*
 * Plain holder keyed by id with user details; its nullable number fields read back as 0 when null.
 */
package me.redcircle.yahlla.mvp.model.entity

class BlackResponse(
    var id: String
) {
    var expiredTime: Long? = 0L
        get() = field ?: 0L
    var countryName: String? = null// 国家名
    var userNickname: String? = null
    var userId: String? = null
    var userAvatar: String? = null
    var gender: Int? = 0
        get() = field ?: 0
    var userAccount: String? = null
}
