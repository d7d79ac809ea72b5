/*
 * Writes long text to the info log in pieces of at most MAX_SEGMENT_LENGTH characters, and skips
 * null or empty content.
 */
package com.belvaro.support.engine.utils;

import android.util.Log;

public class LogUtils {

    public static final String DEFAULT_TAG = "TAG";

    public static final int MAX_SEGMENT_LENGTH = 3072;

    /**
     * 日志分段打印。
     *
     * @param content 打印内容
     */
    public static void logLong(String tag, String content) {
        if (com.blankj.utilcode.util.StringUtils.isNotEmpty(content)) {
            if (content.length() > MAX_SEGMENT_LENGTH) {
                int start = 0;
                // Each pass logs one slice, clipped at the end of the string: 7000 characters log
                // as 3072, 3072 and 856.
                while (start < content.length()) {
                    int end = start + MAX_SEGMENT_LENGTH;
                    Log.i(tag, content.substring(start, Math.min(end, content.length())));
                    start = end;
                }
            } else {
                Log.i(tag, content);
            }
        }
    }
}
