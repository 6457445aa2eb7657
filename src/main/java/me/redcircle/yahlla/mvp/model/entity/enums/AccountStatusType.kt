/*
 * Account states, each carrying a string code equal to its name.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class AccountStatusType(val type : String) {
    NORMAL("NORMAL"), //正常
    FREEZE("FREEZE"), //冻结
    ARCHIVE("ARCHIVE");
}
