/*
 * Lets the driver pick one vehicle and accept a scanned waybill plan with it. The plan comes from
 * the "selectPlan" extra, or, when that extra is missing, from the first plan in the
 * "scanToWaybill" extra. Vehicles load page by page, filtered by the plate number typed into the
 * search view. Tapping a row or its checkbox toggles a single selection, and that selection
 * decides whether submit is enabled. Submit sends scanAccept with the plan id and vehicle id, then
 * reports the outcome through setResult codes that the plan screen passes on.
 */
package com.belvaro.driver.waybill.scan;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.constants.QualificationStatus;
import com.belvaro.driver.entity.PlanEntity;
import com.belvaro.driver.entity.ScanToWaybillEntity;
import com.belvaro.driver.entity.VehicleEntity;
import com.belvaro.driver.service.VehicleService;
import com.belvaro.driver.service.WaybillService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.PaginationResp;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanWaybillSelectCarActivity extends RefreshLoadListViewActivity<VehicleEntity, QuickListViewViewHolder>
        implements View.OnClickListener {
    /**
     * These views are looked up in initBinder rather than bound by annotation, so they are null
     * until it runs.
     */
    public SearchView searchView;
    public TextView searchButton;
    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    public Button submitButton;
    public View noDataView;
    public VehicleService vehicleService = RetrofitHelper.createService(VehicleService.class);
    public List<VehicleEntity> vehicles = new ArrayList<>();
    /**
     * Null until the first search, so early loads send plateNo as null.
     */
    public String plateNoFilter = null;
    public WaybillService waybillService = RetrofitHelper.createService(WaybillService.class);
    /**
     * The single chosen vehicle, where null means none. toggleVehicleSelection enables submit only
     * while this field is set.
     */
    public VehicleEntity selectedVehicle = null;
    public ScanToWaybillEntity scanToWaybill;
    public PlanEntity plan;

    @Override
    public int getItemLayout() {
        return R.layout.item_waybill_scan_select_car;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_waybill_scan_select_car;
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                searchVehicles();
                break;
            case R.id.submit:
                // The plate keyboard is hidden before any check, so it is gone even when a toast
                // stops the submit.
                searchView.hideLicensePlateNoKeyboardView();

                // An explicit plan takes priority. Otherwise the first plan of the scan result is
                // used, and an empty plan list stops the submit with a toast. Example: with no
                // selectPlan extra and a plan list of [P7, P9], P7's id is sent.
                Long planId = null;
                if (plan != null) {
                    planId = plan.getId();
                } else {
                    if (CollectionsUtils.isEmpty(scanToWaybill.getPlanList())) {
                        ToastUtils.showMessage("\u8bf7\u9009\u62e9\u8ba1\u5212");
                        return;
                    }
                    planId = scanToWaybill.getPlanList().get(0).getId();
                }
                // Catches a plan that was found but whose own id is null.
                if (planId == null) {
                    ToastUtils.showMessage("\u8bf7\u9009\u62e9\u8ba1\u5212");
                    return;
                }
                if (selectedVehicle == null) {
                    ToastUtils.showMessage("\u8bf7\u9009\u62e9\u8f66\u8f86");
                    return;
                }
                // The loading indicator shown here is hidden again in onComplete.
                showLoading();
                RetrofitHelperUtils.sendRequest(this, waybillService.scanAccept(planId, selectedVehicle.getId()), new ResponseListener<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp basicResp) {
                        setResult(Constants.RESULT_SCAN_WAYBILL_OK);
                        ToastUtils.showMessage(basicResp.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }

                    @Override
                    public void onFail(String errorCode, String message) {
                        // The scan-failure code opens a dialog showing the server message, with
                        // each <br> turned into a line break. Any other error is only shown as a
                        // toast, because automatic toasts are off for this request.
                        if (HttpResultCode.SCAN_BILL_FAIL.getCode().equals(errorCode)) {
                            if (StringUtils.isNotEmpty(message)) {
                                message = message.replaceAll("<br>", "\n");
                            }
                            DialogUtils.alertSure(getActivity(), "\u63a5\u5355\u5931\u8d25\uff01", message, "\u5173\u95ed", (dialogInterface, i) -> {
                                // Closing the dialog always finishes the screen. The failure
                                // result code is set only while a vehicle is chosen, and submit
                                // has already required one.
                                if (selectedVehicle != null) {
                                    setResult(Constants.RESULT_SCAN_WAYBILL_FAIL_SIGN_HT);
                                    finish();
                                } else {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.showError(message);
                        }
                    }
                }.setAutoToastError(false));
                break;
        }

    }

    private void refreshList() {
        refreshData();
    }

    /**
     * Stores the typed plate as the filter and reloads the list 180 ms later. getData reads
     * plateNoFilter, so the filter has to be set before that reload runs.
     */
    public final void searchVehicles() {
        String currentInputKey = searchView.getInputKey();
        searchView.hideLicensePlateNoKeyboardView();

        plateNoFilter = currentInputKey;
        searchView.postDelayed(() -> refreshList(), 180);
    }

    public final void onSelectionChanged(VehicleEntity entity) {
    }

    private void onVehicleRowClick(VehicleEntity vehicle, View v) {
        toggleVehicleSelection(vehicle);
    }

    private void onVehicleCheckClick(VehicleEntity vehicle, View v) {
        toggleVehicleSelection(vehicle);
    }

    /**
     * Vehicles that are not HAS_AUTH are ignored. Otherwise, tapping the chosen vehicle clears the
     * selection and tapping another vehicle replaces it. Example: with A selected, tapping A
     * leaves nothing selected and disables submit, while tapping B selects B. The adapter is then
     * notified so every row's checkbox is redrawn from selectedVehicle.
     */
    public void toggleVehicleSelection(VehicleEntity entity) {
        // Only vehicles with qualification status 2 can be selected
        if (entity.getQualificationStatus().getValue() != QualificationStatus.HAS_AUTH) {
            return;
        }
        searchView.hideLicensePlateNoKeyboardView();
        if (selectedVehicle != null && selectedVehicle.getId() == entity.getId()) {
            selectedVehicle = null;
        } else {
            selectedVehicle = entity;
        }
        getAdapter().notifyDataSetChanged();
        if (selectedVehicle != null) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void getData(int currentPage, boolean isRefresh) {
        // Every page request sends the fixed filters trailed 0 and status 1 alongside the plate
        // filter.
        Map<String, Object> map = AppUtils.createPageParams(currentPage);
        map.put("plateNo", plateNoFilter);
        map.put("trailed", 0);
        map.put("status", 1);

        sendSilentRequest(vehicleService.getVehicleList(map), new ResponseListener<PaginationResp<VehicleEntity>>() {
            @Override
            public void onSuccess(PaginationResp<VehicleEntity> pageResp) {
                dealDataRecive(pageResp.getData().getRecords(), pageResp.hasMore());
            }

            @Override
            public void onFail(String errorCode, String message) {
                dealError(message);
                if (!AppUtils.isInterceptorHttpCode(errorCode)) {
                    ToastUtils.showError(message);
                }
            }
        });
    }

    @Override
    public void initBinder() {
        searchView = findViewById(R.id.searchView);
        searchButton = findViewById(R.id.searchBtn);

        listView = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        submitButton = findViewById(R.id.submit);
        noDataView = findViewById(R.id.noDataViewLay);
        // Both buttons send their clicks to onClick, which switches on the view id.
        searchButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        showTranslateDarkStatusBar();
        scanToWaybill = (ScanToWaybillEntity) getIntent().getSerializableExtra("scanToWaybill");
        // This may be null, in which case submit falls back to the scan result's plan list.
        plan = (PlanEntity) getIntent().getSerializableExtra("selectPlan");
        setNoDataView(noDataView);
        bindView(refreshLayout, listView, vehicles);
        // The search view's own submit action also runs searchVehicles.
        searchView.initView("\u8bf7\u8f93\u5165\u5b8c\u6574\u8f66\u724c\u53f7\u641c\u7d22", true, inputKey -> searchVehicles());
        searchView.initLicensePlateNo(this);
    }

    @Override
    public void initializeViews(int position, VehicleEntity item, QuickListViewViewHolder holder) {
        holder.getTextView(R.id.plateNo).setText(item.getPlateNo());
        // The row click is wired up even for vehicles that are not HAS_AUTH.
        // toggleVehicleSelection ignores those vehicles, so tapping them changes nothing.
        holder.getView(R.id.rootItemView).setOnClickListener((view) -> onVehicleRowClick(item, view));
        holder.getCheckBox(R.id.checkbox).setOnClickListener((view) -> onVehicleCheckClick(item, view));
        // The checked state is recomputed from selectedVehicle on every bind, so a recycled row
        // never keeps an old tick.
        holder.getCheckBox(R.id.checkbox).setChecked(selectedVehicle != null && selectedVehicle.getId() == item.getId());
        holder.getCheckBox(R.id.checkbox).setEnabled(item.getQualificationStatus().getValue() == QualificationStatus.HAS_AUTH);
        // Only HAS_AUTH vehicles get an enabled checkbox and the normal text color. All other
        // vehicles are drawn in the disabled gray.
        holder.getTextView(R.id.plateNo).setTextColor(getResources().getColor(item.getQualificationStatus().getValue() == QualificationStatus.HAS_AUTH ? R.color.a_color_272524 : R.color.colorGrayDisabled));
    }
}
