/*
 * Coroutine-scoped suspend lambda that calls createRoom on the view model's apiService and returns
 * that response's apiData.
 */
package me.redcircle.yahlla.attach.main.home.vm

import kotlinx.coroutines.CoroutineScope
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

internal class PopularVMCreateRoomResultClosure1x1(private val vm: PopularVM) : suspend CoroutineScope.() -> RoomDetailResponse {
        override suspend fun invoke(p1: CoroutineScope): RoomDetailResponse = vm.apiService.createRoom().apiData
    }
