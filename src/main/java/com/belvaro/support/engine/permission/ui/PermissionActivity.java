/*
 * Static apply settles a request without UI where it can: a missing object or id fails, an empty
 * list succeeds, and permissions that all pass the callback's pre-check succeed. Below
 * Marshmallow, apply reports the current status directly instead. Otherwise it stores the callback
 * in PermissionManager under the requestId and launches this activity with the object as an extra.
 * onCreate makes the system bars transparent and hands the permissions to PermissionHelper. The
 * handlers tagged with REQUEST_CODE then broadcast the outcome, call the stored callback, remove
 * it and finish without animation.
 */
package com.belvaro.support.engine.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.support.engine.permission.PermissionManager;
import com.belvaro.support.engine.permission.annotations.PermissionDenied;
import com.belvaro.support.engine.permission.annotations.PermissionGranted;
import com.belvaro.support.engine.permission.annotations.PermissionStatistics;
import com.belvaro.support.engine.permission.core.PermissionHelper;
import com.belvaro.support.engine.permission.domain.PermissionObject;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.permission.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请启动页
 *
 */
public class PermissionActivity extends Activity {
    /**
     * Passed to PermissionHelper and repeated in the handler annotations, which ties this request
     * to those handlers.
     */
    public static final int REQUEST_CODE = 0;// 权限申请的 requestCode;
    public PermissionObject permissionObject;//保存权限申请的信息对象

    /**
     * 启动权限申请操作
     * @param cleanTask 启动权限申请页面时是否清空任务栈
     * @param permissionObject 权限申请信息对象
     */
    public static void apply(Context context, boolean cleanTask, PermissionObject permissionObject,IPermissionCallback callback) {
        // Every early exit calls statisticsPermission before onPermissionResult, so callers always
        // see statistics first.
        if(permissionObject == null || TextUtils.isEmpty(permissionObject.getRequestId())){
            showToast(context,"申请动态权限，缺少参数！");
            if(callback != null){
                callback.statisticsPermission(new HashSet<>(),new HashSet<>());
                callback.onPermissionResult(false,new HashSet<>());
            }
            return;
        }
        // Nothing to request counts as fully granted, with an empty set.
        if(isArrayEmpty(permissionObject.getPermissions())){
            if(callback != null){
                callback.statisticsPermission(new HashSet<>(),new HashSet<>());
                callback.onPermissionResult(true,new HashSet<>());
            }
            return;
        }
        //6.0 及以上系统动态申请权限，以下系统直接检查权限状态
        if(Utils.isOverMarshmallow()) {
            //权限已全部通过时直接回调
            if(callback != null && callback.preCheckPermission(context, permissionObject.getPermissions())){
                // All requested permissions already pass, so the granted set is the whole request
                // and the denied set is empty.
                Set<String> set = new HashSet<>(Arrays.asList(permissionObject.getPermissions()));
                callback.statisticsPermission(new HashSet<>(),set);
                callback.onPermissionResult(true,set);
                return;
            }

            // Must happen before startActivity, because the launched activity finds the callback
            // only by this requestId.
            PermissionManager.instance.setCallback(permissionObject.getRequestId(),callback);
            Intent intent;
            // With cleanTask the existing task is cleared; otherwise NO_HISTORY keeps this page
            // off the back stack. NEW_TASK lets a non-Activity context start it.
            if(cleanTask){
                intent = new Intent(context,PermissionActivity.class).putExtra("PermissionObject",permissionObject).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            }else{
                intent = new Intent(context,PermissionActivity.class).putExtra("PermissionObject",permissionObject).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else{
            if(callback != null){
                Set<String> denied = new HashSet<>();
                Set<String> granted = new HashSet<>();
                // For a non-Activity context both sets stay empty, so the result is true with an
                // empty set.
                if(context instanceof Activity){
                    Utils.findDeniedPermissions((Activity) context,denied, granted,permissionObject.getPermissions());
                }
                callback.statisticsPermission(denied,granted);
                // Example: request {A, B} with only B denied gives statisticsPermission({B}, {A}),
                // then onPermissionResult(false, {B}).
                if(denied.isEmpty()){
                    callback.onPermissionResult(true,granted);
                }else{
                    callback.onPermissionResult(false,denied);
                }
            }
        }

    }

    /**
     * 启动权限申请操作
     * @param permissionObject 权限申请信息对象
     */
    public static void apply(Context context, PermissionObject permissionObject,IPermissionCallback callback) {
        apply(context,false, permissionObject,callback);
    }

    /**
     * 设置透明的系统栏后发起权限申请
     *
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window =getWindow();
        // 状态栏和导航栏透明，内容延伸到系统栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        handlePermissionRequest();
    }

    public final void handlePermissionRequest(){
        // This is a deserialized copy of the caller's object, but it carries the same requestId
        // string, so the lookup still matches.
        permissionObject = (PermissionObject)getIntent().getSerializableExtra("PermissionObject");
        if(permissionObject == null){
            showToast(this,"申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        if(TextUtils.isEmpty(permissionObject.getRequestId())){
            showToast(this,"申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        // Here the stored callback is removed without being called.
        if(isArrayEmpty(permissionObject.getPermissions())){
            PermissionManager.instance.removeCallback(permissionObject.getRequestId());
            showToast(this,"申请动态权限，缺少参数！");
            callFinish();
            return;
        }
        // Starts the system request; results come back through onRequestPermissionsResult.
        PermissionHelper.with(this).addRequestCode(REQUEST_CODE).permissions(permissionObject.getPermissions()).request();
    }

    @PermissionGranted(requestCode = REQUEST_CODE)
    public final void onPermissionGranted(Set<String> granted){
        // The set is copied into a HashSet so it can be stored as a Serializable extra.
        sendBroadcast(new Intent("com.tools.permission.status.checked").putExtra("permissionSet",new HashSet<>(granted)).putExtra("status",true));
        // Fetch, then remove, so the callback runs at most once and does not stay in
        // PermissionManager.
        IPermissionCallback callback = PermissionManager.instance.getCallback(permissionObject.getRequestId());
        PermissionManager.instance.removeCallback(permissionObject.getRequestId());
        if(callback != null){
            callback.onPermissionResult(true,granted);
        }
        setResult(Activity.RESULT_OK);
        callFinish();
    }

    public void callFinish() {
        finish();
        // Passing 0, 0 after finish() suppresses the closing animation.
        overridePendingTransition(0, 0);
    }
    @PermissionDenied(requestCode = REQUEST_CODE)
    public final void onPermissionDenied(Set<String> denied){
        // The failure text is shown only on denial, and only when it is set.
        if(!TextUtils.isEmpty(permissionObject.getFailureResponse())){
            showToast(this,permissionObject.getFailureResponse());
        }
        sendBroadcast(new Intent("com.tools.permission.status.checked").putExtra("permissionSet",new HashSet<>(denied)).putExtra("status",false));
        IPermissionCallback callback = PermissionManager.instance.getCallback(permissionObject.getRequestId());
        PermissionManager.instance.removeCallback(permissionObject.getRequestId());
        if(callback != null){
            callback.onPermissionResult(false,denied);
        }
        setResult(Activity.RESULT_CANCELED);
        callFinish();
    }
    @PermissionStatistics(requestCode = REQUEST_CODE)
    public void statisticsPermission(Set<String> denied,Set<String> granted){
        // Unlike the granted and denied handlers, this does not remove the callback, so those
        // handlers can still find it.
        IPermissionCallback callback = PermissionManager.instance.getCallback(permissionObject.getRequestId());
        if(callback != null){
            callback.statisticsPermission(denied,granted);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionHelper, which works out the granted and denied
        // sets.
        PermissionHelper.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
    }
    public static void showToast(Context context, String message){
        // Shows the message through ToastUtils without using the context.
        ToastUtils.showMessage(message);
    }
    public static <T> boolean isArrayEmpty(T[] array) {
        // Null and zero-length arrays both count as empty.
        return array == null || array.length == 0;
    }
}
