/*
 * A module-internal singleton no-argument function; calling it has no effect.
 */
package com.calverex.common.ext

internal object ActivityExtChangeStoragePermissionClosure : () -> Unit {
    override fun invoke() {
    }
}
