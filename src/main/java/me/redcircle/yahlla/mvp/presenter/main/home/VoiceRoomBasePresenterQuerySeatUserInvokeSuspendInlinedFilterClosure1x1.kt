/*
 * Wraps a source flow of user details so that collecting it routes every value through
 * SeatUserFilterCollector, letting only users seated in the voice room reach the downstream
 * collector.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package me.redcircle.yahlla.mvp.presenter.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class VoiceRoomBasePresenterQuerySeatUserInvokeSuspendInlinedFilterClosure1x1(private val source: Flow<UserInfoDetail>) :
    Flow<UserInfoDetail> {

    override suspend fun collect(collector: FlowCollector<UserInfoDetail>) {
        source.collect(SeatUserFilterCollector(collector))
    }
}
