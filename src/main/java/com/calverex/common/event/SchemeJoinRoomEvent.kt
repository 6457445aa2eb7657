/*
 * Carries a room id and posts it as a sticky event, so subscribers registered after the post still
 * receive it.
 */
package com.calverex.common.event

import org.greenrobot.eventbus.EventBus

//外链进房
data class SchemeJoinRoomEvent(
    val roomId: String
) {

    fun post() {
        EventBus.getDefault().postSticky(this)
    }

}
