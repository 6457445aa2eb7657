/*
 * A singleton function over an Intent; invoking it does nothing.
 */
package com.calverex.common.ext

import android.content.Intent

object ActivityExtLaunchActivityClosure5 : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
