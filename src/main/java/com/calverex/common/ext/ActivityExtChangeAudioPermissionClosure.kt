/*
 * A single module-internal no-argument function object whose invocation does nothing.
 */
package com.calverex.common.ext

internal object ActivityExtChangeAudioPermissionClosure : () -> Unit {
    override fun invoke() {
    }
}
