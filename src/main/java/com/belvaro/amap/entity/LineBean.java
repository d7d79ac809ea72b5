/*
 * Describes one line to draw on an AMap map: its ordered points, an int color and a width. Each
 * setter stores the given value as it is, with no checks.
 */
package com.belvaro.amap.entity;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 绘制线条的Bean
 */
public class LineBean {
    /**
     * Declared as Object, so any value can tag the line; nothing here checks its type or
     * uniqueness.
     */
    public Object id;
    /**
     * 线条坐标集合
     */
    public List<LatLng> latLngs;
    /**
     * 线条颜色
     */
    public int color;
    /**
     * 线条宽度，默认10像素
     */
    public int lineWidth=10;


    public int getColor() {
        return color;
    }

    public Object getId() {
        return id;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }
}
