/*
 * Holds a single user role string as an immutable value.
 */
package me.redcircle.yahlla.attach.entity

data class AnchorType(
    val userRole: String
)
