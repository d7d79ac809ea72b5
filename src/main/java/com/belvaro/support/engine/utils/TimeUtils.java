/*
 * Converts a date string by delegating entirely to the utility library's TimeUtils.
 */
package com.belvaro.support.engine.utils;

public class TimeUtils {

    public static String toYMD(String dateString){
        return com.blankj.utilcode.util.TimeUtils.ymdString2YmdIdString(dateString);
    }
}
