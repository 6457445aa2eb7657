/*
 * Forwards user details downstream only when the user's profile id equals the userId of some seat
 * in the shared voice room seat list; everyone else is dropped.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import kotlinx.coroutines.flow.FlowCollector
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class SeatUserFilterCollector(private val collector: FlowCollector<UserInfoDetail>) :
    FlowCollector<UserInfoDetail> {

    override suspend fun emit(value: UserInfoDetail) {
        val needEmit = VoiceRoom.get().mSeatList.any {
            it.userId == value.userProfile?.id
        }
        if (needEmit) {
            collector.emit(value)
        }
    }
}
