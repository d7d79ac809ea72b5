// Plain stand-in for an AMap marker: its options; removing it takes it off its AMap's list.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    // Nothing is drawn or tapped, so neither the object nor an info window is used.
    public void setObject(Object object) { }
    public void showInfoWindow() { }

    public void remove() {
        map.getMapScreenMarkers().remove(this);
    }

    public void destroy() {
        remove();
    }
}
