/*
 * Routes WebView file-chooser requests to the hosting activity's image picker and can auto-grant
 * geolocation prompts. The legacy openFileChooser overloads and onShowFileChooser both store the
 * WebView's callback in a field. They then request camera and storage permission and ask the
 * activity to show its picker, passing resetFileCallbacks as the hook that answers the WebView
 * with null. Only one pending callback of each kind is kept, so a new request replaces the stored
 * one. The remaining overrides log page progress or keep the platform defaults.
 */
package com.belvaro.support.ui.web;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.ui.base.BasePickImageActivity;
import com.belvaro.support.ui.utils.PermissionUtil;

import java.util.Set;

public class FkhWebChromeClient extends WebChromeClient {

    public static final int REQUEST_PICK_IMAGE = 1000;
    public static final int REQUEST_LOCATION = 1001;
    /**
     * Pending single-URI callback from the legacy openFileChooser path; null while no pick is
     * outstanding.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; resetFileCallbacks answers this one first
     * when both are set.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public BasePickImageActivity activity;
    /**
     * When true, every geolocation prompt is granted and remembered; it stays false with the
     * one-argument constructor.
     */
    public boolean geolocationAllowed=false;

    public FkhWebChromeClient(BasePickImageActivity activity) {
        this.activity = activity;
    }

    public FkhWebChromeClient(BasePickImageActivity activity, boolean geolocationAllowed) {
        this.activity = activity;
        this.geolocationAllowed = geolocationAllowed;
    }

    /**
     * Hands null to the pending callback so the WebView stops waiting, then drops the reference.
     * If both callbacks are set, only the multi-URI one is answered. The WebView will not open
     * another chooser until the previous callback has received a value.
     */
    public void resetFileCallbacks() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * The callback is stored before the asynchronous permission request so the picker result can
     * find it later. The picker is shown whatever allGranted says.
     */
    public final void requestPickImage(BasePickImageActivity context, ValueCallback<Uri> callback) {
        this.uploadMessage = callback;
        PermissionUtil.applyCameraAndFileStorePermission(context, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted, Set<String> noGrantedList) {
                context.showPickImage(FkhWebChromeClient.this::resetFileCallbacks);
            }
        });
    }

    /**
     * Same flow as requestPickImage, but for the array callback used by onShowFileChooser.
     */
    public final void requestPickImages(BasePickImageActivity context, ValueCallback<Uri[]> callback) {
        this.uploadMessageAboveL = callback;
        PermissionUtil.applyCameraAndFileStorePermission(context, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted, Set<String> noGrantedList) {
                context.showPickImage(FkhWebChromeClient.this::resetFileCallbacks);
            }
        });
    }


    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        requestPickImage(activity, valueCallback);
    }

    /**
     * acceptType and capture are ignored, so every legacy request goes to the image picker.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        requestPickImage(activity, valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        requestPickImage(activity, valueCallback);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        requestPickImages(activity, filePathCallback);
        // Returning true tells the WebView this client owns filePathCallback and will answer it,
        // either through the picker or through resetFileCallbacks.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (geolocationAllowed){
            // Arguments are the origin, allow = true and retain = true, so the grant is kept for
            // later prompts from the same origin.
            callback.invoke(origin, true, true);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);

    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        try {
            // Progress runs from 0 to 100 and is only logged under the "h5" tag; the activity's
            // progress bar is driven by its WebViewClient instead.
            Log.i("h5", "newProgress:"+newProgress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
