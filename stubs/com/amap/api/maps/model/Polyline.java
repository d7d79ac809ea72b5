// Plain stand-in for an AMap line (nothing is drawn).
package com.amap.api.maps.model;

public final class Polyline {

    public void remove() {
    }
}
