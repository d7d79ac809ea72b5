/*
 * Extends ValueDescEntity with an appDesc string read from the JSON key "appDesc", so value, desc
 * and appDesc arrive together.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Using:有描述值- 后台给的描述
 * 
 */
public class ValueDescAppDescEntity extends ValueDescEntity {

    @SerializedName("appDesc")
    public String appDesc;

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

}
