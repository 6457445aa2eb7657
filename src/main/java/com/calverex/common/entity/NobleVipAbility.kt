package com.calverex.common.entity

import com.calverex.common.VipType

/**
 * 当前登录用户VIP信息，vipLevel 和 vipType 唯一标识
 * @param vipType VIP类型，用于区分不同VIP的描述
 * @param vipLevel VIP等级序号，1~N
 */
data class NobleVipAbility(
    val adminNumber: Int,// 可获取靓号的数量
    val avatarFrameId: Long,// 头像框id
    val carId: Long,// 座驾id
    // 每日登录奖励数量
    val loginRewardsAmount: Int,
    // 房间贵宾专属列表显示的最大人数
    val roomMaxMember: Int,
    // 贵族等级
    val vipLevel: Int,
    // 贵族类型
    val vipType: VipType,
)
