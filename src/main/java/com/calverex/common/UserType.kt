/*
 * User roles, homeowner through tourist, each holding its own name as its type string.
 */
package com.calverex.common

enum class UserType (val type:String) {
    /*
   * 房主
   * */
    HOMEOWNER ("HOMEOWNER"),

    /*
    * 管理员
    * */
    ADMIN ("ADMIN"),

    /*
    * 成员
    * */
    MEMBER ("MEMBER"),

    /*
    * 游客
    * */
    TOURIST ("TOURIST")
}
