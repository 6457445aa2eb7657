package com.calverex.common.entity

import com.calverex.common.VipType

/**
 * 贵族实体类
 * @param id VIP Id
 * @param vipType VIP类型，用于区分不同VIP的描述
 * @param vipLevel VIP等级序号，1~N
 * @param discount 商城用户购买VIP时的优惠折扣，80为8折
 * @param golds 售价，金币
 * @param validDays 购买之后的有效期，从1~N，单位天
 * @param badgeCover 贵族勋章封面URL
 * @param badgeSource 贵族勋章SVGA资源URL
 * @param roomMaxMember 房间列表 贵族专属列表 的最大人数上限
 * @param loginRewardsGold 每日登录奖励-金币
 * @param loginRewardsDiamond 每日登录奖励-钻石
 */
class NobilityVip(
    val id: String,
    val vipType: VipType,
    val vipLevel: Int,
    val discount: Double,
    val golds: Int = 0,
    val validDays: Int,
    val badgeCover: String,
    val badgeSource: String,
    val expiredTime: Long,// 过期时间
    val adminNumber: String,
    val roomMaxMember:String,
    val loginRewardsGold:String,
    val extValues: ExtValues?,
    val loginRewardsDiamond: Int = 0,
    // 贵族购买当前等级优惠后价格
    val discountGolds: Int
) {
    // 是否开启该vip权益
    var isEnable = false

    class ExtValues(
        val headwearProps: Props,// 头像框
        val carProps: Props// 座驾
    )
}
