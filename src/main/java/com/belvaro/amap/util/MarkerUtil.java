package com.belvaro.amap.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvaro.amap.entity.MarkerBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高德地图绘制marker的工具
 *
 */
public class MarkerUtil {
    /**
     * Keyed by MarkerBean id and shared by all callers in the process. A repeated id replaces the
     * entry, and the earlier marker stays on the map.
     */
    public static HashMap<Object, Marker> markerMap = new HashMap<>();
    /**
     * 添加一个marker
     *
     * @param markerBean
     * @param aMap
     */
    public static Marker addMarker(MarkerBean markerBean, AMap aMap) {
        // Returns null when input is missing or the map gives no marker, and nothing is tracked
        // then.
        if (null == markerBean || aMap == null) {
            return null;
        }
        Marker marker = aMap.addMarker(getMarkerOptions(markerBean));
        if (null != marker){
            // The id is also stored on the marker so it can be read back from the Marker itself.
            Object id = markerBean.getId();
            marker.setObject(id);
            markerMap.put(id, marker);
        }
        return marker;
    }

    public static void addMarkers(ArrayList<MarkerBean> beans, AMap aMap) {
        if (null == beans || null == aMap) {
            return;
        }
        for (MarkerBean markerBean : beans) {
            addMarker(markerBean, aMap);
        }
    }
    /**
     * Destroys every tracked marker but leaves the entries in markerMap.
     */
    public static void deleteAllMarks(){
        if(null != markerMap){
            for(Marker marker :markerMap.values()){
                marker.destroy();
            }
        }
    }
    /**
     * Removes the marker from the map only; its entry stays in markerMap.
     */
    public static void deleteMarker(Object markerId){
      if(null != markerMap && !markerMap.isEmpty()){
              Marker marker = markerMap.get(markerId);
              if(null != marker){
                  marker.remove();
              }
         }
    }
    /**
     * Clears the shared map; it stays in place for markers added later, e.g. when a map screen is
     * reopened.
     */
    public static void destroy(){
        markerMap.clear();
    }
    public static MarkerOptions getMarkerOptions(MarkerBean markerBean) {
        // Markers are draggable; the icon comes from a drawable resource id.
        return new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(markerBean.getImage())).position(markerBean.getLatLng()).draggable(true).title(markerBean.getTitle());
    }

    public HashMap<Object, Marker> getMarkers() {
        return markerMap;
    }
}
