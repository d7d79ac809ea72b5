/*
 * Wraps an AMap MapView in a fragment and converts raw AMap callbacks into the narrower listener
 * interfaces declared at the bottom. onCreateView inflates the layout and calls MapView.onCreate.
 * initMap then registers this fragment for every map callback and turns on the location layer. The
 * lifecycle overrides forward pause, resume, save and destroy to the MapView. Each event goes to
 * whichever listeners are set, skipping null ones, and onMapLoaded also calls the onLoadMapFinish
 * hook.
 */
package com.belvaro.amap.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.belvaro.amap.R;

public class BaseMapViewFragment extends Fragment implements AMap.OnMyLocationChangeListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnInfoWindowClickListener {
    public static final int      DEFAULT_ZOOM = 12;//缩放级别
    public MapView  mMapView;
    public AMap     mAmap;
    public   UiSettings mUiSettings;
    public MyLocationStyle myLocationStyle;
    /**
     * Passed to MyLocationStyle.myLocationType in startLocation; stays 0 unless setLocationType
     * runs before the view is created.
     */
    public int locationType=0;
    public OnGetCurrentPositionListener currentPositionListener;
    public OnMapEventsListener mapEventsListener;
    public LoadMapFinishListener loadFinishListener;
    public AMap.OnMarkerClickListener markerClickListener;
    public AMap.OnMapClickListener mapClickListener;

    public AMap getMap() {
        return mAmap;
    }
    public MapView getMapView() {
        return mMapView;
    }
    /**
     * Requires mMapView, so it may only run after onCreateView has found it; registering this
     * fragment replaces any listener already set directly on the AMap.
     */
    public final void initMap(){
        mAmap = mMapView.getMap();
        //添加一些地图操作回调
        mAmap.setOnMapClickListener(this);
        mAmap.setOnMapLongClickListener(this);
        mAmap.setOnCameraChangeListener(this);//camera 发生变化 时回调
        mAmap.setOnMapTouchListener(this);
        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.setOnInfoWindowClickListener(this);
        mUiSettings = mAmap.getUiSettings();//初始化 设置类

        // 初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        // Location starts inside onCreateView, so locationType must already be set by this point.
        startLocation();//自动启动定位

    }


    /**
     * Hook for subclasses; it runs after loadFinishListener has been notified.
     */
    public void onLoadMapFinish() {

    }

    public void startLocation() {
        if (mAmap != null) {
            mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // 将自定义的 myLocationStyle 对象添加到地图上
            mAmap.setMyLocationStyle(myLocationStyle.myLocationType(locationType));
            mAmap.setOnMyLocationChangeListener(this);
        }

    }





    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Only finished camera moves are reported, with the new centre as target, which gives one
     * event per move rather than one per frame.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mapEventsListener != null) {
            mapEventsListener.onMapMoveChange(cameraPosition.target);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here; the fragment framework
        // attaches the returned view.
        View     view = inflater.inflate(R.layout.fragment_base_map, null);
        // 获取地图控件引用
        mMapView = view.findViewById(R.id.map);
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        // MapView.onCreate has to come before initMap, because initMap reads the map through
        // getMap.
        initMap();
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is set only in onCreateView, so these null checks cover a fragment whose view
        // was never created.
        if (mMapView!=null)
        mMapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Both listeners can be set at once; mapEventsListener is notified before
        // mapClickListener.
        if (mapEventsListener != null) {
            mapEventsListener.onMapClick(latLng);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    @Override
    public void onMapLoaded() {
        // By now mMapView and mAmap are set, so a listener can read them through getMapView and
        // getMap.
        if (loadFinishListener != null) {
            loadFinishListener.onLoadFinish();
        }
        onLoadMapFinish();

    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (mapEventsListener != null) {
            mapEventsListener.onMapLongClick(latLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (markerClickListener != null) {
           markerClickListener.onMarkerClick(marker);
        }
        // The external listener's return value is dropped; returning false tells AMap the click
        // was not consumed.
        return false;
    }
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // The getCurrentPosition hook and the listener are reached only when both the location and
        // its extras bundle are non-null; the hook runs first.
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                bundle.getInt("errorCode");
                bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                bundle.getInt("locationType");

                    getCurrentPosition(location);//默认的获取当前位置(lat,lon)
                if (currentPositionListener != null) {
                    currentPositionListener.getCurrentPosition(location);//可以在Activity中复写
                }

            }

        }

    }
    public void getCurrentPosition(Location location){

    }
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView!=null)
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView!=null)
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView!=null)
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Touch events are forwarded only to mapEventsListener and have no separate listener.
     */
    @Override
    public void onTouch(MotionEvent event) {
        if (mapEventsListener != null) {
            mapEventsListener.onMapTouch(event);
        }
    }

    /**
     * moveCamera jumps to the new position without animation; nothing happens before initMap has
     * set mAmap.
     */
    public void setCenterPosition(CameraUpdate mCurrentPositionUpdate) {
        if (mAmap != null) {
            mAmap.moveCamera(mCurrentPositionUpdate);
        }
    }


    /**
     * Takes effect only at the next startLocation, which initMap calls from onCreateView.
     */
    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setLoadFinishListener(LoadMapFinishListener listener) {
        this.loadFinishListener = listener;

    }

    public interface LoadMapFinishListener {
        void onLoadFinish();
    }

    public void setMapEventsListener(OnMapEventsListener mapEventsListener) {
        this.mapEventsListener = mapEventsListener;
    }

    /**
     * 定位更新
     */
    public void setOnGetCurrentPositionListener(OnGetCurrentPositionListener listener) {
        this.currentPositionListener = listener;
    }

    public void setOnMapClickListener(AMap.OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * 设置地图缩放
     * @param zoomValue
     */
    public void setZoom(int zoomValue){
        if (mAmap!=null){
            // The int is widened to a float zoom level, for example 12 becomes 12.0; nothing
            // happens before the map exists.
            CameraUpdate cameraUpdate  = CameraUpdateFactory.zoomTo(zoomValue);
            mAmap.moveCamera(cameraUpdate);
        }
    }

    /**
     * 设置缩放控件是否启用
     * @param enabled
     */
    public void setZoomControlsEnabled(boolean enabled){
        // mUiSettings comes from initMap, so calls made before the view exists are ignored.
        if (mUiSettings!=null){
            mUiSettings.setZoomControlsEnabled(enabled);
        }
    }
    public interface OnGetCurrentPositionListener {
        void getCurrentPosition(Location location);
    }

    public interface OnMapEventsListener {
        void onMapClick(LatLng latLng);

        void onMapLongClick(LatLng latLng);

        void onMapTouch(MotionEvent motionEvent);

        void onMapMoveChange(LatLng target);
    }
}
