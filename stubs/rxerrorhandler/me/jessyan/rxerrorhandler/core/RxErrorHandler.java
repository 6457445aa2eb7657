/* Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served): RxErrorHandler, the app-wide error
 * handler that MVPArms builds from the configured ResponseErrorListener and presenters get injected. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Hands the error to the ResponseErrorListener (if one was configured). */
    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
    }
}
