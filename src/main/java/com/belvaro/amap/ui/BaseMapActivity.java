/*
 * Forwards each activity lifecycle step to a MapView so the map is created, paused, resumed, saved
 * and destroyed with the activity; subclasses supply that view through setupMap.
 */
package com.belvaro.amap.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.maps.MapView;
import com.belvaro.support.ui.base.BaseActivity;

public abstract class BaseMapActivity extends  BaseActivity{
    public MapView mapView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        // setupMap runs after super.onCreate and before mapView.onCreate, so mapView must be
        // non-null once it returns or the next line throws.
        setupMap();
        mapView.onCreate(savedInstanceState);
    }

    public abstract void setupMap();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }
}
