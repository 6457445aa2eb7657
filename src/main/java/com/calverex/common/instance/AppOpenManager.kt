/*
 * A lifecycle observer whose private constructor stops outside code from creating instances.
 */
package com.calverex.common.instance

import androidx.lifecycle.LifecycleObserver

class AppOpenManager private constructor() : LifecycleObserver
