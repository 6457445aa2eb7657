/*
 * Login methods, each carrying a string code equal to its name.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class LoginType(val type : String) {
    GOOGLE("GOOGLE"),
    FACEBOOK("FACEBOOK"),
    MOBILE("MOBILE");
}
