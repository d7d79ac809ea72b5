/*
 * Hosts a BaseMapViewFragment in the content container and acts as its event, load-finish and
 * marker-click listener. onCreate creates the fragment, sets those listeners and then shows it.
 * The fragment's MapView and AMap are copied into fields only after the map reports it has loaded,
 * and at that point the title-only info window is installed. Subclasses change behaviour through
 * getMapViewFragment, createTitle and the empty map event hooks.
 */
package com.belvaro.amap.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belvaro.amap.R;

public class BaseMapViewActivity extends AppCompatActivity implements BaseMapViewFragment.OnMapEventsListener, BaseMapViewFragment.LoadMapFinishListener ,AMap.OnMarkerClickListener{
  public    MapView            mMapView;
   public BaseMapViewFragment mMapViewFragment;
    public AMap               aMap;
   public Marker mMarker;
    public LinearLayout headerLayout;

  /**
   * Factory hook, called once in onCreate; override it to host a fragment subclass.
   */
  public   BaseMapViewFragment getMapViewFragment() {
        return new BaseMapViewFragment();
    }

    public final void initView() {
        headerLayout = findViewById(R.id.header);
    }

    /**
     * Replaces whatever is in R.id.content; commitAllowingStateLoss lets the commit run even after
     * state has been saved, but that change is not kept if the activity is restored.
     */
    public final void showFragment(Fragment fragment){
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.content, fragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * mMapView and aMap stay null until this runs from onLoadFinish, so code that runs earlier
     * must not use them.
     */
    public final void bindMapFromFragment(){
        mMapView = mMapViewFragment.getMapView();
        aMap = mMapViewFragment.getMap();

    }
  public   void createTitle(LinearLayout headerLayout){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapViewFragment = getMapViewFragment();
        setContentView(R.layout.activity_base_map);
        // initView must follow setContentView, because findViewById needs the inflated layout to
        // find the header.
        initView();
        createTitle(headerLayout);
        // Listeners are attached before showFragment, so they are already in place when the
        // fragment builds its view and map.
        mMapViewFragment.setMapEventsListener(this);
        mMapViewFragment.setLoadFinishListener(this);
        mMapViewFragment.setOnMarkerClickListener(this);
        showFragment(mMapViewFragment);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
      // The stored marker is the last one clicked; the fragment ignores this method's return value
      // and returns false to AMap itself.
      if (marker!=null) {
            mMarker = marker;
            marker.showInfoWindow();    // 显示标题窗口
        }
        return true;
    }

    @Override
    public void onLoadFinish() {
        bindMapFromFragment();
        // Needs aMap, which bindMapFromFragment has just assigned; called any earlier it would
        // throw.
        setInfoWindowAdapter();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    public void onMapTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onMapMoveChange(LatLng latLng) {

    }

    /**
     * Does nothing without a fragment, and the fragment itself ignores the update until its AMap
     * exists.
     */
    public void setCenterPosition(CameraUpdate mCurrentPositionUpdate) {
        if (mMapViewFragment != null) {
            mMapViewFragment.setCenterPosition(mCurrentPositionUpdate);
        }
    }
    public void setInfoWindowAdapter() {
        // Every info window is a freshly inflated info_view showing only the marker title; the
        // snippet is not displayed.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View v = LayoutInflater.from(BaseMapViewActivity.this).inflate(R.layout.info_view, null);
                TextView txtTitle = v.findViewById(R.id.title);
                String title = marker.getTitle();
                txtTitle.setText(title);
                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }


        });
    }

}
