/*
 * Holds a marquee item's numeric type and three avatar strings, defaulting to zero and empty.
 */
package me.redcircle.yahlla.mvp.model.entity

class HomeMarquee(
    val type: Int = 0,
    val avatar1: String = "",
    val avatar2: String = "",
    val avatar3: String = ""
)
