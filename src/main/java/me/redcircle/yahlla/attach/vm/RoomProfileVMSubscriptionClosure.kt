/*
 * Suspend action that sends a subscribe or cancel request for one room, then posts 1 to the view
 * model's liveData, stores hasSub as the room's follow flag and posts a room refresh event.
 */
package me.redcircle.yahlla.attach.vm

import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.utils.HttpUtils

internal class RoomProfileVMSubscriptionClosure(
    private val roomId: String,
    private val hasSub: Boolean,
    private val vm: RoomProfileVM
) : suspend () -> Unit {
    /**
     * 关注或取消关注当前房间
     */
    override suspend fun invoke() {
        val param = HttpUtils.paramToJson("roomId:$roomId", "cancel:$hasSub")
        vm.apiService.subscriptionRoom(param).isSuccess()
        vm.liveData.postValue(1)
        vm.mRoomEntity.otherSetting.isFollow = hasSub
        RefreshRoomEvent(2).post()
    }
}
