/*
 * Two genders, each with an integer code: FEMALE is 0 and MAN is 1.
 */
package me.redcircle.utils.enum_

enum class Gender(val gender: Int) {

    FEMALE(0),
    MAN(1)

}
