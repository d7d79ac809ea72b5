/*
 * Builds paths for cached images and camera photos under the app's external cache directory, and
 * empties the image folder.
 */
package com.belvaro.support.engine.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FilePathUtils {


    /**
     * 清除图片文件。
     *
     * @param context 应用上下文
     */
    public static void clearImageCache(Context context) {
        FileUtils.deleteFilesInDir(getImageCachePath(context));
    }

    public static String getCameraImageCachePath(Context context) {
        // Adds a further photos folder below the image cache path.
        return getImageCachePath(context) + File.separator + "/photos";
    }

    public static String getImageCachePath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + File.separator + "images" + File.separator + "photos";
    }
}
