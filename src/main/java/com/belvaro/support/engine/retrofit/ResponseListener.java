/*
 * Base callback for one request: exactly one of onSuccess or onFail follows onComplete.
 */
package com.belvaro.support.engine.retrofit;

public abstract class ResponseListener<T> {
    /** 是否自动显示错误信息 */
    public boolean autoToastError = true;

    public boolean isAutoToastError() {
        return autoToastError;
    }

    /**
     * Returns this, so the flag can be set inline while passing a new listener.
     */
    public ResponseListener<T> setAutoToastError(boolean autoToastError) {
        this.autoToastError = autoToastError;
        return this;
    }

    public abstract void onSuccess(T data);

    public void onComplete(){}

    public abstract void onFail(String errCode, String errMsg);
}
