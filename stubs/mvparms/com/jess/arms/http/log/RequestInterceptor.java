/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): RequestInterceptor, the network interceptor of the MVPArms OkHttp
 * client: hands each response (with its text body) to the GlobalHttpHandler. Level is the log level the app sets
 * (it sets NONE: nothing is printed). */
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (handler == null) return response;
        String text = null;
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json") || type.subtype().contains("xml"))) {
            text = response.peekBody(Long.MAX_VALUE).string();
        }
        return handler.onHttpResultResponse(text, chain, response);
    }
}
