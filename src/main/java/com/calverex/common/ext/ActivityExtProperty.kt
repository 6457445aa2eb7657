package com.calverex.common.ext

import android.app.Activity

// In a file of its own: the property's getter has the JVM name of ActivityExt.kt's getNavigationBarHeight().

/** Height of the on-screen navigation bar, 0 when there is none. */
val Activity.navigationBarHeight: Int
    get() = getNavigationBarHeight()
