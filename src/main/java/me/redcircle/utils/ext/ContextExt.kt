/*
 * Returns true if a string resource can still be read from the context, and false if the read
 * throws.
 */
package me.redcircle.utils.ext

import android.content.Context
import me.redcircle.utils.R

fun Context.checkDestroy(): Boolean {
    return try {
        getString(R.string.app_name)
        true
    } catch (e: Exception) {
        false
    }
}
