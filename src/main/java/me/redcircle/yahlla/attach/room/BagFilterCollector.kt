/*
 * Passes a bag item downstream only when it has a gift config or its quantity parses to a positive
 * number.
 */
package me.redcircle.yahlla.attach.room

import com.calverex.common.entity.BagBean

import kotlinx.coroutines.flow.FlowCollector

class BagFilterCollector(
    private val downstream: FlowCollector<BagBean>,
    private val owner: GiftDialogVMInitGiftDataInvokeSuspendInlinedFilterClosure1x1
) : FlowCollector<BagBean> {
    override suspend fun emit(value: BagBean) {
        // Unparseable quantity text counts as 0, so "abc" is dropped while "3" passes.
        val shouldEmit = if (value.giftConfig != null) true else (value.quantity.toIntOrNull() ?: 0) > 0
        if (shouldEmit) downstream.emit(value)
    }
}
