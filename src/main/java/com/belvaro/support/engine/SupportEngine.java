/*
 * Sets up the shared networking layer once at startup from a fluent Builder. init passes the
 * header listener, application context and base URL to the Retrofit helper, registers the loading
 * listener, and initializes the utility library with the same context. getInstance lazily creates
 * a singleton, but init is static and uses no instance state.
 */
package com.belvaro.support.engine;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.belvaro.support.engine.net.LoadingListener;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.retrofit.interceptor.RetrofitNetListener;

public class SupportEngine {
    public static SupportEngine instance;

    public static synchronized SupportEngine getInstance() {
        if (instance == null)
            instance = new SupportEngine();
        return instance;
    }

    /**
     * Builder fields are read as they are, with no checks, so any field left unset reaches the
     * helpers as null.
     */
    public static void init(Builder builder) {
        // The header listener is handed over before the helper's init is called with the context
        // and URL.
        RetrofitHelper.getInstance().setHeader(builder.header);
        RetrofitHelper.getInstance().init(builder.context, builder.baseUrl);
        RetrofitHelperUtils.setLoadingListener(builder.loadingListener);
        Utils.init(builder.context);
    }


    public static Builder newSupportEngine() {
        return new Builder();
    }


    /**
     * Each setter returns the same builder, so calls chain before the builder is passed to init.
     */
    public static final class Builder {
        public String baseUrl;
        public Application context;
        public RetrofitNetListener header;
        public LoadingListener loadingListener;



        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }


        public Builder context(Application context) {
            this.context = context;
            return this;
        }

        public Builder header(RetrofitNetListener header) {
            this.header = header;
            return this;
        }

        public Builder loadingListener(LoadingListener loadingListener) {
            this.loadingListener = loadingListener;
            return this;
        }

    }
}
