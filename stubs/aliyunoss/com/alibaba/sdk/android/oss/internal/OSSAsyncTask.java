/* Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): OSSAsyncTask, the handle of an
   asynchronous upload. Uploads here finish before the handle is returned. */
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {
    private final T result;

    public OSSAsyncTask(T result) {
        this.result = result;
    }

    public boolean isCompleted() { return true; }

    public void waitUntilFinished() {}

    public T getResult() { return result; }

    public void cancel() {}
}
