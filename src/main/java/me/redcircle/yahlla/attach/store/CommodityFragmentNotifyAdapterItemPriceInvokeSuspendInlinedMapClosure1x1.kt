@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package me.redcircle.yahlla.attach.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the price at [index] as selected and emits Unit for each upstream value.
 */
class CommodityFragmentNotifyAdapterItemPriceInvokeSuspendInlinedMapClosure1x1(private val upstream: Flow<Any?>, private val index: Int): Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SelectedPriceCollector(collector, index))
    }
}
