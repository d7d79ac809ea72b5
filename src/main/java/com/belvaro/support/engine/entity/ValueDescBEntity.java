/*
 * Gson reads a boolean value and its description from "value" and "desc". Unlike ValueDescEntity,
 * this class is not Serializable and has no static helpers.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Using:枚举布尔实体
 */
public class ValueDescBEntity {
    @SerializedName("value")
    public boolean value;
    @SerializedName("desc")
    public String desc;

    /**
     * Leaves value false and desc null until set.
     */
    public ValueDescBEntity() {
    }

    public String getDesc() {
        return desc;
    }

    public boolean getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public ValueDescBEntity(boolean value, String desc){
        this.value=value;
        this.desc=desc;
    }
}
