/*
 * Holds one shared Retrofit client and maps asynchronous call results onto ResponseListener
 * callbacks. init must run first: it builds an OkHttpClient with a disk cache, 30-second timeouts,
 * a header interceptor and a body logger, and stores the Retrofit that createService uses.
 * sendRequest enqueues a call, sends 2xx bodies to onSuccess and a timeout to a fixed status, and
 * routes other failures and error bodies through handleErrorResponse, which extracts a readable
 * message from JSON error bodies.
 */
package com.belvaro.support.engine.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.belvaro.support.engine.entity.ErrorBaseResp;
import com.belvaro.support.engine.net.HttpStatus;

import com.belvaro.support.engine.retrofit.interceptor.HeaderInterceptor;
import com.belvaro.support.engine.retrofit.interceptor.HttpLoggingInterceptor;
import com.belvaro.support.engine.retrofit.interceptor.RetrofitNetListener;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.engine.utils.StringUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit封装类
 * 
 */
public class RetrofitHelper {

    /**
     * Lazily created by getInstance and shared by every static helper.
     */
    public static RetrofitHelper instance;
    public Retrofit retrofit;
    public RetrofitNetListener header;
    public final  long connectTimeout = 30;
    /**
     * In seconds; this value also serves as the write timeout.
     */
    public final  long readTimeout = 30;
    /**
     * Cache limit in bytes: 1024 * 1024 * 10 = 10 MiB.
     */
    public final  long cacheSize = 1024 * 1024 * 10;


    /**
     * Only a body that mentions both fullErrorStack and message is parsed as ErrorBaseResp; any
     * other body, including an empty or null one, is passed on raw with the given code.
     */
    public static <T> void handleErrorResponse(
            String code,
            String errorBody,
            ResponseListener<T> responseListener
    ) {
        if (!TextUtils.isEmpty(errorBody)) {
            LogUtils.i(errorBody);
            if (errorBody.contains("fullErrorStack") && errorBody.contains("message")) {
                ErrorBaseResp errorParamResp = GsonUtils.fromJson(errorBody, ErrorBaseResp.class);
                String stackTrace = errorParamResp.fullErrorStack;
                if (StringUtils.isNotEmpty(stackTrace)) {
                    // An auth failure overrides the HTTP code: code "500" with a stack naming
                    // JwtAuthenticationException and message ["expired"] yields
                    // onFail(UNAUTHORIZED code, "expired"); an empty message list sends the whole
                    // body instead.
                    if (stackTrace.contains("JwtAuthenticationException")) {
                        responseListener.onFail(String.valueOf(HttpStatus.UNAUTHORIZED.value()),
                                CollectionsUtils.isNotEmpty(errorParamResp.message) ? errorParamResp.message.get(0) : errorBody);
                        return;
                    }
                }
                // Only the first message entry reaches the listener.
                if (CollectionsUtils.isNotEmpty(errorParamResp.message)) {
                    responseListener.onFail(code, errorParamResp.message.get(0));
                    return;
                }
            }

        }
        // Fallback when nothing more specific matched, such as an empty message list.
        responseListener.onFail(code, errorBody);
    }

    /**
     * onComplete runs before onSuccess or onFail; a canceled call gets onComplete alone. With no
     * listener the answer is dropped.
     */
    public static <T> void sendRequest(Call<T> call, final ResponseListener<T> responseListener) {
        call.enqueue(new Callback<T>() {
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();

                if (responseListener == null) {
                    return;
                }
                responseListener.onComplete();
                // A call canceled on purpose (its screen was destroyed) reports no failure.
                if (call.isCanceled()) {
                    return;
                }
                // Timeouts get a fixed code and phrase and skip message parsing.
                if (t instanceof SocketTimeoutException) {
                    responseListener.onFail(HttpStatus.TIME_OUT.toStringCode(), HttpStatus.TIME_OUT.getReasonPhrase());
                } else {
                    // A null exception message falls through to onFail with null text.
                    notifyFail(HttpStatus.APP_ERROR.toStringCode(), t.getMessage(), responseListener);
                }
            }

            public void onResponse(Call<T> call, Response<T> response) {
                if (responseListener == null) {
                    return;
                }
                responseListener.onComplete();
                try {
                    // Only 2xx counts as success; the body can be null, for example on a 204.
                    if (response.isSuccessful()) {
                        responseListener.onSuccess(response.body());
                    } else {
                        // The error body stream can be read only once, so it is consumed here.
                        notifyFail("" + response.code(), response.errorBody().string(), responseListener);
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown inside onSuccess, so a listener can receive
                    // onFail after onSuccess.
                    responseListener.onFail("" + response.code(), e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same error mapping, exposed to callers outside sendRequest.
     */
    public static void notifyFail(String code, String desc, ResponseListener responseListener) {
        handleErrorResponse(code, desc, responseListener);
    }


    public RetrofitHelper() {
    }

    /**
     * Requires init first; until then getRetrofit returns null and this call throws.
     */
    public static <T> T createService(Class<T> clazz) {
        return getInstance().getRetrofit().create(clazz);
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public synchronized static RetrofitHelper getInstance() {
        if (null == instance) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public final Interceptor headerInterceptor() {
        return new HeaderInterceptor();
    }

    public RetrofitNetListener getHeader() {
        return header;
    }

    /**
     * Logs full bodies under tag "http" through logLong and skips empty lines.
     */
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String info) {
                        if (!TextUtils.isEmpty(info)) {
                            com.belvaro.support.engine.utils.LogUtils.logLong("http", info);
                        }
                    }
                });
        httpLoggingInterceptor.setLogRequestBody(true);
        httpLoggingInterceptor.setLogResponseBody(true);

        return httpLoggingInterceptor;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Each call builds a new client; services created earlier keep the old one.
     */
    public void init(Context context, String url) {
        retrofit = getRetrofit(context, url);
    }

    public void setHeader(RetrofitNetListener header) {
        this.header = header;
    }

    public Retrofit getRetrofit(Context context, String baseUrl) {
        //缓存路径
        File cacheFile = new File(context.getExternalCacheDir(), "responses");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        Cache cache = null;
        // If the directory could not be created, the cache stays null and the client runs without
        // an HTTP cache.
        if (cacheFile.exists()) {
            cache = new Cache(cacheFile, cacheSize);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .cache(cache);
        // Interceptors run in the order added, so the logger sees the request as HeaderInterceptor
        // passed it on.
        builder.addInterceptor(headerInterceptor());
        builder.addInterceptor(getHttpLoggingInterceptor());

        OkHttpClient okHttpClient = builder.build();

        // Retrofit rejects a baseUrl whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
