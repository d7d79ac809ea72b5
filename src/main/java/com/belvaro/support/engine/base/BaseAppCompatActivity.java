/*
 * Base activity that sends Retrofit calls through RetrofitHelperUtils. Each caller listener is
 * wrapped so the loading indicator is shown first and hidden on completion. Each dispatched call
 * is recorded in calls so onDestroy can cancel those not yet canceled. Subclasses supply
 * showLoading and hideLoading and may override requestDisallowInterceptNetRequest to turn every
 * send into a no-op. The okListener overload forwards only success and completion.
 */
package com.belvaro.support.engine.base;

import androidx.appcompat.app.AppCompatActivity;

import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Grows by one per dispatched request and is emptied only in onDestroy.
     */
    public List<Call> calls = new ArrayList<>();

     public abstract void showLoading();

     public abstract void hideLoading();

    /**
     * Returning true makes sendRequest return the call unsent, with no loading shown and no
     * tracking.
     */
    public boolean requestDisallowInterceptNetRequest() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Call call : calls) {
            // Every call not already canceled is canceled here, those still in flight included.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();

    }

    /**
     * Failures are swallowed here; okListener gets onSuccess and onComplete only.
     */
    public <T> Call<T> sendRequest(final Call<T> call, final ResponseOkListener<T> okListener) {
        sendRequest(call, new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                okListener.onSuccess(data);
            }

            @Override
            public void onFail(String errCode, String message) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                okListener.onComplete();
            }
        });
        return call;
    }

    /**
     * Silent only skips showLoading; tracking and completion handling stay the same.
     */
    public <T> Call<T> sendSilentRequest(final Call<T> call, final ResponseListener<T> listener) {
        return sendRequest(true, call, listener);
    }

    public <T> Call<T> sendRequest(final Call<T> call, final ResponseListener<T> listener) {
        return sendRequest(false, call, listener);
    }

    /**
     * hideLoading runs on completion even when silent skipped showLoading.
     */
    public <T> Call<T> sendRequest(boolean silent, final Call<T> call, final ResponseListener<T> listener) {
        // Checked first, so a blocked request never toggles the loading indicator.
        if(requestDisallowInterceptNetRequest()){
            return call;
        }

        if(!silent)
            showLoading();

        RetrofitHelperUtils.sendRequest(call, new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFail(String errCode, String message) {
                listener.onFail(errCode, message);
            }

            @Override
            public void onComplete() {
                // Keeps the base listener's completion handling before hiding the loading
                // indicator and notifying the caller.
                super.onComplete();
                hideLoading();
                listener.onComplete();
            }
        }.setAutoToastError(listener.isAutoToastError()));
        // Recorded after dispatch so onDestroy can cancel it.
        calls.add(call);
        return call;
    }
}
