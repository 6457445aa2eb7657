/*
 * Serializable room page holding an id plus a profile that starts as null.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class RoomDetailPage(
    var id : String
) : Serializable {
    var roomProfile : RoomDetailResponse? = null
}
