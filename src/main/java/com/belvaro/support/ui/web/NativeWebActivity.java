/*
 * Hosts a web page in a WebView, opened by WebViewUtils, reading the title, url, immersion flag
 * and extra query parameters from the Intent. onCreate reads the immersion flag and the parameters
 * before super.onCreate, so both are set before any base-class setup runs. initView configures
 * WebSettings and installs a WebViewClient that hides the progress bar when a page ends or fails.
 * It also installs a FkhWebChromeClient for file picking and titles, plus the JavaScript bridge,
 * then loads the URL, after a location permission request when geolocation is enabled. The back
 * key and the title bar's left button both walk back through web history before finishing.
 */
package com.belvaro.support.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppCacheUtils;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.base.BasePickImageActivity;
import com.belvaro.support.ui.utils.PermissionUtil;
import com.belvaro.support.ui.widget.TitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NativeWebActivity extends BasePickImageActivity {

    public WebView webView;
    public TitleView titleView;
    public ProgressBar progressBar;
    /**
     * Kept in a field so the activity's code can reach the client's pending file callbacks.
     */
    public FkhWebChromeClient webChromeClient;
    /**
     * Selects the immersive layout and a transparent title bar; set from the "immersion" extra in
     * onCreate.
     */
    protected boolean mImmersion=false;
    /**
     * Intent extra key for the HashMap of query parameters that appendUrlParams adds to the URL.
     */
    public static final String WEB_URL_PARAM_KEY = "web_url_params";


    @Override
    public int getLayout() {
        return mImmersion?R.layout.activity_web_native_immersion:R.layout.activity_web_native;
    }

    public void hideLoading(){
        progressBar.setVisibility(View.GONE);
    }

    public String getUrl(){
        // The raw "url" extra; only a non-empty value gets the extra parameters appended.
        String url = getIntent().getStringExtra("url");
        Log.i("fkh", url);
        if (StringUtils.isNotEmpty(url)){
            url = appendUrlParams(url);

        }
        Log.i("fkh", "fixed url:="+url);

        return url;
    }


    public void initView() {
        titleView = findViewById(R.id.titlebar);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.loading_pb);
        // A non-empty title here also stops onReceivedTitle from replacing it with the page's own
        // title.
        title = getIntent().getStringExtra("title");

        titleView.setTitleText(title);
        if (mImmersion){
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        settings.setSavePassword(false);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // Mixed-content mode needs API 21, so a secure page can't load plain-http resources on
        // newer devices.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //不允许 https 页面加载 http 内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (currentApiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setBlockNetworkImage(false);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);

        settings.setGeolocationEnabled(isGeolocationEnabled());
        // Geolocation and database data share the "web" folder under the external cache directory,
        // the same folder WebViewUtils.clearCache empties.
        String dir = AppCacheUtils.getExternalCacheDir(webView.getContext())+"/web";
        settings.setGeolocationDatabasePath(dir);

        settings.setDatabasePath(dir);

        // The bar stays visible until onPageFinished or one of the error callbacks hides it.
        showLoading();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("h5","onPageFinished:");
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("h5","onReceivedError:"+description);
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // super keeps the default handling of SSL errors, which cancels the load; the bar
                // is then hidden so it does not spin forever.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.i("h5","onReceivedSslError:"+sslError.toString());
                hideLoading();
            }
        });

        // Geolocation auto-grant follows isGeolocationEnabled, the same switch that decides
        // whether location permission is requested below.
        webView.setWebChromeClient(webChromeClient = new FkhWebChromeClient(this, isGeolocationEnabled()) {
            @Override
            public void onReceivedTitle(WebView webView, String pageTitle) {
                super.onReceivedTitle(webView, pageTitle);
                // A title from the Intent always wins. Page titles containing the fixed marker
                // text are also skipped, so the title bar keeps its current text.
                if(StringUtils.isNotEmpty(NativeWebActivity.this.title)){
                   return ;
                }
               if(StringUtils.isNotEmpty(pageTitle)) {
                   if (pageTitle.contains("协同平台")) {

                   } else {
                       if (titleView != null) {
                           titleView.setTitleText(pageTitle);
                       }
                   }
               }
            }
        });

        // The bridge is registered before loadUrl because injected objects are visible only to
        // pages loaded after the call.
        WebViewUtils.setJsBridge(this, webView);
        titleView.setLeftListener(view -> onLeftClick(view));

        // setOnScrollChangeListener on a View needs API 23.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            // Gated on isImmersive(), not on mImmersion.
            if (isImmersive()) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Past 50 px of vertical scroll, the title bar and status bar turn white;
                        // at 50 or less they go back to transparent. ImmersionBar is
                        // re-initialised on every scroll event, not only when crossing the
                        // threshold.
                        if (webView.getScrollY() > 50) {
                            titleView.setBackgroundColor(getResources().getColor(R.color.white));
                            ImmersionBar.with(NativeWebActivity.this)
                                    .statusBarColor(R.color.white)
                                    .titleBar(titleView)
                                    .statusBarDarkFont(true)
                                    .init();
                        } else {
                            titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            ImmersionBar.with(NativeWebActivity.this)
                                    .statusBarColor(R.color.transparent)
                                    .titleBar(titleView)
                                    .statusBarDarkFont(true)
                                    .init();
                        }
                    }
                });
            }
        }


        if(isGeolocationEnabled()) {
            // The URL is loaded only inside the permission callback, whether or not the permission
            // was granted, so the page never loads before the request ends.
            PermissionUtil.applyLocationPermission(getActivity(), new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean allGranted, Set<String> noGrantedList) {
                    webView.loadUrl(getUrl());
                }
            });
        }else{
            webView.loadUrl(getUrl());
        }

    }

    public boolean isGeolocationEnabled() {
        // Returns false, so geolocation settings, the auto-grant and the permission request stay
        // off unless a subclass overrides this.
        return false;
    }

    private void onLeftClick(View view) {
        goBackOrFinish();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Defaults to "" and is replaced from the Intent in initView.
     */
    public String title = "";
    /**
     * Null when the launcher passed no parameters; appendUrlParams then returns the URL unchanged.
     */
    public Map<String, String> urlParams = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mImmersion = getIntent().getBooleanExtra("immersion",false);
        // The cast relies on the extra having been put as a HashMap, which buildIntent does.
        urlParams = (HashMap<String, String>) getIntent().getSerializableExtra(WEB_URL_PARAM_KEY);

        super.onCreate(savedInstanceState);
        if (mImmersion) {
            ImmersionBar.with(this)
                    .titleBar(titleView)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void goBackOrFinish() {
        // webView is checked for null because this can be called before initView has run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The exact value "hide" hides the right side of the title bar; any other string is shown as
     * the right-hand text as is. This must run on the UI thread, which the bridge arranges.
     */
    public void showNativeRightMenus(String json) {
       if(titleView !=null){
           if(json.equals("hide")) {
               titleView.hideRight();
           }else{
               titleView.setRightText(json);
           }
       }
    }

    @Override
    public void onPickImagePath(String path) {

    }
    public final String appendUrlParams(String nUrl) {

        if (urlParams!=null&&!urlParams.isEmpty()){
            String split = "?";
            // The first separator is "&" when the URL already has a query, otherwise "?"; after
            // the first appended pair it is always "&".
            if(nUrl!=null&&nUrl.contains("?")){
                split = "&";
            }
            StringBuilder builder = new StringBuilder();
            for(Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (entry == null || StringUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                try {

                    if (!TextUtils.isEmpty(nUrl)) {
                        // 已在地址中带有的参数不再追加
                        Uri uri = Uri.parse(nUrl.replaceAll("#", "%23"));
                        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter(entry.getKey()))) {
                            continue;
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    continue;
                }

                builder.append(split);
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
                split = "&";
            }
            return nUrl + builder.toString();
        }

        // With no parameters, a null or empty URL becomes "" and anything else is returned
        // unchanged.
        return StringUtils.isNotEmpty(nUrl)?nUrl:"";
    }


}
