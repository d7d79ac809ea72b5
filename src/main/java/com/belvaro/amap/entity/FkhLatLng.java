/*
 * Carries a latitude and longitude pair. It has no @SerializedName, so Gson matches the JSON keys
 * lat and lng by field name.
 */
package com.belvaro.amap.entity;

import java.io.Serializable;

/**
 * 经纬度实体类
 */
public class FkhLatLng implements Serializable {
    public double lat,lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
