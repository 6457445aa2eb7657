/*
 * Used as a flow error handler that reads neither the collector nor the exception; it only posts
 * true on the event_room_refresh_seat_all LiveEventBus channel.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.FlowCollector
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

/**
 * 出现异常时，重新请求一次座位信息
 */
internal class VoiceRoomBasePresenterQuerySeatUserClosure1x4 :
    suspend (FlowCollector<UserInfoDetail>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UserInfoDetail>, e: Throwable) {
        LiveEventBus.get<Any>("event_room_refresh_seat_all").post(true)
    }
}
