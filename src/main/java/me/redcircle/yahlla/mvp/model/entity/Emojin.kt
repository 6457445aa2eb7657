/*
 * Serializable pair of cover and source URLs, with type defaulting to empty.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class Emojin(val coverUrl:String,val sourceUrl:String,val type:String = "") : Serializable {
}
