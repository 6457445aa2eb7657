/*
 * Holds an apply ID, an agree flag and an apply text, and acts as a suspend function over a
 * coroutine scope; invoking it puts the three values into a JSON object under the keys applyId,
 * agree and applyText.
 */
package me.redcircle.yahlla.me.repository

import com.google.gson.JsonObject
import com.calverex.common.ext.addParameter
import kotlinx.coroutines.CoroutineScope

internal class RelationshipModelHandleApplyClosure2(
    private val applyId: String,
    private val isAgree: Boolean,
    private val applyText: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The parameters are built but not sent anywhere
        JsonObject()
            .addParameter("applyId", applyId)
            .addParameter("agree", isAgree)
            .addParameter("applyText", applyText)
    }
}
