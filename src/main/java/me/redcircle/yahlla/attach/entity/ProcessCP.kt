/*
 * Immutable record holding an apply id, an agree flag and apply text.
 */
package me.redcircle.yahlla.attach.entity

data class ProcessCP(val applyId: String, val agree: Boolean, val applyText: String)
