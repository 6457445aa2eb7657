/*
 * VIP ranks listed from viscount to king, each holding its own name as its type string.
 */
package com.calverex.common

enum class VipType(val type: String) {

    /*
    * 子爵
    * */
    VISCOUNT("VISCOUNT"),

    /*
    * 伯爵
    * */
    EARL("EARL"),

    /*
    * 侯爵
    * */
    MARQUIS("MARQUIS"),

    /*
    * 公爵
    * */
    DUKE("DUKE"),

    /*
    * 国王
    * */
    KING("KING")
}
