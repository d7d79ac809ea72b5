/*
 * Listener for callers that handle only success; failures are silently ignored.
 */
package com.belvaro.support.engine.retrofit;

public abstract class ResponseOkListener<T> extends ResponseListener<T> {
    @Override
    public abstract void onSuccess(T data);

    @Override
    public void onFail(String errCode, String errMsg) {

    }
}
