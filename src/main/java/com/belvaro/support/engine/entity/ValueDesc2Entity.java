/*
 * Value/description pair whose description comes from the JSON key "desc2", while its accessors
 * are still named getDesc and setDesc. Its static helpers take a ValueDescEntity, not this class.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Using:枚举实体
 */
public class ValueDesc2Entity implements Serializable {
    @SerializedName("value")
    public int value;
    @SerializedName("desc2")
    public String desc2;

    public ValueDesc2Entity() {
    }

    /**
     * Returns false for null; otherwise it compares the ValueDescEntity's value, not a
     * ValueDesc2Entity's.
     */
    public static boolean equ(ValueDescEntity valueDescEntity, int value){
        return valueDescEntity != null && valueDescEntity.getValue() == value;
    }
    public String getDesc() {
        return desc2;
    }

    public int getValue()
    {
        return value;
    }

    public void setDesc(String desc)
    {
        this.desc2 = desc;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public ValueDesc2Entity(int value, String desc2){
        this.value=value;
        this.desc2=desc2;
    }

    /**
     * Null yields 0, the same result as an entity whose value is 0.
     */
    public static int getValue(ValueDescEntity valueDescEntity){
        if(valueDescEntity != null)
            return valueDescEntity.getValue();
        return 0;
    }
}
