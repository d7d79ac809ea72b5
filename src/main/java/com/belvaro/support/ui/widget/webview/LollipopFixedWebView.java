/*
 * A WebView whose constructors all pass the caller's context through getFixedContext before
 * handing it to the matching WebView constructor. Below API level 23 the view is therefore built
 * on a new context created from an empty Configuration. From 23 up it gets the caller's context
 * unchanged.
 */
package com.belvaro.support.ui.widget.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * The four-argument WebView super constructor only exists from API 21, which this annotation
     * records for lint.
     */
    @TargetApi(21)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Below API 23 the context is replaced by a fresh configuration context.
     */
    public static Context getFixedContext(Context context) {
        return isLollipopWebViewBug() ? context.createConfigurationContext(new Configuration()) : context;
    }

    public static boolean isLollipopWebViewBug() {
        // A plain SDK comparison: true on API 21 or 22, false on 23 and later.
        return Build.VERSION.SDK_INT < 23;
    }
}
