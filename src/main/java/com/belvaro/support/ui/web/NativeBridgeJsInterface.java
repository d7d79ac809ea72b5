/*
 * Exposes JavaScript-callable methods to a page under the name that WebViewUtils.setJsBridge
 * registers. The WebView invokes these methods on a background thread, so each handler that
 * touches views or the activity reposts its work with webView.post or runOnUiThread. Replies go
 * back to the page as a javascript: URL that calls openJsCallBack with a JSON-encoded Result.
 * close and mapAppInstall need context to be an Activity, and showNativeRightMenus needs a
 * NativeWebActivity; otherwise the call does nothing.
 */
package com.belvaro.support.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.belvaro.support.engine.entity.Result;
import com.belvaro.support.engine.utils.StringUtils;

public class NativeBridgeJsInterface {


	/**
	 * The page must define a global function with this name, because every reply from
	 * callWebJsMethod calls it.
	 */
	public final String WebJsMethodKey = "openJsCallBack";

	public Context context;
	public WebView webView;

	public NativeBridgeJsInterface(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	@JavascriptInterface
	public void location(String jsonData) {
		System.out.println("location");
		System.out.println("xwbridgeJsInterface:params" + jsonData);


		webView.post(new Runnable() {
			@Override
			public void run() {
				onLocation();
			}
		});
	}

	public static void onLocation() {

	}

	@JavascriptInterface
	public void camera(String jsonData) {
		System.out.println("camera");
		System.out.println("xwbridgeJsInterface:params" + jsonData);
	}

	@JavascriptInterface
	public void close(String jsonData) {
		System.out.println("close");
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					closeWeb(jsonData);
				}
			});
		}
	}

	@JavascriptInterface
	public void mapAppInstall(String id) {
		System.out.println("mapAppInstall");
		System.out.println("xwbridgeJsInterface:params" + id);
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					checkMapApp(id);
				}
			});
		}
	}

	@JavascriptInterface
	public void message(String data) {
		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					sendUploadSuccess(data);
				}
			});
		}
	}

	@JavascriptInterface
	public void showNativeRightMenus(String json){
		if (context!= null&&context instanceof NativeWebActivity){
			((NativeWebActivity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					forwardRightMenus(json);
				}
			});

		}
	}

	private void forwardRightMenus(String json) {
		((NativeWebActivity)context).showNativeRightMenus(json);
	}

	/**
	 * 关闭web
	 */
	private void closeWeb(String jsonData) {
		// Three values close the screen: empty, "close" and "success". In those cases an ok Result
		// is sent to the page first. Any other value acts like a back press: for example, "back"
		// with history pops one page, and with no history it finishes the activity.
		if (StringUtils.isEmpty(jsonData) || jsonData.equals("close") || jsonData.equals("success")) {

			Result result = Result.ok("ok");


			// Only "success" sets RESULT_OK, which a caller that used goWebForResult receives in
			// onActivityResult. "close" and empty leave the default result.
			if ("success".equals(jsonData)) {
				((Activity)(context)).setResult(Activity.RESULT_OK);
			}
			callWebJsMethod(webView, WebJsMethodKey, GsonUtils.toJson(result));
			((Activity) (context)).finish();
		} else {

			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				((Activity) (context)).finish();
			}

		}
	}

	/**
	 * For example, jsMethod "openJsCallBack" with params a and b builds
	 * "javascript:openJsCallBack(" + the two entries joined by "," + ")". Passing an explicit null
	 * array yields an empty argument list. This must run on the UI thread because it calls
	 * loadUrl.
	 */
	public void callWebJsMethod(WebView webView, String jsMethod, String... params) {
		StringBuilder builder = new StringBuilder();
		builder.append("javascript:");
		builder.append(jsMethod);
		builder.append("(");
		if (params != null) {
			StringUtils.StringArrayBuilder objects = new StringUtils.StringArrayBuilder();
			for (String str : params) {
				objects.addString(str);
			}
			builder.append(objects.build(","));
		}
		builder.append(")");
		webView.loadUrl(builder.toString());
	}


	/**
	 * 判断地图app是否安装
	 */
	private void checkMapApp(String params) {
		// A missing or unknown mapName leaves installed false, so the page gets an ok Result
		// carrying false rather than an error.
		String mapName = JsonUtils.getString(params, "mapName");

		boolean installed = false;
		if ("tencent".equals(mapName)) {
			installed = AppUtils.isAppInstalled(context, "com.tencent.map");
		} else if ("autonavi".equals(mapName)) {
			installed = AppUtils.isAppInstalled(context, "com.autonavi.minimap");
		} else if ("baidu".equals(mapName)) {
			installed = AppUtils.isAppInstalled(context, "com.baidu.BaiduMap");
		}

		callWebJsMethod(webView, WebJsMethodKey, GsonUtils.toJson(Result.ok(installed)));
	}

	private void sendUploadSuccess(String params) {
		if (context != null) {
			String action = JsonUtils.getString(params, "action");
			// Only this exact action triggers a broadcast; any other action, or a null context,
			// does nothing. The Intent is sent with no action or extras set here.
			if ("bill:upload:success".equals(action)) {
				Intent intent = new Intent();
				context.sendBroadcast(intent);
			}
		}
	}

}
