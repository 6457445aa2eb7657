package me.redcircle.yahlla.attach.vm

import kotlinx.coroutines.CoroutineScope

/**
 * Error part of RechargeVM.consumeOrder(client), run on the main thread: the failure is reported to the user.
 */
internal class RechargeVMConsumeOrderClosure3x1(
    private val vm: RechargeVM,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.handleException(e)
    }
}
