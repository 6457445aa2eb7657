package com.calverex.common.entity

data class RoomProfile(
    val countryCode: String, //国家地区码
    val countryName: String, //国家地区名称
    val id: String,
    val roomAccount: String, //房间号
    var roomCover: String, //房间封面信息 网络url
    var roomDesc: String,  //房间公告
    val sysOrigin: String, //房间宿主
    val userId: String, //房主id
    val memberQuantity: Int = 0
) {
    // 读取时把换行替换为制表符
    var roomName: String = ""
        get() = field.replace("\n", "\t")
}
