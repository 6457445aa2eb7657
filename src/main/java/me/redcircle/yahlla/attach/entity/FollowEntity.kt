/*
 * Mutable holder for three counts: visitor, following and followers.
 */
package me.redcircle.yahlla.attach.entity

data class FollowEntity(
    var visitor: Int, var following: Int, var followers: Int
)
