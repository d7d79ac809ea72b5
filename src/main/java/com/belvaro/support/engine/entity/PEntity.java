/*
 * Pairs a permission name with its grant result, and isPass reports whether that result is 0.
 */
package com.belvaro.support.engine.entity;

import java.io.Serializable;

public class PEntity implements Serializable {
    public int grantResult;//0表示已授权
    public String permission;
    /**
     * Leaves grantResult at its default 0, so isPass reports true until setGrantResult changes it.
     */
    public PEntity(String permission){
        this.permission=permission;
    }
    public PEntity(String permission,int grantResult){
        this.permission=permission;
        this.grantResult=grantResult;
    }

    public int getGrantResult() {
        return grantResult;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isPass() {
        return grantResult==0;
    }

    /**
     * Returns this so the update can be chained onto construction.
     */
    public PEntity setGrantResult(int grantResult) {
        this.grantResult = grantResult;
        return this;
    }
}
