/*
 * Heart status values, each holding its own name as its status string.
 */
package com.calverex.common

enum class HeartType(val status: String) {
    /*
    * 在语言大厅
    * */
    LANGUAGE_HALL("LANGUAGE_HALL"),

    /*
    * 在闲置中
    * */
    IDLE("IDLE")
}
