/* Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served): ResponseErrorListener, the global error
 * callback the app implements (ResponseErrorListenerImpl) and hands to GlobalConfigModule.Builder. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
