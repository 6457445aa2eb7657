/*
 * A property delegate that holds its value only through a WeakReference, so reads return null once
 * the referent is garbage collected.
 */
package com.calverex.common.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T>(initializer: ()-> T? = { null } ) {
    var weakReference = WeakReference(initializer())

    init {
        weakReference = WeakReference(initializer())
    }
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        println("Weak Delegate -> -----------getValue")
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        println("Weak Delegate -> -----------setValue")
        // Each assignment replaces the reference, and null clears it.
        weakReference = WeakReference(value)
    }
}
