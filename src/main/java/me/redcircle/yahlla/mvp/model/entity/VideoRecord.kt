/*
 * A serializable call record; equals, hashCode and copy use only sessionId.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

data class VideoRecord(

        var sessionId : String
) : Serializable  {
    var callUserId: String? = null

    var origin: String? = null

    var duration: Int? = 0

    var consume: Boolean? = true
}
