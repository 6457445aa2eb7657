/*
 * Holds a room's mutable seat, admin, entry and chat settings.
 */
package com.calverex.common.entity

data class RoomSetting(
    var adminLockSeat: Boolean, //管理员是否可以锁麦位
    var allowMusic: Boolean, //允许使用背景音乐
    var joinGolds: Int,
    var maxMember: Int,
    var maxAdmin: Int,
    var password: String? = null,
    val roomId: String,
    var showHeartbeat: Boolean? = false, //展示在线人数
    var touristMsg: Boolean? = null, //游客可发言
    var mikeSize: Int = 10, //麦位的数量
    var takeMicRole: String? = "ALL",
    val userId: String = "",
) {
    /**
     * Declared outside the constructor, so data-class equals, copy and toString ignore it.
     */
    var touristMike = true

    fun isFree(): Boolean {
        // Zero or negative gold means free entry.
        return joinGolds <= 0
    }
}
