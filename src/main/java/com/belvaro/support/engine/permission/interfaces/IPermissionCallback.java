package com.belvaro.support.engine.permission.interfaces;

import android.app.Activity;
import android.content.Context;

import com.belvaro.support.engine.permission.utils.Utils;

import java.util.Set;

/**
 * 动态权限申请回调接口
 */
public abstract class IPermissionCallback {

    /**
     * 在发起权限申请前，先判断权限的状态
     * @param permissions 需要做预先判断的权限列表
     * @return 是否所有权限都已经通过了
     */
    public boolean preCheckPermission(Context context,String[] permissions) {
        // Only an Activity context is checked. Any other context returns false, so the request
        // goes to PermissionActivity even when everything is already granted.
        if(context instanceof Activity){
            return Utils.isAllPermissionsPass((Activity) context, permissions);
        }
        return false;
    }

    /**
     * 权限申请结果回调
     *
     * @param allGranted 所有权限是否都申请通过了
     * @param NoGrantedList allGranted 为 true 时为通过的权限列表，否则为没有通过的权限列表
     */
    public abstract void onPermissionResult(boolean allGranted,Set<String> NoGrantedList);

    /**
     * 权限申请结果统计回调
     *
     * @param deniedPermissions 拒绝的权限列表
     * @param grantedPermissions 同意的权限列表
     *
     */
    public void statisticsPermission(Set<String> deniedPermissions,Set<String> grantedPermissions) {
    }
}
