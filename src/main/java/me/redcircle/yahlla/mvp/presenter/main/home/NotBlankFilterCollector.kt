/*
 * Forwards a string to the wrapped collector only when it has at least one non-whitespace
 * character, so empty and blank strings are dropped silently.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import kotlinx.coroutines.flow.FlowCollector

class NotBlankFilterCollector(private val collector: FlowCollector<String>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        val needEmit = value.isNotBlank()
        if (needEmit) {
            collector.emit(value)
        }
    }
}
