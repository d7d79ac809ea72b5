package com.belvaro.support.engine.permission.utils;

import android.content.pm.PackageManager;

public class ValidateUtil {

    /**
     * 校验是否所有权限都申请到了
     * @param grantResults 权限申请结果
     * @return 全部授权时返回 true
     */
    public static boolean verifyGrants(int ... grantResults) {
        // 只要有一个权限被拒绝，就返回false表示没有申请到权限
        for(int result:grantResults){
            // Any value other than PERMISSION_GRANTED counts as denied. With no results at all (an
            // interrupted request) the method returns false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
