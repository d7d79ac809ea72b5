/*
 * Runs runtime permission requests for an Activity or a platform Fragment and reports the outcome
 * to its annotated handler methods. requestPermissions splits the requested names into denied and
 * granted sets and reports at once when nothing is denied. On Marshmallow or later it asks the
 * system only for the denied names, and that answer must be passed back through
 * onRequestPermissionsResult to dispatchResult. Every report runs the PermissionStatistics handler
 * first and then either the PermissionDenied or the PermissionGranted handler, each found by its
 * requestCode and invoked by reflection.
 */
package com.belvaro.support.engine.permission.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belvaro.support.engine.permission.annotations.PermissionDenied;
import com.belvaro.support.engine.permission.annotations.PermissionGranted;
import com.belvaro.support.engine.permission.annotations.PermissionStatistics;
import com.belvaro.support.engine.permission.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class PermissionHelper {

    /**
     * Fields filled by the fluent with/addRequestCode/permissions chain and read by request(); the
     * request code stays 0 when addRequestCode is never called.
     */
    public Object target;
    public int requestCode;
    public String[] permissionNames;

    public PermissionHelper(Object target) {
        this.target = target;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper with(Fragment fragment) {
        return new PermissionHelper(fragment);
    }

    public PermissionHelper addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper permissions(String... permissions) {
        this.permissionNames = permissions;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        // Uses whatever addRequestCode and permissions stored, so call both first.
        requestPermissions(target, requestCode, permissionNames);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        needPermission(activity, requestCode, new String[]{permission});
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Object object, int requestCode, String[] permissions) {
        // 需要检查的权限列表
        Set<String> deniedPermissions = new HashSet<String>();
        Set<String> grantedPermissions = new HashSet<String>();
        Activity activity = Utils.getActivity(object);

        // Fills the two sets from the requested names for the target's activity.
        Utils.findDeniedPermissions(activity, deniedPermissions, grantedPermissions, permissions);

        if (deniedPermissions.size() > 0) {// 判断是否需要动态申请权限

            // Only the denied names go to the system, so the later result covers just those, and
            // the granted set built here is not kept.
            if (Utils.isOverMarshmallow()) {// 动态申请权限
                // A target that is neither an Activity nor a Fragment makes no request, and no
                // handler runs on this path.
                if (object instanceof Activity) {
                    ((Activity) object).requestPermissions(deniedPermissions.toArray(
                            new String[deniedPermissions.size()]), requestCode);
                } else if (object instanceof Fragment) {
                    ((Fragment) object).requestPermissions(deniedPermissions.toArray(
                            new String[deniedPermissions.size()]), requestCode);
                }
            } else {// 不需要动态申请权限
                // Below Marshmallow there is no runtime prompt, so denied names are reported as
                // denied straight away.
                notifyStatistics(object, requestCode, deniedPermissions, grantedPermissions);
                notifyDenied(object, requestCode, deniedPermissions);
            }
        } else {
            // Nothing denied: statistics with an empty denied set, then the granted handler.
            notifyStatistics(object, requestCode, deniedPermissions, grantedPermissions);
            notifyGranted(object, requestCode, grantedPermissions);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatchResult(activity, requestCode, permissions, grantResults);
    }


    public static void needPermission(Fragment fragment, int requestCode, String permission) {
        needPermission(fragment, requestCode, new String[]{permission});
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        requestPermissions(fragment, requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        dispatchResult(fragment, requestCode, permissions, grantResults);
    }


    public static void dispatchResult(Object object, int requestCode, String[] permissions, int[] grantResults) {

        Set<String> grantedPermissions = new HashSet<String>();
        Set<String> deniedPermissions = new HashSet<String>();
        // Names and results pair by index and the loop follows grantResults, so empty results give
        // two empty sets and end in the granted handler.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {// 未授权的权限
                deniedPermissions.add(permissions[i]);
            } else {// 已授权的权限
                grantedPermissions.add(permissions[i]);
            }
        }
        notifyStatistics(object, requestCode, deniedPermissions, grantedPermissions);
        // One denied name is enough to take the denied path; for example, results [GRANTED,
        // DENIED] call only the denied handler, with the second name.
        if (deniedPermissions.size() > 0) {// 有未授权的权限
            notifyDenied(object, requestCode, deniedPermissions);

        } else {// 全部授权完成，回调授权成功接口
            notifyGranted(object, requestCode, grantedPermissions);
        }

    }

    public static void notifyStatistics(Object object, int requestCode, Set<String> deniedPermissions,
                                        Set<String> grantedPermissions) {
        // The handler is looked up on the target's runtime class by annotation type and request
        // code.
        Method method = Utils.findMethodWithRequestCode(object.getClass(), PermissionStatistics.class, requestCode);
        invokeMethod(object, method, deniedPermissions, grantedPermissions);
    }

    public static void notifyDenied(Object object, int requestCode, Set<String> deniedPermissions) {
        Method method = Utils.findMethodWithRequestCode(object.getClass(), PermissionDenied.class, requestCode);
        invokeMethod(object, method, deniedPermissions);
    }

    public static void notifyGranted(Object object, int requestCode, Set<String> grantedPermissions) {
        Method method = Utils.findMethodWithRequestCode(object.getClass(), PermissionGranted.class, requestCode);
        invokeMethod(object, method, grantedPermissions);
    }

    /**
     * The sets are the handler's arguments, in order. setAccessible lets private handlers run.
     * Exceptions from a handler are printed and go no further.
     */
    public static void invokeMethod(Object object, Method method, Set<String>... permissions) {

        // With no matching handler, nothing is invoked.
        if (method != null) {
            try {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // The handler must take exactly as many parameters as sets passed, two for
                // statistics and one otherwise; a mismatch throws IllegalArgumentException, which
                // is not caught here.
                method.invoke(object, (Object[]) permissions);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

    }
}
