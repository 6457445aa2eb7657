/*
 * A shared Intent-taking function object that ignores its argument and returns Unit.
 */
package com.calverex.common.ext

import android.content.Intent

object ActivityExtLaunchActivityClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
