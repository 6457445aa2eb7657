/*
 * Backs an Int delegated property of PKLayout: each assignment writes the new value into the first
 * progress label and then calls updateProgress.
 */
package me.redcircle.yahlla.room.view

import android.widget.TextView
import me.redcircle.yahlla.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 进度条 变化观察
 */
class PKLayoutSpecialInlinedObservableClosure5(initialValue: Int, private val layout: PKLayout) : ObservableProperty<Int>(initialValue) {
     override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
          // Runs on every assignment, even when newValue equals oldValue, because beforeChange is
          // not overridden. For example, 42 shows as "42".
          layout.findViewById<TextView>(R.id.tv_layout_pk_progress_1)?.text = "$newValue"
          layout.updateProgress()
     }
}
