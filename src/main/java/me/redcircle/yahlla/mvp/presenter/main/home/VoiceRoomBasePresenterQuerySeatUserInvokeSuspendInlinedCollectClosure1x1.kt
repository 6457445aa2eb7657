/*
 * Terminal flow collector that copies each user's profile, room role, charm level and props onto
 * the seat they occupy in the shared seat list; users without a seat are ignored.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import com.calverex.common.UserType
import com.calverex.common.ext.orDefault
import kotlinx.coroutines.flow.FlowCollector
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class VoiceRoomBasePresenterQuerySeatUserInvokeSuspendInlinedCollectClosure1x1 : FlowCollector<UserInfoDetail> {

    override suspend fun emit(value: UserInfoDetail) {
        VoiceRoom.get().mSeatList.firstOrNull { it.userId == value.userProfile?.id }?.also { seat ->
            seat.also {
                it.userAvatar = value.userProfile?.avatar
                // A null nickname becomes an empty string, while a null avatar is stored as null.
                it.userName = value.userProfile?.userNickname ?: ""
                it.roles = value.extValues?.roomRole.orDefault(UserType.TOURIST)
                it.mCharmLevel = value.charmLvl
                // AVATAR_FRAME and RIDE take sourceUrl and NOBLE_VIP takes the cover image; other
                // types are ignored, and a later prop of the same type overwrites an earlier one.
                value.useProps.forEach { props ->
                    when (props.propsResources.type) {
                        "AVATAR_FRAME" -> seat.avFrame = props.propsResources.sourceUrl
                        "RIDE" -> seat.ride = props.propsResources.sourceUrl
                        "NOBLE_VIP" -> seat.nobleBadgeUrl = props.propsResources.cover
                    }
                }
            }
            VoiceRoom.get().mSeatList[seat.position] = seat
        }
    }
}
