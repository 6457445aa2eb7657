/*
 * Immutable record of a request's error code, error message and flag.
 */
package me.redcircle.yahlla.attach.entity

data class ReqStatus(val errorCode: Int, val errorMsg: String, val flag: Int)
