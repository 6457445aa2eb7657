/*
 * Sealed holder; its nested EmoJiDialogEvent extends BaseEvent rather than RoomEvent.
 */
package me.redcircle.yahlla.attach.event

import com.calverex.common.entity.EmojiEntity
import com.calverex.common.event.BaseEvent

sealed class RoomEvent {

    /**
     * isSeat is true unless the caller passes false.
     */
    data class EmoJiDialogEvent(val entity: EmojiEntity, val isSeat: Boolean = true) : BaseEvent()

}
