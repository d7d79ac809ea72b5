/*
 * OkHttp interceptor that asks the listener held by RetrofitHelper for a header map built from the
 * request URL. It merges that map into a copy of the request before passing it down the chain.
 * With no listener, or a null or empty map, the original request goes through unchanged.
 */
package com.belvaro.support.engine.retrofit.interceptor;

import com.belvaro.support.engine.retrofit.RetrofitHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that the listener set through RetrofitHelper.setHeader builds for each URL.
 * Headers already set on the request (e.g. by @Headers) are kept.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The listener is fetched on every call, so a newly set listener applies from the next
        // request.
        RetrofitNetListener listener = RetrofitHelper.getInstance().getHeader();
        Map<String, String> headers = listener == null ? null : listener.generateHeaderMap(request.url().toString());
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries with null values are skipped. header() replaces values, but it is reached
            // only for names the request does not already carry.
            if (header.getValue() != null && request.header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
