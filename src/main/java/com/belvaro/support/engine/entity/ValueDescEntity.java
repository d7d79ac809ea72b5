/*
 * Serializable value/description pair that Gson fills from "value" and "desc", extended by
 * ValueDescAppDescEntity. Its static helpers read it without failing on null. EnumEntity and
 * ValueDesc2Entity carry identical helpers that also take this type.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Using:枚举实体
 */
public class ValueDescEntity implements Serializable {
    @SerializedName("value")
    public int value;
    @SerializedName("desc")
    public String desc;

    public ValueDescEntity() {
    }

    /**
     * Returns false when the entity is null; otherwise it is a plain int comparison.
     */
    public static boolean equ(ValueDescEntity valueDescEntity, int value){
        return valueDescEntity != null && valueDescEntity.getValue() == value;
    }
    public String getDesc()
    {
        return desc;
    }

    public int getValue()
    {
        return value;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public ValueDescEntity(int value, String desc){
        this.value=value;
        this.desc=desc;
    }

    /**
     * Returns 0 for null, which cannot be told apart from a real value of 0.
     */
    public static int getValue(ValueDescEntity valueDescEntity){
        if(valueDescEntity != null)
            return valueDescEntity.getValue();
        return 0;
    }
}
