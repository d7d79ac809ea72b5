/*
 * Stores string values through SPUtils, passing each through SafeStringUtils.encrypt on put and
 * decrypt on read; remove deletes the stored entry directly.
 */
package com.belvaro.support.engine.utils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;

/**
 * 封装SharedPreferences 并增加加密功能
 */
public class SafeSPUtils {

    public static String getString(@NonNull String key) {
        return SafeStringUtils.decrypt(SPUtils.getInstance().getString(key));
    }

    public static void put(@NonNull String key, String value) {
        SPUtils.getInstance().put(key, SafeStringUtils.encrypt(value));
    }
    public static void remove(@NonNull String key) {
         SPUtils.getInstance().remove(key);
    }
}
