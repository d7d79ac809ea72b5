/*
 * Extends the base map fragment by placing the map inside a frame with a header, body, footer and
 * top overlay. onCreateView inflates that frame first and then builds the base map view through
 * super. createBody then places the map in the body. Subclasses fill the header and footer and
 * receive onMapViewFragmentInitFinish once the map has loaded.
 */
package com.belvaro.amap.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvaro.amap.R;

public class MapViewFragment extends BaseMapViewFragment {
    public LinearLayout bodyView;
    public LinearLayout headerView;
    public LinearLayout footerView;
    public RelativeLayout flatTopView;
    public View contentView;

    public void createHeader(LinearLayout headerView) {

    }

    /**
     * An override that replaces this must still add contentView, otherwise the map view never
     * appears in the layout.
     */
    public void createBody(LinearLayout bodyView) {
        bodyView.addView(contentView);
    }

    public void createFooter(LinearLayout footerView) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View     view = inflater.inflate(R.layout.fragment_map_view, null);
        bodyView = view.findViewById(R.id.bodyView);
        headerView = view.findViewById(R.id.header);
        footerView = view.findViewById(R.id.footer);
        flatTopView = view.findViewById(R.id.flatTopView);
        // super creates the MapView and runs initMap, and must run before createBody because
        // createBody adds the view it returns.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        createHeader(headerView);
        createBody(bodyView);
        createFooter(footerView);
        return view;
    }
    /**
     * 隐藏显示顶部视图
     * @param visible
     */
    public void setflatTopViewVisibility(int visible) {
        // flatTopView is null until onCreateView runs; pass View.VISIBLE, INVISIBLE or GONE.
        flatTopView.setVisibility(visible);
    }


    @Override
    public void onLoadMapFinish() {
        // Forwards the base class's post-load hook to a subclass-facing method, which runs after
        // loadFinishListener.
        onMapViewFragmentInitFinish();
    }

    public void onMapViewFragmentInitFinish() {
    }
}
