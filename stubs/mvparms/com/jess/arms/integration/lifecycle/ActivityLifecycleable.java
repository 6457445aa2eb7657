/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): ActivityLifecycleable: an activity that exposes the subject its
 * lifecycle events (rxlifecycle2 ActivityEvent) are sent to; RxLifecycleUtils binds to it. */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

public interface ActivityLifecycleable {
    Subject<ActivityEvent> provideLifecycleSubject();
}
