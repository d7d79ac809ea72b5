/*
 * Both operations walk the internal and external cache directories recursively. A null or missing
 * directory counts as size 0 and is skipped when clearing.
 */
package com.belvaro.support.engine.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache dirs: internal cache and external cache (which also holds
 * the HTTP response cache).
 */
public class DataClearManager {

    /** e.g. "0K", "512KB", "1.2MB". */
    public static String getTotalCacheSize(Context context) {
        // Sums bytes and converts them to KB. For example, 1572864 bytes is 1536 KB.
        double size = (getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())) / 1024.0;
        // Anything under 1 KB, including empty caches, reports "0K".
        if (size < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per unit, stopping at TB. For example, 1536 KB becomes 1.5 with unit MB.
        for (; size >= 1024 && unit < units.length - 1; unit++) {
            size /= 1024;
        }
        // Rounds to two decimals half up, and stripTrailingZeros with toPlainString turns 1.50
        // into "1.5MB" and 512.00 into "512KB".
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /** Deletes everything inside the cache dirs; the dirs themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, and then its own length is used.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    public static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before being deleted, because a non-empty directory cannot be
            // deleted. Return values of delete are ignored.
            deleteContent(child);
            child.delete();
        }
    }
}
