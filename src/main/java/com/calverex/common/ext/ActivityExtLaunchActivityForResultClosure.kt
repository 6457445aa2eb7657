/*
 * A shared Intent-taking function object whose invoke ignores the Intent entirely.
 */
package com.calverex.common.ext

import android.content.Intent

object ActivityExtLaunchActivityForResultClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
