// Replacement for the part of the blankj utilcode library this app calls: dp to pixels.
package com.blankj.utilcode.util;

public final class SizeUtils {

    public static int dp2px(float dp) {
        return ConvertUtils.dp2px(dp);
    }
}
