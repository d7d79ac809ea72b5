/*
 * Collects permission names and a launch option through chained calls, then request() copies them
 * into a new PermissionObject and hands it to PermissionActivity.apply with the stored context and
 * callback. Each request() builds a fresh object, so each request gets its own random requestId.
 */
package com.belvaro.support.engine.permission.domain;

import android.content.Context;
import android.text.TextUtils;

import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.permission.ui.PermissionActivity;

import java.util.HashSet;

/**
 * 用于申请权限的 Builder 类
 */
public class PermissionBuilder {
    // 启动权限申请页面时是否清空任务栈的默认值
    public static boolean CLEAN_TASK_DEFAULT = false;
    /**
     * Copied from the static default when the builder is created, so changing CLEAN_TASK_DEFAULT
     * later only affects builders created afterwards.
     */
    public boolean cleanTask = CLEAN_TASK_DEFAULT;
    /**
     * A set, so repeated names collapse; the array built in request() follows the set's iteration
     * order, not the call order.
     */
    public HashSet<String> permissions = new HashSet<>();
    public Context context;

    public PermissionBuilder(Context context) {
        this.context = context;
    }

    /**
     * A null varargs array is ignored and null or empty strings are skipped, e.g. apply("A", "",
     * "A") leaves just "A".
     */
    public PermissionBuilder apply(String... permissions){
        if(permissions != null){
            for(String permission:permissions){
                if(!TextUtils.isEmpty(permission)){
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }


    public void request(IPermissionCallback callback){
        PermissionObject object = new PermissionObject();
        String [] permission = new String[permissions.size()];
        permissions.toArray(permission);
        object.setPermissions(permission);
        PermissionActivity.apply(context, cleanTask, object,callback);
    }

    public PermissionBuilder withCleanTask(boolean cleanTask) {
        this.cleanTask = cleanTask;
        return this;
    }

    /**
     * Same as withCleanTask(true).
     */
    public PermissionBuilder withCleanTask() {
        this.cleanTask = true;
        return this;
    }
}
