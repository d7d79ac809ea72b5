// Replacement for the part of the blankj utilcode library this app calls: info logging.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    /** A null message is logged as "null". */
    public static void i(Object content) {
        Log.i("LogUtils", String.valueOf(content));
    }
}
