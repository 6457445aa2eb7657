package com.calverex.common.entity

/**
 * 贡献值等级相关
 */
data class ContributionLevel(
    var level: Int = 0,
    var thatExperience: Int = 0,
    var thatExperienceFormat: String = "",
    var nextExperience: Int = 0,
    var nextExperienceFormat: String = "",
) {
    // 已获得经验值，总累计经验值
    val expCount: Int get() = thatExperience + nextExperience
}
