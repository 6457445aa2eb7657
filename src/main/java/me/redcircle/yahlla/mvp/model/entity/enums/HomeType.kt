/*
 * Home list kinds with lowercase string codes; IS_JOIN's code is "joined".
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class HomeType(val type : String){
    TRACE("trace"),
    IS_JOIN("joined"),
    FOLLOW("follow")
}
