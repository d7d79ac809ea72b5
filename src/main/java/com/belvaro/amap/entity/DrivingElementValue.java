/*
 * Holds one measured quantity as two strings, a display text and a value. Both stay strings, so
 * any arithmetic needs the caller to parse them first.
 */
package com.belvaro.amap.entity;

import com.google.gson.annotations.SerializedName;

public class DrivingElementValue {
    @SerializedName("text")
    public String text;
    @SerializedName("value")
    public String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
