/*
 * Turns each bag item from the source flow into its gift config, marks it as a bag gift tied to
 * that bag entry, and emits the changed config object to the collector.
 */
package me.redcircle.yahlla.attach.room

import com.calverex.common.entity.BagBean
import com.calverex.common.entity.GiftConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * BagBean -> GiftConfig：同步 quantity，giftTab = BAG，bagId = bag.id
 */
class GiftDialogVMInitGiftDataInvokeSuspendInlinedTransformClosure1x1(private val flow: Flow<BagBean>) :
    suspend (FlowCollector<GiftConfig>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GiftConfig>) =
        flow.collect { bag ->
            bag.giftConfig?.let { cfg ->
                cfg.quantity = bag.quantity.toIntOrNull() ?: 0
            }
            bag.giftConfig?.giftTab = "BAG"
            bag.giftConfig?.bagId = bag.id
            // An item with no gift config makes the non-null assertion throw NullPointerException,
            // which ends the collection.
            collector.emit(bag.giftConfig!!)
        }
}
