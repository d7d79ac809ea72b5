/*
 * Wraps the list under the JSON elements key, with one DrivingElement per measurement. If the key
 * is absent from the input, the list stays null.
 */
package com.belvaro.amap.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 测距
 */
public class DrivingSearchResult {
    @SerializedName("elements")
    public List<DrivingElement> elements;

    public List<DrivingElement> getElements() {
        return elements;
    }

    public void setElements(List<DrivingElement> elements) {
        this.elements = elements;
    }
}
