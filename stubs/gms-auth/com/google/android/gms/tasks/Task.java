/* Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks): Task, the result of a
   sign-in or a push-token request. Tasks here are complete when made (see Tasks). */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws a RuntimeException around the failure if the task failed. */
    public abstract TResult getResult();

    /** The result; throws the failure itself if it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** Calls the listener at once: the task is already complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
