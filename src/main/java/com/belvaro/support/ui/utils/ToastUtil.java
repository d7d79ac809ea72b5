/*
 * Forwards a message to the library's ToastUtils for display.
 */
package com.belvaro.support.ui.utils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void showMessage(String message) {
        ToastUtils.showMessage(message);
    }
}
