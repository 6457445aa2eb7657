package me.redcircle.yahlla.app

/**
 * The Facebook Graph "me" answer: the user's id is the open id the app logs in with
 */
data class FacebookLoginEntity(val id: String)
