/*
 * Abstract base activity whose sendRequest override passes the silent flag, call and listener
 * unchanged to BaseActivity.
 */
package com.belvaro.driver.base;

import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.ui.base.BaseActivity;

import retrofit2.Call;

public abstract  class FkhBaseActivity extends BaseActivity {

    @Override
    public <T> Call<T> sendRequest(boolean silent, Call<T> call, ResponseListener<T> listener) {
        return super.sendRequest(silent, call, listener);
    }
}
