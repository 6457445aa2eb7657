/*
 * Collect kinds, each paired with an integer code starting at zero.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class CollectType(val type : Int){
    Ariticle(0),
    Url(1)
}
