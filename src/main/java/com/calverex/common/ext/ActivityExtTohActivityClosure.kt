/*
 * A singleton function accepting an Intent and returning Unit without using it.
 */
package com.calverex.common.ext

import android.content.Intent

object ActivityExtTohActivityClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
