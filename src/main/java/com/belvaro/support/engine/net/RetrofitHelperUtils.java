/*
 * Sends Retrofit calls through RetrofitHelper and adds a loading indicator, token handling and
 * error toasts around the caller's ResponseListener. The sendRequest overloads fill in defaults
 * and end in the five-argument method. That method may show loading, then wraps the caller's
 * listener in one that hides loading on completion and sorts each failure or response. Two
 * process-wide static hooks, set through the setters, are read on every request: the
 * LoadingListener that draws the indicator and the RequestInterceptor that may take over business
 * errors.
 */
package com.belvaro.support.engine.net;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.retrofit.interceptor.RequestInterceptor;

import java.util.List;

import retrofit2.Call;

public class RetrofitHelperUtils {

    /**
     * Global hook; when its onFail returns true for an error code, the error toast is closed
     * instead of shown.
     */
    public static RequestInterceptor requestInterceptor;

    public static LoadingListener loadingListener;

    public static RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public static LoadingListener getLoadingListener() {
        return loadingListener;
    }

    public static boolean checkExcludeInterceptor(List<String> excludeInterceptorUrls, String originUrl) {
        for (String excludeInterceptorUrl : excludeInterceptorUrls) {
            if (originUrl.contains(excludeInterceptorUrl) || excludeInterceptorUrl.contains(originUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loading stays enabled but no activity is passed, so showLoading is skipped while hideLoading
     * still runs on completion if a listener is set.
     */
    public static <T> void sendRequest(Call<T> call, ResponseListener<T> responseListener) {
        sendRequest(false, null, call, responseListener);
    }

    public static void setLoadingListener(LoadingListener loadingListener) {
        RetrofitHelperUtils.loadingListener = loadingListener;
    }

    public static void setRequestInterceptor(RequestInterceptor requestInterceptor) {
        RetrofitHelperUtils.requestInterceptor = requestInterceptor;
    }

    public static <T> void sendRequest(boolean disableLoading, Call<T> call, ResponseListener<T> responseListener) {
        sendRequest(disableLoading, null, call, responseListener);
    }

    public static <T> void sendRequest(Activity activity, Call<T> call, ResponseListener<T> responseListener) {
        sendRequest(false, activity, call, responseListener);
    }

    public static <T> void sendRequest(boolean disableLoading, Activity activity, Call<T> call, ResponseListener<T> responseListener) {
        sendRequest(disableLoading, activity, call, responseListener, false);
    }


    /**
     * 发送http请求
     *
     * @param disableLoading   禁用显示加载对话框
     * @param call             请求call
     * @param responseListener 监听
     */
    public static <T> void sendRequest(boolean disableLoading, Activity activity, Call<T> call,
                                       ResponseListener<T> responseListener, boolean disableRefreshToken) {
        //开始请求显示对话框，结束隐藏对话框
        if (!disableLoading) {
            // The indicator needs both a registered listener and an activity to attach to.
            if(getLoadingListener() != null && activity != null) {
                getLoadingListener().showLoading(activity);
            }
        }

        // The caller's listener is only reached through this wrapper, which RetrofitHelper drives
        // with transport results.
        RetrofitHelper.sendRequest(call, new ResponseListener<T>() {
            @Override
            public void onComplete() {
                super.onComplete();
                //隐藏对话框
                if (!disableLoading) {
                    if(getLoadingListener() != null) {
                        getLoadingListener().hideLoading();
                    }
                }
                if (responseListener != null) {
                    responseListener.onComplete();
                }
            }

            @Override
            public void onFail(String code, String message) {
                try {
                    // HTTP 401: unless refresh is disabled, the call and listener go to the
                    // header's refreshToken instead of a failure callback, so the caller hears
                    // nothing further from this path.
                    if (String.valueOf(HttpStatus.UNAUTHORIZED.value()).equals(code)) {//token已经失效了
                        if (disableRefreshToken) {//禁用刷新Token
                            responseListener.onFail(code, message);
                            if (responseListener.isAutoToastError()) {
                                ToastUtils.showError(message);
                            }
                        } else {
                            RetrofitHelper.getInstance().getHeader().refreshToken(call, responseListener);
                        }
                    } else {
                        responseListener.onFail(code, message);
                        if (responseListener.isAutoToastError()) {
                            ToastUtils.showError(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the failure becomes an APP_ERROR failure with
                    // the exception's message.
                    e.printStackTrace();
                    responseListener.onFail(HttpStatus.APP_ERROR.toStringCode(), e.getMessage());
                    if (responseListener.isAutoToastError()) {
                        ToastUtils.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(T result) {
                try {
                    // Only BaseResp bodies are inspected; the body's own code, not the HTTP
                    // status, decides the branch, and any other type is passed to onSuccess as is.
                    if (result instanceof BaseResp) {
                        BaseResp baseResp = ((BaseResp) result);
                        String code = baseResp.code;
                        String message = baseResp.message;
                        if (HttpResultCode.REQUEST_SUCCESS.getCode().equals(code) || HttpResultCode.REQUEST_OK.getCode().equals(code)) {
                            responseListener.onSuccess(result);
                        } else if (HttpResultCode.REFRESH_TOKEN_TIMEOUT.getCode().equals(code)
                                || HttpResultCode.TOKEN_INVALID.getCode().equals(code)
                                || HttpResultCode.USER_INVALID.getCode().equals(code)) {//token已经失效了
                            // An expired refresh token, invalid token or invalid user ends the
                            // session through tokenInvalidation; the caller's listener gets
                            // neither success nor failure.
                            RetrofitHelper.getInstance().getHeader().tokenInvalidation(message);
                        } else if (HttpResultCode.TOKEN_TIMEOUT.getCode().equals(code)) {
                            // A timed-out access token is handled like HTTP 401: it is passed to
                            // refreshToken, or failed when refresh is disabled.
                            if (disableRefreshToken) {//禁用刷新Token
                                responseListener.onFail(code, message);
                                if (responseListener.isAutoToastError()) {
                                    ToastUtils.showError(message);
                                }
                            } else {
                                RetrofitHelper.getInstance().getHeader().refreshToken(call, responseListener);
                            }
                        } else {
                            // Other business codes fail first, then the interceptor gets a chance
                            // to claim the error; a true result closes any toast, otherwise the
                            // listener's auto-toast setting applies.
                            responseListener.onFail(code, message);
                            if (getRequestInterceptor() != null && getRequestInterceptor().onFail(code, message)) {
                                ToastUtils.closeToast();//取消错误提示
                            } else {
                                if (responseListener.isAutoToastError()) {
                                    ToastUtils.showError(message);
                                }
                            }
                        }
                    } else {
                        responseListener.onSuccess(result);
                    }
                } catch (Exception e) {
                    // Exceptions thrown in success handling, including those from the caller's
                    // onSuccess, become an APP_ERROR failure.
                    e.printStackTrace();
                    responseListener.onFail(HttpStatus.APP_ERROR.toStringCode(), e.getMessage());
                    if (responseListener.isAutoToastError()) {
                        ToastUtils.showError(e.getMessage());
                    }
                }
            }
        });
    }
}
