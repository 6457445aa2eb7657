/* Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks, not served with the sign-in
   library): OnCompleteListener, told when a Task completes. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
