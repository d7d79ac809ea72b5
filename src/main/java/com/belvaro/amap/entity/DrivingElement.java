/*
 * Pairs the distance and the duration of one driving measurement, each held as a text and value
 * pair. A missing JSON key leaves the matching field null.
 */
package com.belvaro.amap.entity;

import com.google.gson.annotations.SerializedName;

public class DrivingElement {
    @SerializedName("distance")
    public DrivingElementValue distance;
    @SerializedName("duration")
    public DrivingElementValue duration;

    public DrivingElementValue getDistance() {
        return distance;
    }

    public DrivingElementValue getDuration() {
        return duration;
    }

    public void setDistance(DrivingElementValue distance) {
        this.distance = distance;
    }

    public void setDuration(DrivingElementValue duration) {
        this.duration = duration;
    }
}
