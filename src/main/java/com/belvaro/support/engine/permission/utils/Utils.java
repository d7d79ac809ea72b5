/*
 * Helpers for a runtime-permission flow. A request target, either an Activity or a framework
 * Fragment, is resolved to an Activity, and its permissions are checked against the current grant
 * state. After a result arrives, the handler method is found by reflection through the request
 * code stored in its annotation.
 */
package com.belvaro.support.engine.permission.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

public class Utils {

    /** Runtime permissions exist from Android 6.0 (M). */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The target itself, the framework Fragment's activity, or null for anything else. */
    public static Activity getActivity(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        }
        // Only android.app.Fragment is recognised, so an AndroidX Fragment gives null, and a
        // detached Fragment yields null from getActivity().
        return object instanceof Fragment ? ((Fragment) object).getActivity() : null;
    }

    /** Sorts permissions into denied and granted. With no activity both sets stay as they are. */
    public static void findDeniedPermissions(Activity activity, Set<String> denied, Set<String> granted, String[] permissions) {
        if (activity == null || permissions == null) {
            return;
        }
        // Both arguments are sets, so a permission listed twice is recorded once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
    }

    /**
     * Precondition: activity and permissions are non-null. An empty array returns true.
     */
    public static boolean isAllPermissionsPass(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first method of clazz or a superclass carrying the annotation with this requestCode, or
     * null. The annotation must declare int requestCode().
     */
    public static Method findMethodWithRequestCode(Class<?> clazz, Class<? extends Annotation> annotation, int requestCode) {
        // Walks from clazz up through its superclasses, so a matching method in a subclass is
        // found before one in a parent. Within one class, getDeclaredMethods has no guaranteed
        // order.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(annotation);
                try {
                    // getAnnotation sees the annotation only if it is retained at runtime. The
                    // request code is read reflectively because the annotation type is passed in
                    // as a parameter.
                    if (a != null && requestCode == (int) annotation.getMethod("requestCode").invoke(a)) {
                        return method;
                    }
                } catch (ReflectiveOperationException e) {
                    // A missing requestCode() arrives as NoSuchMethodException and is rethrown
                    // unchecked, naming the annotation.
                    throw new IllegalArgumentException(annotation.getName() + " has no requestCode()", e);
                }
            }
        }
        return null;
    }
}
