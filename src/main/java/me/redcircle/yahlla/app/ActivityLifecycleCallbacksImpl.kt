/*
 * Logs each Activity lifecycle callback under one tag and tracks the most recently resumed
 * Activity in a weak reference on the companion. The reference is cleared only when that same
 * Activity is destroyed.
 */
package me.redcircle.yahlla.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * Activity 的生命周期：记下当前在前台的 Activity
 */
class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "ActivityLifecycle"

        /**
         * The weak reference lets a finished Activity be garbage-collected. Readers must allow for
         * null, both from the field and from get().
         */
        var mCurrentActivity: WeakReference<Activity>? = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.tag(TAG).d("%s - onActivityCreated", activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.tag(TAG).d("%s - onActivityStarted", activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.tag(TAG).d("%s - onActivityResumed", activity.javaClass.simpleName)
        // Set on resume, not on start, so it names the last Activity to reach the foreground.
        // Pausing or stopping does not clear it.
        mCurrentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.tag(TAG).d("%s - onActivityPaused", activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.tag(TAG).d("%s - onActivityStopped", activity.javaClass.simpleName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.tag(TAG).d("%s - onActivitySaveInstanceState", activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.tag(TAG).d("%s - onActivityDestroyed", activity.javaClass.simpleName)
        // Cleared only when the destroyed Activity is the one held, so destroying a background
        // Activity keeps the current one.
        if (mCurrentActivity?.get() === activity) mCurrentActivity = null
    }
}
