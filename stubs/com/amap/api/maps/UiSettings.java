// Plain stand-in for the AMap map's settings object (there are no on-map controls to switch).
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
