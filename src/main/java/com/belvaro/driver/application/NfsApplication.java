/*
 * Sets up the app process when it starts: it stores the singleton, then configures the support
 * engine's networking with the base URL, loading-dialog hooks, an auth header, token refresh and
 * token-expiry handling. It then installs a request interceptor that turns account-status result
 * codes into a blocking dialog, and finally registers the image loader used by the image selector.
 * Image paths go through ImageUtils when they are http or https URLs and through Glide otherwise.
 */
package com.belvaro.driver.application;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.dialog.AppExceptionDialog;
import com.belvaro.driver.dialog.AppExceptionWaitDialog;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.SupportEngine;
import com.belvaro.support.engine.base.BaseApplication;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.net.LoadingListener;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.interceptor.RequestInterceptor;
import com.belvaro.support.engine.retrofit.interceptor.RetrofitNetListener;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class NfsApplication extends BaseApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if called before the application's
     * onCreate has run.
     */
    public static NfsApplication instance;
    /**
     * Kept together with appExceptionWaitDialog so onFail can check whether either dialog is
     * already on screen before showing another.
     */
    public AppExceptionDialog appExceptionDialog;
    public AppExceptionWaitDialog appExceptionWaitDialog;


    public static void loadImage(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            ImageUtils.showImage(context, path, imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }

    public static NfsApplication getInstance() {
        return instance;
    }

    public final void initImageSelector() {
        // Adapts loadImage to the selector library's ImageLoader, so picked images use the same
        // http-versus-local routing.
        ImageLoader imageloader = (context, path, imageView) -> loadImage(context, path, imageView);
        ISNav.getInstance().init(imageloader);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SupportEngine.Builder builder = new SupportEngine.Builder();
        builder.context(this)
                .baseUrl(Constants.baseUrl)
                .loadingListener(new LoadingListener() {
                    @Override
                    public void hideLoading() {
                        LoadingDialog.hide();
                    }

                    @Override
                    public void showLoading(Activity activity) {
                        LoadingDialog.show(activity);
                    }
                })
                .header(new RetrofitNetListener() {
                    @Override
                    public Map<String, String> generateHeaderMap(String url) {
                        // Every request URL passes through here and is logged before headers are
                        // built.
                        LogUtils.i(url);
                        Map<String, String> headers = new HashMap<>();
                        String token = UserUtils.getToken();
                        // No header is added when there is no token or for the refresh endpoint,
                        // so the refresh call goes out without the bearer token; otherwise a token
                        // "abc" is sent as Constants.bearerPre followed by "abc" under the
                        // Constants.token key.
                        if (!TextUtils.isEmpty(token) && !url.contains("accounts/accessToken/refresh")) {
                            headers.put(Constants.token, Constants.bearerPre + token);
                        }
                        return headers;
                    }

                    @Override
                    public <T> void refreshToken(Call<T> call, ResponseListener<T> listener) {
                        // Token refresh is delegated to UserUtils with the failed call and its
                        // listener.
                        UserUtils.refreshToken(call, listener);
                    }

                    @Override
                    public void tokenInvalidation(String message) {
                        // Shows the message on the current top activity, and confirming the alert
                        // opens the login screen.
                        DialogUtils.alertSure(ActivityUtils.getTopActivity(), null, message,
                                (dialog, which) -> {
                                    AppUtils.lunchLogin(ActivityUtils.getTopActivity());
                                });
                    }

                    @Override
                    public boolean ignoreHttps() {
                        // Returning false means the engine is not asked to skip HTTPS checks.
                        return false;
                    }
                });
        SupportEngine.init(builder);

        RetrofitHelperUtils.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public List<String> excludeMethod() {
                // Paths in this list are excluded from the interceptor; a fresh list is built on
                // each call.
                List<String> excludeMethod = new ArrayList<>();
                excludeMethod.add("accounts/logout");
                excludeMethod.add("accounts/driver/register");
                return excludeMethod;
            }

            @Override
            public boolean onFail(String code, String message) {
                if (HttpResultCode.QUALIFICATION_AUTH_IN.getCode().equals(code)) {
                    // If either dialog is already showing the new failure is absorbed, so several
                    // requests failing together open only one dialog.
                    if (appExceptionWaitDialog != null && appExceptionWaitDialog.isShowing()) {
                        return true;
                    }
                    if (appExceptionDialog != null && appExceptionDialog.isShowing()) {
                        return true;
                    }
                    // Only one dialog is opened, on whichever activity is on top at the time.
                    appExceptionWaitDialog = AppExceptionWaitDialog.getInstance(ActivityUtils.getTopActivity());
                    appExceptionWaitDialog.show();
                    return true;
                } else if (HttpResultCode.QUALIFICATION_AUTH_NO.getCode().equals(code) ||
                        HttpResultCode.QUALIFICATION_AUTH_FAIL.getCode().equals(code) ||
                        HttpResultCode.USER_DELETED.getCode().equals(code) ||
                        HttpResultCode.USER_STATUS_STOP.getCode().equals(code)
                ) {
                    if (appExceptionDialog != null && appExceptionDialog.isShowing()) {
                        return true;
                    }
                    if (appExceptionWaitDialog != null && appExceptionWaitDialog.isShowing()) {
                        return true;
                    }
                    // The exception dialog gets the code and message so it can reflect which of
                    // the four statuses caused it.
                    appExceptionDialog = AppExceptionDialog.getInstance(ActivityUtils.getTopActivity(), code, message);
                    appExceptionDialog.show();
                    return true;
                }
                return false;
            }
        });

        // Runs after the engine setup, as the last step of onCreate.
        initImageSelector();
    }
}
