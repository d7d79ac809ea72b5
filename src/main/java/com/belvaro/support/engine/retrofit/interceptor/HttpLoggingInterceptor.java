/*
 * OkHttp interceptor that writes two log entries per call through the supplied Logger: one before
 * sending, and one once the response or failure arrives. Both body flags start false, so only the
 * method, URL, code and timing are logged until the setters turn them on.
 */
package com.belvaro.support.engine.retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call: "--> METHOD url" (+ request body) and "<-- code url (ms)" (+ response body).
 * Bodies are copied, never consumed; multipart request bodies (file uploads) are not logged.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String info);
    }

    public final Logger logger;
    public boolean logRequestBody;
    public boolean logResponseBody;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLogRequestBody(boolean logRequestBody) {
        this.logRequestBody = logRequestBody;
    }

    public void setLogResponseBody(boolean logResponseBody) {
        this.logResponseBody = logResponseBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        MediaType type = body == null ? null : body.contentType();
        // type() is the top-level media type, for example "multipart" for multipart/form-data, so
        // any multipart body is skipped.
        if (logRequestBody && body != null && (type == null || !"multipart".equals(type.type()))) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate buffer; readUtf8 then decodes it as text.
            body.writeTo(buffer);
            sb.append('\n').append(buffer.readUtf8());
        }
        logger.log(sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged and rethrown, so callers still see the original exception.
            logger.log("<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (logResponseBody && response.body() != null) {
            // peekBody(Long.MAX_VALUE) copies the whole body into memory and leaves the response
            // body unread for the caller.
            sb.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        logger.log(sb.toString());
        return response;
    }
}
