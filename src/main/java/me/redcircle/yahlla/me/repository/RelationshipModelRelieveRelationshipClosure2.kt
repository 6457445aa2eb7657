/*
 * A suspend function over a coroutine scope with no fields, so every instance and every call
 * behaves the same.
 */
package me.redcircle.yahlla.me.repository

import kotlinx.coroutines.CoroutineScope

internal class RelationshipModelRelieveRelationshipClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing
    }
}
