/*
 * Hooks stored through RetrofitHelper.setHeader: token refresh for a call and listener, header
 * building from an old token, an HTTPS flag and token-loss notice.
 */
package com.belvaro.support.engine.retrofit.interceptor;

import com.belvaro.support.engine.retrofit.ResponseListener;

import java.util.Map;

import retrofit2.Call;

public interface RetrofitNetListener {

    public <T> void refreshToken(Call<T> call, ResponseListener<T> responseListener);

    public Map<String, String> generateHeaderMap(String oldToken);

    public boolean ignoreHttps();

    public void tokenInvalidation(String errMsg);
}
