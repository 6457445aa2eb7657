/*
 * Serializable heartbeat state made of a HeartType status, a task flag and an optional room and
 * session id pair.
 */
package com.calverex.common.entity

import com.calverex.common.HeartType
import java.io.Serializable

class HeartBeatEntity(
    var status: HeartType,
    var task: Boolean,
    var roomSession: RoomSession?
) : Serializable {

    class RoomSession(
        var roomId: String,
        var sessionId: String
    ) : Serializable
}
