package me.redcircle.yahlla.attach.store

import com.calverex.common.entity.PropsPrice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets each price's selected state by its index, then emits Unit downstream.
 */
class SelectedPriceCollector(
    private val collector: FlowCollector<Unit>,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        @Suppress("UNCHECKED_CAST")
        val indexValue = value as IndexedValue<PropsPrice>
        indexValue.value.isSelected = indexValue.index == index
        collector.emit(Unit)
    }
}
