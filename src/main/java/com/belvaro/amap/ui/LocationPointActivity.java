/*
 * Shows a single address as a marker on a map, together with the address text and a navigation
 * button. start packs the point and address into the Intent, and initView reads them back and
 * wires the click handlers. setupMap, called from BaseMapActivity.onCreate, updates privacy
 * settings through MapManager, adds the marker and centres the map at zoom 18. The navigation
 * layout passes the address and point to NaviUtils, and the close icon finishes the activity.
 */
package com.belvaro.amap.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvaro.amap.R;
import com.belvaro.amap.util.MapManager;
import com.belvaro.amap.util.MapUtils;
import com.belvaro.amap.util.NaviUtils;

public class LocationPointActivity  extends BaseMapActivity {

    public LatLng point;
    public TextView addressView;
    public String address;
    public LinearLayout naviLayout;

    /**
     * LatLng is Parcelable, so it can travel as an Intent extra; the keys "point" and "address"
     * must match those read in initView.
     */
    public static void start(Context mContext, String address, LatLng point) {
        Intent intent = new Intent(mContext, LocationPointActivity.class);
        intent.putExtra("point", point);
        intent.putExtra("address", address);
        mContext.startActivity(intent);
    }


    private void onNaviClick(View view) {
        NaviUtils.naviTo(LocationPointActivity.this, address, point);
    }

    private void onCloseClick(View view) {
       finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_location_point;
    }

    @Override
    public void initView() {
        mapView = findViewById(R.id.map);
        addressView = findViewById(R.id.addressName);
        naviLayout = findViewById(R.id.naviLay);
        View icClose = findViewById(R.id.icClose);

        // point is null if the activity is started without the "point" extra.
        point = getIntent().getParcelableExtra("point");
        address = getIntent().getStringExtra("address");
        addressView.setText(address);
        naviLayout.setOnClickListener(view -> onNaviClick(view));
        icClose.setOnClickListener(view -> onCloseClick(view));
        showTranslateDarkStatusBar();
    }

    /**
     * Reads mapView and point, so it depends on initView having assigned both before
     * BaseMapActivity.onCreate calls it.
     */
    @Override
    public void setupMap() {
        // The MapManager privacy calls run before the map is first read through getMap.
        MapManager.updatePrivacyShow(this, true, true);
        MapManager.updatePrivacyAgree(this, true);
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions()
                .position(point)
                .title(address).snippet(address));
        // Returning false leaves the click unconsumed, so the map's own marker handling still
        // runs.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        MapUtils.zoomTo(aMap, 18.0F);
        MapUtils.setMapCenter(aMap, point);
    }
}
