/*
 * Pairs an id with a user's profile and subscription record.
 */
package com.calverex.common.entity

data class FollowInfo(
        val id: String,
        val userProfile: UserProfile,
        val userSubscription: UserSubscription
)
