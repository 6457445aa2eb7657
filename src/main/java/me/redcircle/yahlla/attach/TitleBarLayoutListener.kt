/*
 * Callbacks a room title bar raises for exit, more, role, subscription and detail actions.
 */
package me.redcircle.yahlla.attach

interface TitleBarLayoutListener {

    fun onExitRoom()

    fun onMore()

    fun onManageRole()

    fun onSubscription(isCheck: Boolean)

    fun reviewRoomDetail()
}
