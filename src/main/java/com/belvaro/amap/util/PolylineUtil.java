package com.belvaro.amap.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.belvaro.amap.entity.LineBean;

import java.util.HashMap;

/**
 * 高德地图绘制线的工具
 *
 */
public class PolylineUtil {

    /**
     * Keyed by LineBean id. A repeated id replaces the entry, and the earlier polyline stays
     * drawn.
     */
    public static HashMap<Object, Polyline> polylineMap = new HashMap<>();

    /**
     * 根据传入的参数绘制一条线
     * @param lineBean  线  属性bean
     * @param mAMap 地图
     */
    public static void addPolyline(LineBean lineBean, AMap mAMap){
        if(null == mAMap || lineBean ==null){
            return;
        }
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(lineBean.getLatLngs()).width(lineBean.getLineWidth()).color(lineBean.getColor()));
        polylineMap.put(lineBean.getId(), polyline);
    }
    /**
     * Removes lines from the map only; entries remain in polylineMap.
     */
    public static void deleteAllLines(){
        for(Polyline polyline : polylineMap.values()){
            if(null != polyline){
                polyline.remove();
            }
        }
    }
    public static void deleteLine(Object id){
        Polyline polyline = polylineMap.get(id);
        if(null != polyline){
            polyline.remove();
        }
    }
    /**
     * Clears the shared map; it stays in place for lines drawn later, e.g. when a map screen is
     * reopened.
     */
    public static void destroy(){
        polylineMap.clear();
    }
}
