// Replacement for the part of the blankj utilcode library this app calls: the app's cache folder path.
package com.blankj.utilcode.util;

import android.content.Context;

import java.io.File;

public final class AppCacheUtils {

    /** The external cache folder, or the internal one when no external storage is mounted. */
    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
