/*
 * Coroutine-scoped suspend lambda that forwards the exception captured at construction to the view
 * model's handleException.
 */
package me.redcircle.yahlla.attach.main.home.vm

import kotlinx.coroutines.CoroutineScope

internal class PopularVMGetCountriesClosure2(private val vm: PopularVM, private val e: Exception) : suspend CoroutineScope.() -> Unit {
        override suspend fun invoke(p1: CoroutineScope) {
            vm.handleException(e)
        }
    }
