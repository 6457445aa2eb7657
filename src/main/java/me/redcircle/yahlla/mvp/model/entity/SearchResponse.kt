/*
 * Serializable mutable entry holding an id, link, name, order and visible integer.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class SearchResponse(
    var id: Int,
    var link: String,
    var name: String,
    var order: Int,
    var visible: Int
) : Serializable
