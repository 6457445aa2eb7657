/*
 * A module-internal Intent function singleton that discards the Intent and returns Unit.
 */
package com.calverex.common.ext

import android.content.Intent

internal object ActivityExtLaunchActivityClosure3 : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
