/*
 * Gives AgentWeb a page layout that wraps a WebView in a pull-to-refresh container. The
 * constructor inflates the container, finds the WebView inside it by id, and sets a radar-style
 * header and theme colours. getLayout returns the container and getWebView the inner view, so both
 * come from the same inflated tree.
 */
package com.belvaro.support.ui.widget.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvaro.support.ui.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {
    public final SmartRefreshLayout refreshLayout;
    public WebView  webView;
    public WebLayout(Activity activity){
        // Inflated with a null root, so the view is not attached here and gets no parent layout
        // params until it is added elsewhere.
        refreshLayout = (SmartRefreshLayout)LayoutInflater.from(activity).inflate(R.layout.fragment_pulldown_web, null);
        webView = refreshLayout.findViewById(R.id.webView);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(webView.getContext()));
        setPrimaryColor(R.color.colorTheme);
    }

    @Override
    public @NonNull
    ViewGroup getLayout() {
        return refreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }



    public WebLayout setEnableRefresh(boolean enable)
    {
        refreshLayout.setEnableRefresh(enable);
        // Returns this so it can be chained after construction.
        return this;
    }


    public final void setPrimaryColor(int colorId)
    {
        // The given colour resource goes first and white second in the colour list.
        refreshLayout.setPrimaryColorsId(colorId,android.R.color.white);
    }
}
