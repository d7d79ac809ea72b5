/*
 * Lists the plans from a scanned waybill and sends the chosen plan on to vehicle selection. The
 * list is filled once from the "scanToWaybill" extra, so there is no server load, no
 * pull-to-refresh and no automatic getData. Picking a row marks it, and a second later opens
 * ScanWaybillSelectCarActivity. If that screen returns its success or failure code, this screen
 * passes the code to its own caller and closes.
 */
package com.belvaro.driver.waybill.scan;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belvaro.driver.R;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.entity.PlanEntity;
import com.belvaro.driver.entity.ScanToWaybillEntity;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanWaybillSelectPlanActivity extends RefreshLoadListViewActivity<PlanEntity, QuickListViewViewHolder> {
    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    public View noDataView;

    public List<PlanEntity> plans = new ArrayList<>();
    public ScanToWaybillEntity scanToWaybill;
    public PlanEntity selectedPlan;

    @Override
    public int getItemLayout() {
        return R.layout.item_waybill_scan_select_plan;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_waybill_scan_select_plan;
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    /**
     * Left empty because the plans never come from the server. initView turns off isAutoGetData
     * and pull-to-refresh for the same reason.
     */
    @Override
    public void getData(int currentPage, boolean isRefresh) {

    }

    @Override
    public void initBinder() {
        listView = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        noDataView = findViewById(R.id.noDataViewLay);
    }

    @Override
    public void initView() {
        showTranslateDarkStatusBar();
        supportRefresh(false);
        setNoDataView(noDataView);
        isAutoGetData = false;
        bindView(refreshLayout, listView, plans);
        scanToWaybill = (ScanToWaybillEntity) getIntent().getSerializableExtra("scanToWaybill");
        // The extra and its plan list must be non-null. The adapter is notified by hand because
        // nothing goes through dealDataRecive.
        plans.addAll(scanToWaybill.getPlanList());
        getAdapter().notifyDataSetChanged();
        // Sets up resultLauncher, which startCarSelection needs, here in initView before any row
        // can be clicked.
        registerForActivityResult();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The marker is drawn at once, and the car screen opens 1000 ms later using the
            // position captured at click time.
            selectedPlan = plans.get(position);
            getAdapter().notifyDataSetChanged();
            listView.postDelayed(() -> {
                startCarSelection(position);
            }, 1000);
        });
    }

    private void startCarSelection(int position) {
        Intent intent = new Intent(getActivity(), ScanWaybillSelectCarActivity.class);
        // Both the chosen plan and the full scan result are passed on. The car screen uses the
        // plan first and falls back to the list only when the plan is missing.
        intent.putExtra("selectPlan", plans.get(position));
        intent.putExtra("scanToWaybill", scanToWaybill);
        resultLauncher.launch(intent);
    }

    @Override
    public void onResultData(int resultCode, Intent data) {
        // Only the two scan codes close this screen. Any other code, such as the cancel result
        // from a back press, leaves this screen open so another plan can be picked.
        super.onResultData(resultCode, data);
        // Pass the car selection result on to the caller
        if (resultCode == Constants.RESULT_SCAN_WAYBILL_OK) {
            setResult(Constants.RESULT_SCAN_WAYBILL_OK);
            finish();
        } else if (resultCode == Constants.RESULT_SCAN_WAYBILL_FAIL_SIGN_HT) {
            setResult(Constants.RESULT_SCAN_WAYBILL_FAIL_SIGN_HT);
            finish();
        }
    }

    @Override
    public void initializeViews(int position, PlanEntity planEntity, QuickListViewViewHolder quickViewHolder) {
        quickViewHolder.getTextView(R.id.planName).setText(planEntity.getPlanName());
        quickViewHolder.getTextView(R.id.startCity).setText(planEntity.getSendAddrName());
        quickViewHolder.getTextView(R.id.startAddress).setText(planEntity.getSendAddrArea() + " / " + planEntity.getSendAddrDetail());
        quickViewHolder.getTextView(R.id.endCity).setText(planEntity.getReceiveAddrName());
        quickViewHolder.getTextView(R.id.endAddress).setText(planEntity.getReceiveAddrArea() + " / " + planEntity.getReceiveAddrDetail());
        quickViewHolder.getTextView(R.id.cargoName).setText(planEntity.getMaterialName());
        // Plan ids are compared with equals, so the marker shows only on the row whose id matches
        // selectedPlan.
        quickViewHolder.getView(R.id.itemSelected).setVisibility(selectedPlan != null && selectedPlan.getId().equals(planEntity.getId()) ? View.VISIBLE : View.GONE);
    }
}
