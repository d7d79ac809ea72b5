/*
 * Serializable carrier passed to PermissionActivity as an intent extra. It holds the permissions
 * to request, an optional toast text shown on denial, and a random UUID requestId under which
 * PermissionManager stores the caller's callback. The setters return this so calls can be chained.
 */
package com.belvaro.support.engine.permission.domain;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

/**
 * 存储权限申请的对象
 */
public class PermissionObject implements Serializable {
    /**
     * 失败后的提示信息
     */
    public String failureResponse;

    /**
     * 需要申请的权限列表
     */
    public String[] permissions = new String[0];

    /**
     * 请求 ID ，主要用于做回调关联
     */
    public String requestId = UUID.randomUUID().toString();

    /**
     * Permissions start as an empty array; setPermissions can still replace it with null, which
     * PermissionActivity treats the same as empty.
     */
    public PermissionObject(){
        this.permissions = new String[0];
    }
    public String getFailureResponse() {
        return this.failureResponse;
    }

    public String[] getPermissions() {
        return this.permissions;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public PermissionObject setFailureResponse(String failureResponse) {
        this.failureResponse = failureResponse;
        return this;
    }

    public PermissionObject setPermissions(String... permissions) {
        // Keeps the caller's array itself, so later changes to that array show up here.
        this.permissions = permissions;
        return this;
    }

    @Override
    public String toString() {
        // Debug text, e.g. Permission{Id='<uuid>', permissions=[A, B], failure='null'} when no
        // failure text was set.
        return "Permission{" +
                "Id='" + this.requestId + '\'' +
                ", permissions=" + Arrays.toString(this.permissions) +
                ", failure=" + "'"+failureResponse+"'"+
                '}';
    }
}
