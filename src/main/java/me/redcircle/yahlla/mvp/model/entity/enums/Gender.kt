/*
 * Maps the two gender constants to the integer codes zero and one.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class Gender (val gender : Int) {
    FEMALE(0),
    MAN(1)
}
