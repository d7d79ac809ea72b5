/*
 * Shows the user's vehicles as a paged, pull-to-refresh list and acts as the launcher for the add,
 * detail and expired-document edit screens. The base activity calls getData for each page; results
 * go to dealDataRecive together with the hasMore flag, and failures go to dealError. Every screen
 * is opened through resultLauncher, and an OK result reaches onResult, which reloads the list.
 * Each row uses setStatus to colour the plate and qualification tag. The trailer widget in each
 * row writes a new trailer plate straight into the backing list and redraws it without a network
 * call.
 */
package com.belvaro.driver.user.cars;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.entity.VehicleEntity;
import com.belvaro.driver.service.VehicleService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.view.TrailerVehicleLayout;
import com.belvaro.support.engine.entity.PaginationResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.belvaro.support.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends RefreshLoadListViewActivity<VehicleEntity, QuickListViewViewHolder> {

    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list)
    public ListView listView;

    /**
     * Handed to the base in initView, so the rows the adapter draws and the entries
     * updateBindTrailerPlateNo edits are the same objects.
     */
    public List<VehicleEntity> vehicles = new ArrayList<>();

    @BindView(R.id.noDataViewLay)
    public View noDataViewLay;
    @BindView(R.id.noDataView)
    public TextView noDataView;
    @BindView(R.id.noDataImage)
    public ImageView noDataImage;

    @BindView(R.id.submit)
    public Button submitButton;

    /**
     * Created when the field is initialised, so it is ready before initView or the first getData
     * call.
     */
    public VehicleService vehicleService = RetrofitHelper.createService(VehicleService.class);

    @Override
    public void getData(int page, boolean isRefresh) {
        sendSilentRequest(vehicleService.getVehicleList(AppUtils.createPageParams(page)), new ResponseListener<PaginationResp<VehicleEntity>>() {
            @Override
            public void onSuccess(PaginationResp<VehicleEntity> vehicleEntityPaginationResp) {
                // hasMore comes from the pagination response and lets the base decide whether
                // another page can still be loaded.
                dealDataRecive(vehicleEntityPaginationResp.getData().getRecords(), vehicleEntityPaginationResp.hasMore());
            }

            @Override
            public void onFail(String code, String message) {
                // dealError always runs so the base can end its refresh or load state; the toast
                // is skipped for codes that AppUtils reports as handled by an interceptor.
                dealError(message);
                if (!AppUtils.isInterceptorHttpCode(code)) {
                    ToastUtils.showError(message);
                }
            }
        });
    }

    @Override
    public void initView() {
        titleView.setTitle("车辆管理");
        noDataImage.setImageResource(R.drawable.ic_no_car);
        noDataView.setText("暂无车辆");
        setNoDataView(noDataViewLay);
        bindView(smartRefreshLayout, listView, vehicles);
        // Registering with RESULT_OK ties the launched screens to onResult, which refreshes the
        // list when one of them finishes with that result.
        registerForActivityResult(Activity.RESULT_OK);
    }

    @Override
    public void onResult(int result) {
        super.onResult(result);
        refreshData();
    }

    @OnClick({R.id.submit})
    public void onViewClicked() {
        Intent intent = new Intent(CarListActivity.this, CarAddActivity.class);
        resultLauncher.launch(intent);
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public void initializeViews(int position, VehicleEntity vehicle, QuickListViewViewHolder holder) {
        holder.getTextView(R.id.shipName).setText(vehicle.getPlateNo());
        setStatus(holder.getTextView(R.id.shipName), holder.getTextView(R.id.authStatusTv), holder.getView(R.id.authStatusBgView), holder.getImageView(R.id.stopImage), vehicle.getQualificationStatus(), vehicle.getStatus());
        holder.getView(R.id.rootView).setOnClickListener(v -> openCarDetail(vehicle, v));
        // The expired badge appears only when overdueFlag is set, and tapping it opens the edit
        // screen instead of the detail screen.
        holder.getView(R.id.zhengExpired).setVisibility(vehicle.isOverdueFlag() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.zhengExpired).setOnClickListener(v -> openCarEdit(vehicle, v));

        TrailerVehicleLayout view= holder.getView(R.id.guaInfoLayout);
        view.setActivity(this);
        view.setData(vehicle);
        // The listener captures the row position from bind time and uses it to update the matching
        // entry in vehicles.
        view.setOptionListener((id,plate)->{
            updateBindTrailerPlateNo(position,id,plate);
        });
    }

    private void openCarDetail(VehicleEntity vehicle, View v) {
        Intent intent = new Intent(CarListActivity.this, CarInfoActivity.class);
        intent.putExtra("id",vehicle.getId());
        resultLauncher.launch(intent);
    }

    private void openCarEdit(VehicleEntity vehicle, View v) {
        Intent intent = new Intent(CarListActivity.this, CarEditActivity.class);
        intent.putExtra("id",vehicle.getId());
        // With this value, CarEditActivity shows its failure panel and asks for confirmation
        // before saving.
        intent.putExtra("from", "licenseOverTime");
        resultLauncher.launch(intent);
    }


    private void updateBindTrailerPlateNo(int pos,int trailerId,String plateNo) {
        vehicles.get(pos).setBindTrailerPlateNo(plateNo);
        // Only the local entry changes, so the whole adapter is redrawn to show the new plate
        // without fetching again.
        getAdapter().notifyDataSetChanged();
    }


    /**
     * Does nothing when authStatusTv is null. A vehicle status of 2 takes priority over the
     * qualification: the plate is greyed, the stop icon is shown and the tag gets fixed text.
     * Otherwise the tag shows the qualification description, coloured blue for 1, green for 2, red
     * for 3 and grey for any other value. Example: vehicleStatus 1 with qualification 3 gives a
     * dark plate, a hidden stop icon and a red tag.
     */
    public static void setStatus(TextView plateNoTv, TextView authStatusTv, LinearLayout authStatusBgView, ImageView stopImage, ValueDescEntity status, ValueDescEntity vehicleStatus) {
        if (authStatusTv != null) {
            if (vehicleStatus.getValue() == 2) {
                plateNoTv.setTextColor(Color.parseColor("#C8C9CC"));
                stopImage.setVisibility(View.VISIBLE);
                authStatusTv.setText("已停用");
                authStatusTv.setTextColor(Color.parseColor("#969799"));
                authStatusBgView.setBackgroundResource(R.drawable.bg_tag_gray);
            } else {
                plateNoTv.setTextColor(Color.parseColor("#323233"));
                stopImage.setVisibility(View.GONE);
                authStatusTv.setText(status.getDesc());
                switch (status.getValue()) {
                    case 1:
                        authStatusTv.setTextColor(Color.parseColor("#2F54EB"));
                        authStatusBgView.setBackgroundResource(R.drawable.bg_tag_blue);
                        break;
                    case 2:
                        authStatusTv.setTextColor(Color.parseColor("#07C160"));
                        authStatusBgView.setBackgroundResource(R.drawable.bg_tag_green);
                        break;
                    case 3:
                        authStatusTv.setTextColor(Color.parseColor("#EE0A24"));
                        authStatusBgView.setBackgroundResource(R.drawable.bg_waybill_status_red);
                        break;
                    default:
                        authStatusTv.setTextColor(Color.parseColor("#969799"));
                        authStatusBgView.setBackgroundResource(R.drawable.bg_tag_gray);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemLayout() {
        // Layout for a single row; it has to contain every id that initializeViews looks up,
        // including the trailer widget.
        return R.layout.item_car_list;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_car_list;
    }

}
