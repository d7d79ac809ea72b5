/*
 * Plain holder for one map marker: a position, a title and an image resource id. The fields are
 * public and also reached through getters and setters, and none of these checks its value, so
 * latLng or title stay null and image stays 0 until set.
 */
package com.belvaro.amap.entity;

import com.amap.api.maps.model.LatLng;

public class MarkerBean {

    /**
     * This is a caller-chosen key for the marker. Nothing here reads it.
     */
    public Object id;
    /**
     * 经纬度
     */
    public LatLng latLng;
    /**
     * 标题
     */
    public String title;
    /**
     * 资源id
     */
    public int image;

    public Object getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
