package com.calverex.common.ext

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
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

/** Fills this fragment's arguments with [block] and returns the fragment. */
fun <T : Fragment> T.putPrams(block: Bundle.() -> Unit): T {
    arguments = (arguments ?: Bundle()).apply(block)
    return this
}

/** Adds [pair] to this fragment's arguments and returns the fragment. */
fun <T : Fragment> T.putArguments(pair: Pair<String, Any?>): T {
    arguments = (arguments ?: Bundle()).apply { putAll(bundleOf(pair)) }
    return this
}
