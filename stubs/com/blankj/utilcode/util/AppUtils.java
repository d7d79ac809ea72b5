// Replacement for the part of the blankj utilcode library this app calls: the app's version name and whether an app is installed.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    /** "" when the package info cannot be read. */
    public static String getAppVersionName() {
        Application app = Utils.getApp();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
