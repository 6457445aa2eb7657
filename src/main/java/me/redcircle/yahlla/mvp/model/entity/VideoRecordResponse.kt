/*
 * A serializable response record; data-class equality and hashCode use only id.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class VideoRecordResponse(
        var id : String
) : Serializable {
    var userDetails: UserInfo? = null

    var updateTime: Long? = 0
}
