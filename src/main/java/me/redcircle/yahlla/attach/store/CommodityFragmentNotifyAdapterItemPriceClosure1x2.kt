package me.redcircle.yahlla.attach.store

import kotlinx.coroutines.flow.FlowCollector

/**
 * Notifies the adapter that the item at [position] changed.
 */
internal class CommodityFragmentNotifyAdapterItemPriceClosure1x2(
    private val fragment: CommodityFragment,
    private val position: Int,
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        fragment.mAdapter.notifyItemChanged(position)
    }
}
