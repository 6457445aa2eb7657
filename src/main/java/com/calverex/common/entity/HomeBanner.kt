/*
 * Describes one home banner; smallCover, displayPosition and alertCover default to empty strings
 * when not passed.
 */
package com.calverex.common.entity

data class HomeBanner(
    var id: Long,
    var sysOrigin: String,
    val cover: String,
    val type: String,
    val content: String,
    val params: String,
    val expiredTime: Long,
    val smallCover: String = "",
    val displayPosition: String = "",
    val alertCover: String = "")
