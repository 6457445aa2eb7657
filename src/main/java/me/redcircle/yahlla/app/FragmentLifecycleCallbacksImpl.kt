/*
 * Logs fragment creation, resume and destruction by class name through Timber.
 */
package me.redcircle.yahlla.app

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import timber.log.Timber

/**
 * Fragment 的生命周期日志
 */
class FragmentLifecycleCallbacksImpl : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        Timber.tag(TAG).d("%s - onFragmentCreated", f.javaClass.simpleName)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        Timber.tag(TAG).d("%s - onFragmentResumed", f.javaClass.simpleName)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Timber.tag(TAG).d("%s - onFragmentDestroyed", f.javaClass.simpleName)
    }

    /**
     * Shared tag for all three messages.
     */
    private companion object {
        const val TAG = "FragmentLifecycle"
    }
}
