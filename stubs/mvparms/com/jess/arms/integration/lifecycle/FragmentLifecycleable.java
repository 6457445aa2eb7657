/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): FragmentLifecycleable: a fragment that exposes the subject its
 * lifecycle events (rxlifecycle2 FragmentEvent) are sent to; RxLifecycleUtils binds to it. */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

public interface FragmentLifecycleable {
    Subject<FragmentEvent> provideLifecycleSubject();
}
