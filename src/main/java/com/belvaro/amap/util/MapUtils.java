/*
 * Static helpers that move an AMap camera instantly: one changes only the zoom level, the other
 * recentres on a point with a fixed zoom, tilt and bearing.
 */
package com.belvaro.amap.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapUtils {
    public static void zoomTo(AMap aMap,float zoom){
        CameraUpdate cameraUpdate= CameraUpdateFactory.zoomTo(zoom);
        aMap.moveCamera(cameraUpdate);
    }
    public static void setMapCenter(AMap aMap, LatLng latLng) {
        float updateZoom = 18.0f;      //缩放比例
        float updateTilt = 30.0f;      //摄像机俯仰角
        float updateBearing = 0f;      //摄像机方位角
        // The whole camera position is replaced, so the current zoom, tilt and bearing are
        // discarded in favour of 18, 30 and 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latLng, updateZoom, updateTilt, updateBearing));
        aMap.moveCamera(cameraUpdate);
    }
}
