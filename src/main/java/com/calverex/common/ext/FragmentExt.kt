package com.calverex.common.ext

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Fragment forms of the Activity helpers in ActivityExt: extras are the fragment's arguments.
 */
inline fun Fragment.launchActivity(
    action: String,
    block: Intent.() -> Unit = {}
) {
    val intent = Intent()
    intent.action = action
    intent.block()
    startActivity(intent)
}

fun Fragment.stringExtra(key: String, def: String = ""): String {
    return arguments?.getString(key) ?: def
}

fun Fragment.intExtra(key: String, def: Int = -1): Int {
    return arguments?.getInt(key, def) ?: def
}

fun Fragment.boolExtra(key: String, def: Boolean = false): Boolean {
    return arguments?.getBoolean(key, def) ?: def
}

fun Fragment.getNavigationBarHeight(): Int = requireActivity().getNavigationBarHeight()

fun getStatusBarHeight(fragment: Fragment): Int = fragment.requireActivity().getStatusBarHeight()
