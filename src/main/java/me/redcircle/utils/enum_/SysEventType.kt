/*
 * Kinds of system event; the only one is the room being closed.
 */
package me.redcircle.utils.enum_

enum class SysEventType {

    // 房间已关闭
    ROOM_CLOSE

}
