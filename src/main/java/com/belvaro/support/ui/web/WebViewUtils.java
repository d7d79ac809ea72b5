/*
 * Static entry points that open NativeWebActivity, plus helpers to clear WebView storage and
 * register the JavaScript bridge. Every goWeb and goWebForResult overload fills in defaults (no
 * title, immersion off, no parameters, no right menu) and funnels into one full overload, which
 * calls buildIntent. buildIntent writes the extras the activity reads. goWebForResult starts the
 * activity for a result, so a page that calls the bridge's close with "success" delivers RESULT_OK
 * to the caller under the given requestCode.
 */
package com.belvaro.support.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppCacheUtils;
import com.blankj.utilcode.util.FileUtils;
import com.belvaro.support.engine.utils.StringUtils;

import java.util.HashMap;

public class WebViewUtils {


    public static String h5Prefix = "";

    /**
     * 设置h5地址前缀
     */
    public static void setH5Prefix(String prefix) {
        h5Prefix = prefix;
    }


    /**
     * Title and right menu are added only when present, so the activity falls back to its
     * defaults. url and immersion are always written, even when url is null. params travels as a
     * Serializable HashMap under WEB_URL_PARAM_KEY.
     */
    public static Intent buildIntent(Context context, String title, boolean immersion, String url, HashMap<String, String> params, RightMenu rightMenu) {
        Intent intent = new Intent(context, NativeWebActivity.class);
        if (StringUtils.isNotEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (rightMenu!=null){
            intent.putExtra("rightMenus", rightMenu);
        }
        intent.putExtra("immersion", immersion);
        intent.putExtra("url", url);
        if (params!=null){
            intent.putExtra(NativeWebActivity.WEB_URL_PARAM_KEY, params);
        }

        return intent;
    }

    /****************
     * 跳转H5到 NativeWebActivity
     ****************/
    public static void goWeb(Context context, String title, boolean immersion, String url) {
        goWeb(context, title, immersion, url, null, null);
    }

    public static void goWeb(Context context, String url) {
        // Delegates with a null title, which then flows through the three-argument overload with
        // immersion off.
        goWeb(context, null, url);
    }

    public static void goWeb(Context context, String title, String url) {
            goWeb(context,title,false,url,null,null);
    }


    public static void goWeb(Context context, String title, String url, RightMenu rightMenu) {
        goWeb(context,title,false,url,null,rightMenu);
    }



    public static void goWeb(Context context, String title, String url, HashMap<String, String> params) {
        goWeb(context,title,false,url,params,null);
    }


    public static void goWeb(Context context, String title, String url, HashMap<String, String> params, RightMenu rightMenu) {
        goWeb(context,title,false,url,params,rightMenu);
    }

    public static void goWeb(Context context, String title, boolean immersion, String url, HashMap<String, String> params, RightMenu rightMenu) {
        // All goWeb overloads end here, so any new extra should be added in buildIntent to reach
        // both goWeb and goWebForResult.
        Intent intent = buildIntent(context, title, immersion, url, params, rightMenu);
        context.startActivity(intent);
    }

    public static void goWebForResult(Activity activity, int requestCode, String url) {
        goWebForResult(activity, requestCode, null, url);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, String url) {
        goWebForResult(activity,requestCode,title,false,url,null,null);
    }



    public static void goWebForResult(Activity activity, int requestCode, String title, String url, HashMap<String, String> params) {
        goWebForResult(activity,requestCode,title,false,url,params,null);
    }


    public static void goWebForResult(Activity activity, int requestCode, String title, String url, HashMap<String, String> params, RightMenu rightMenu) {
        goWebForResult(activity,requestCode,title,false,url,params,rightMenu);
    }
    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url) {
        goWebForResult(activity,requestCode,title,immersion,url,null,null);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url, HashMap<String, String> params) {
        goWebForResult(activity,requestCode,title,immersion,url,params,null);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url, HashMap<String, String> params, RightMenu rightMenu) {
        Intent intent = buildIntent(activity, title, immersion, url, params, rightMenu);
        // The result set by the bridge's closeWeb arrives in the caller's onActivityResult with
        // this requestCode.
        activity.startActivityForResult(intent,requestCode);
    }

    public static void clearCache(Context context){
        // Deletes all Web Storage data for every origin, then empties the same "web" cache folder
        // that NativeWebActivity uses for its databases.
        android.webkit.WebStorage.getInstance().deleteAllData();
        String dir = AppCacheUtils.getExternalCacheDir(context)+"/web";
        if (StringUtils.isNotEmpty(dir)){
            FileUtils.deleteAllInDir(dir);
        }
    }


    /**
     * 设置bridge
     */
    public static void setJsBridge(Context context, WebView webView) {
        // "nativeBridge" becomes the JavaScript global name; each call creates a new bridge bound
        // to the given context and WebView.
        webView.addJavascriptInterface(new NativeBridgeJsInterface(context, webView), "nativeBridge");
    }




}
