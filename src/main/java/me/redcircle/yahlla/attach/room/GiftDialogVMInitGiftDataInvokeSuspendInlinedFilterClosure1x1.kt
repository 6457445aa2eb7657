/*
 * Wraps an upstream bag-item flow as a cold Flow: each collect call collects upstream anew and
 * sends every item through BagFilterCollector on its way to the caller's collector.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package me.redcircle.yahlla.attach.room

import com.calverex.common.entity.BagBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只放行 giftConfig 不为空，或 quantity>0 的项
 */
class GiftDialogVMInitGiftDataInvokeSuspendInlinedFilterClosure1x1(private val upstream: Flow<BagBean>) : Flow<BagBean> {
    override suspend fun collect(collector: FlowCollector<BagBean>) {
        upstream.collect(BagFilterCollector(collector,this))
    }
}
