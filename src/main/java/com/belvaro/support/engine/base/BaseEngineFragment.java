/*
 * Fragment counterpart of the activity base: it sends Retrofit calls through RetrofitHelperUtils
 * with a wrapper that hides loading and forwards results, tracks each call, and cancels the
 * remaining ones in onDestroy. Unlike the activity version, it passes true as the helper's first
 * argument and has no onComplete override. An exception thrown while handling success is turned
 * into onFail with the app error code.
 */
package com.belvaro.support.engine.base;

import androidx.fragment.app.Fragment;

import com.belvaro.support.engine.net.HttpStatus;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseEngineFragment extends Fragment{

    /**
     * One entry per dispatched request, cleared only in onDestroy.
     */
    public List<Call> calls = new ArrayList<Call>();

     public abstract void showLoading();

     public abstract void hideLoading();

    /**
     * Override to return true and make every sendRequest return the call unsent, without loading
     * or tracking.
     */
    public boolean requestDisallowInterceptNetRequest() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in the activity, any call not already canceled is canceled, including executed ones.
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();

    }

    public <T> Call<T> sendRequest(final Call<T> call, final ResponseListener<T> listener) {
        return sendRequest(false, call, listener);
    }

    public <T> Call<T> sendSilentRequest(final Call<T> call, final ResponseListener<T> listener) {
        return  sendRequest(true, call, listener);
    }

    /**
     * hideLoading runs on success and on failure, even when silent skipped showLoading.
     */
    public <T> Call<T> sendRequest(boolean silent, final Call<T> call, final ResponseListener<T> listener) {
        // Checked before showLoading, so a blocked request leaves the indicator untouched.
        if (requestDisallowInterceptNetRequest()) {
            return call;
        }

        if(!silent){
            showLoading();
        }

        RetrofitHelperUtils.sendRequest(true, call, new ResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                // If hideLoading or the caller's onSuccess throws, the caller receives onFail with
                // the app error code and the exception message, possibly after part of onSuccess
                // has run.
                try {
                    hideLoading();
                    listener.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(HttpStatus.APP_ERROR.toStringCode(), e.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String message) {
                // A throw here produces a second onFail call with the original code but the
                // exception's message; if that call throws too, the exception propagates.
                try {
                    hideLoading();
                    listener.onFail(errCode, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(errCode, e.getMessage());
                }
            }
        }.setAutoToastError(listener.isAutoToastError()));
        // Tracked after dispatch so onDestroy can cancel it.
        calls.add(call);
        return call;
    }
}
