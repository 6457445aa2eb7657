/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): GlobalHttpHandler, the app's hook on every request of the MVPArms
 * OkHttp client (before it is sent, and on its response). */
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
