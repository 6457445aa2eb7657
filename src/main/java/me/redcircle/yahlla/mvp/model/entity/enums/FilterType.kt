/*
 * Filter choices, each carrying a string code equal to its name.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class FilterType(val type : String) {
    UNDEFINED("UNDEFINED"),
    ALL("ALL"),
    FEMALE("FEMALE");
}
