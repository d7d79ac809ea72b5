// Plain stand-in for the AMap "my location" marker style (the stand-in shows no location).
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
