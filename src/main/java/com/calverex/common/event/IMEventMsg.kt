/*
 * Generic envelope that pairs an event name string with a payload of type T; it cannot post
 * itself.
 */
package com.calverex.common.event

data class IMEventMsg<T>(
    val event: String,
    val data: T,
)
