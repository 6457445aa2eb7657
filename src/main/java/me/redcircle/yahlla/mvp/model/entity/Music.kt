package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

/**
 * A song of the room's play list
 */
data class Music(
    var id: Int = 0,
    var index: Int = 0,
    var fileName: String? = "",
    var path: String? = "",
    var play: Boolean? = false
) : Serializable {
    val isPlay: Boolean?
        get() = play
}
