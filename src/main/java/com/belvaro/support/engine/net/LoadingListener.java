/*
 * Shows a loading indicator over an activity and hides it again.
 */
package com.belvaro.support.engine.net;

import android.app.Activity;

public interface LoadingListener {

    public void showLoading(Activity activity);

    public void hideLoading();

}
