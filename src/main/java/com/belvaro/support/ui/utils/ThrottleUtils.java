/*
 * Filters out repeated clicks by comparing the current time with one static timestamp shared by
 * isRapidClick, apply and isClickFast, so a click accepted by any of them restarts the window for
 * all.
 */
package com.belvaro.support.ui.utils;

import com.belvaro.support.ui.listener.ApplyResultListener;

/**
 * 防抖
 */
public class ThrottleUtils {

    /**
     * 两次点击按钮之间的间隔，目前为500ms
     */
    public static final int MIN_CLICK_INTERVAL=500;

    public static long lastClick;

    /**
     * 是否是快速点击
     * @return true:是，false:不是
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClick;
        // Example: last accepted at 1000 ms, a click at 1400 is rejected and lastClick stays 1000;
        // at 1600 it is accepted. A gap of zero or less is also accepted.
        if(0 < timeInterval && timeInterval <= MIN_CLICK_INTERVAL){//当前点击时间减去上次点击时间如果小于MIN_CLICK_INTERVAL,代表重复点击.
            return true;
        }else{
            lastClick = time;
            return false;
        }
    }

    public static void apply(ApplyResultListener<Boolean> listener){
        boolean isRapidClick = isRapidClick();
        if (!isRapidClick){
            listener.onResult(true);
        }
    }

    /**
     * 判断是不是快速点击
     *
     * @param quickIntervalTime 时间间隔
     * @return true:是，false:不是
     */
    public static boolean isClickFast(long quickIntervalTime) {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClick;
        if (timeInterval > 0 && timeInterval <= quickIntervalTime) { // 当前点击时间减去上次点击时间如果小于quickIntervalTime,代表重复点击.
            return true;
        } else {
            lastClick = time;
            return false;
        }
    }
}
