/*
 * Sends one heartbeat through the view model's apiService with the user state and room session
 * from MainInstance and the task flag given at construction. It then calls micHeart on VoiceRoom.
 * The response is not used, and micHeart runs only if the heartbeat call returns without throwing.
 */
package me.redcircle.yahlla.main

import com.calverex.common.entity.HeartBeatEntity
import com.calverex.common.instance.MainInstance
import kotlinx.coroutines.CoroutineScope
import me.redcircle.yahlla.attach.instance.VoiceRoom

class MainVMHeartBeatClosure1x1(private val vm: MainVM, private val task: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = vm.apiService.heartbeat(
            HeartBeatEntity(
                MainInstance.get().userState,
                task,
                MainInstance.get().roomSession
            )
        )
        VoiceRoom.get().micHeart()
    }
}
