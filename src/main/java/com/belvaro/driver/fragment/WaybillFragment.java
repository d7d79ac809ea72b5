/*
 * Shows a paged list of waybills for one query type and settlement filter, and lets the driver
 * accept, reject, upload documents for or edit each one from its row. Rows are loaded by getData
 * through the base refresh/load list, and each page's deleted records are relabelled as dropped
 * before display. A QR scan starts a second path: the scanned payload goes to the server, the
 * reply is kept in scanToWaybill, and handleScanToWaybill routes first to contract signing and
 * then, after the contract screen returns RESULT_OK, to plan or car selection. Results from child
 * screens arrive in onResultData, which resumes that scan path, reloads the list or hands control
 * to the parent home fragment. setType and setWaybillHome are meant to be applied before the view
 * is built, since initView and the result handlers read both.
 */
package com.belvaro.driver.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.bill.BillEditActivity;
import com.belvaro.driver.bill.BillUploadReceiveActivity;
import com.belvaro.driver.bill.BillUploadSendActivity;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.constants.WaybillPayStatus;
import com.belvaro.driver.constants.WaybillStatus;
import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.entity.QrImageEntity;
import com.belvaro.driver.entity.ScanToWaybillEntity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.WaybillEntity;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.driver.qr.QRCodeScanActivity;
import com.belvaro.driver.service.WaybillService;
import com.belvaro.driver.user.contract.ContractDetailActivity;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.waybill.WaybillDetailActivity;
import com.belvaro.driver.waybill.scan.ScanWaybillSelectCarActivity;
import com.belvaro.driver.waybill.scan.ScanWaybillSelectPlanActivity;
import com.belvaro.driver.waybill.utils.WaybillUtils;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.PaginationResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import butterknife.BindView;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.belvaro.support.ui.fragment.RefreshLoadListViewFragment;
import com.belvaro.support.ui.utils.DialogUtils;
import com.king.camera.scan.CameraScan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row type is WaybillEntity bound through QuickListViewViewHolder; the base class handles paging,
 * refresh and the no-data view once bindView has been called.
 */
public class WaybillFragment extends RefreshLoadListViewFragment<WaybillEntity, QuickListViewViewHolder> {
    private WaybillService waybillService;
    /**
     * Query type sent with every list request; the value 1 also enables the automatic first load
     * in initView.
     */
    private int type = 1;
    /**
     * Optional filter sent as settleStatus; it stays null unless setSettleStatus is called, and a
     * new value applies from the next getData call.
     */
    private Integer settleStatus = null;
    /**
     * Backing list handed to bindView in initView; the fragment never fills it directly.
     */
    private List<WaybillEntity> list = new ArrayList<>();
    /**
     * Parent fragment that is told whether type 2 waybills exist and is asked to switch views
     * after a scan result; it is dereferenced without a null check, so setWaybillHome must be
     * called before those paths run.
     */
    private WaybillHomeFragment waybillHome;
    @BindView(R.id.noDataImage)
    ImageView noDataImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scanBill0)
    ImageView scanBillIcon0;
    @BindView(R.id.scanBill1)
    ImageView scanBillIcon1;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.noDataViewLay)
    View noDataViewLay;
    @BindView(R.id.noDataView)
    TextView noDataView;
    /**
     * Request codes that let onResultData tell a scanner result from a contract-screen result; any
     * other RESULT_OK falls through to a plain refresh.
     */
    private final int scanRequestCode = 1000;
    private final int contractRequestCode = 1001;

    /**
     * Holds the last scan response so that a RESULT_OK from the contract screen can run
     * handleScanToWaybill again on the same data, with goToPlanList set to true first: the signed
     * contract leads on to the plans.
     */
    ScanToWaybillEntity scanToWaybill;

    /**
     * The Retrofit service is created once per fragment instance and shared by every request
     * method below.
     */
    public WaybillFragment() {
        this.waybillService = RetrofitHelper.createService(WaybillService.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Automatic refresh is turned off before the base onCreate runs; for type 1 the first load
        // is started from initView instead, together with the home status check.
        setAutoRefresh(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waybill;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_waybill_list;
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public void initView(View rootView) {
        noDataImage.setImageResource(R.drawable.ic_no_waybill);
        noDataView.setText("暂无运单");
        setNoDataView(noDataViewLay);
        bindView(smartRefreshLayout, listView, list);
        // Sets up resultLauncher, which handleScanToWaybill uses for the plan and car screens, so
        // this must run before any scan result is handled.
        registerForActivityResult();
        // Both scan icons open the same scanner with scanRequestCode, so their results take the
        // same branch in onResultData.
        scanBillIcon0.setOnClickListener(this::onScanClick);
        scanBillIcon1.setOnClickListener(this::onScanIconClick);

        if(type == 1) {
            // Posting defers the first load until after initView returns; only type 1 lists load
            // themselves this way.
            smartRefreshLayout.post(this::onInitialRefresh);
        }

    }

    private void onScanClick(View view) {
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        launchForResult(scanRequestCode, intent);
    }

    private void onScanIconClick(View view) {
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        launchForResult(scanRequestCode, intent);
    }
    /**
     * Reloads this list and separately queries page 1 of type 2 so the home fragment can react to
     * whether any such waybills exist.
     */
    private void onInitialRefresh() {
        refreshData();
        loadWaybillStatusForHome();
    }

    /**
     * Called for each visible row; because row views are reused, every visibility, text and
     * listener is set again here from the current entity.
     */
    @Override
    public void initializeViews(int i, WaybillEntity infoBean, QuickListViewViewHolder holder) {
        holder.getTextView(R.id.plateNo).setText(infoBean.getPlateNo());
        holder.getTextView(R.id.statusTv).setText(infoBean.getWaybillStatus().getDesc());
        holder.getTextView(R.id.waybillNo).setText(infoBean.getWaybillNo());
        holder.getTextView(R.id.wlCompany).setText(infoBean.getLogisticsName());
        holder.getTextView(R.id.startCity).setText(infoBean.getSendAddrName());
        holder.getTextView(R.id.startAddress).setText(infoBean.getSendAddrArea()+ " / "  + infoBean.getSendAddrDetail());
        holder.getTextView(R.id.endCity).setText(infoBean.getReceiveAddrName());
        holder.getTextView(R.id.endAddress).setText(infoBean.getReceiveAddrArea()+ " / "  + infoBean.getReceiveAddrDetail());
        holder.getTextView(R.id.cargoName).setText(infoBean.getMaterialName());
        // Quantity and price are plain string joins with the unit description, e.g. cargoNumber
        // 30, unitPrice 12.5 and a unit of "吨" give "30吨" and "12.5元/吨".
        holder.getTextView(R.id.weight).setText(infoBean.getCargoNumber() + infoBean.getMaterialUnit().getDesc() );
        holder.getTextView(R.id.unitPriceTv).setText(infoBean.getUnitPrice() + "元/"+infoBean.getMaterialUnit().getDesc());
        // Status values below COMPLETE show the creation time as the dispatch time; COMPLETE and
        // above show the last update time instead.
        if(infoBean.getWaybillStatus().getValue() < WaybillStatus.COMPLETE.getValue()) {
            holder.getTextView(R.id.pdTimeTv).setText(infoBean.getCreateTime() + "派单");
        }
        else {
            holder.getTextView(R.id.pdTimeTv).setText(infoBean.getUpdateTime() + "更新");
        }
        // The payment badge appears only on COMPLETE rows, and its image depends on whether
        // payStatus equals PAID.
        holder.getImageView(R.id.getMoneyIv).setVisibility(infoBean.getWaybillStatus().getValue() == WaybillStatus.COMPLETE.getValue() ? View.VISIBLE : View.GONE);
        holder.getImageView(R.id.getMoneyIv).setImageResource(infoBean.getPayStatus().getValue() == WaybillPayStatus.PAID ? R.drawable.yisoukuan : R.drawable.daishoukuan);


        // Addresses are held to one line with a trailing ellipsis so long names do not grow the
        // row.
        holder.getTextView(R.id.startCity).setMaxLines(1);
        holder.getTextView(R.id.startAddress).setMaxLines(1);
        holder.getTextView(R.id.endCity).setMaxLines(1);
        holder.getTextView(R.id.endAddress).setMaxLines(1);

        holder.getTextView(R.id.startCity).setEllipsize(TextUtils.TruncateAt.END);
        holder.getTextView(R.id.startAddress).setEllipsize(TextUtils.TruncateAt.END);
        holder.getTextView(R.id.endCity).setEllipsize(TextUtils.TruncateAt.END);
        holder.getTextView(R.id.endAddress).setEllipsize(TextUtils.TruncateAt.END);

        // The action bar appears only for PENDING, ACCEPTED and TRAN; inside it, reject and accept
        // show for PENDING, send-bill upload for ACCEPTED and receive-bill upload for TRAN, so
        // each row offers one kind of action.
        holder.getView(R.id.optionsLay).setVisibility((infoBean.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue()
                || infoBean.getWaybillStatus().getValue() == WaybillStatus.ACCEPTED.getValue()
                || infoBean.getWaybillStatus().getValue() == WaybillStatus.TRAN.getValue()) ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.rejectWaybill).setVisibility(infoBean.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue() ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.acceptWaybill).setVisibility(infoBean.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue() ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.uploadSendBill).setVisibility(infoBean.getWaybillStatus().getValue() == WaybillStatus.ACCEPTED.getValue() ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.uploadReceiveBill).setVisibility(infoBean.getWaybillStatus().getValue() == WaybillStatus.TRAN.getValue() ? View.VISIBLE : View.GONE);

        // The entity's operation flag decides whether the pending buttons can be tapped.
        if(infoBean.getWaybillStatus().getValue() == WaybillStatus.PENDING.getValue()) {
            holder.getTextView(R.id.rejectWaybill).setEnabled(infoBean.getOperation());
            holder.getTextView(R.id.acceptWaybill).setEnabled(infoBean.getOperation());
        }

        // Listeners capture this row's entity, which is why they are rebound on every bind rather
        // than once per view.
        holder.getTextView(R.id.acceptWaybill).setOnClickListener(v -> onAcceptClick(infoBean, v));
        holder.getTextView(R.id.rejectWaybill).setOnClickListener(v -> onRejectClick(infoBean, v));
        holder.getTextView(R.id.uploadSendBill).setOnClickListener(v -> onUploadSendClick(infoBean, v));
        holder.getTextView(R.id.uploadReceiveBill).setOnClickListener(v -> onUploadReceiveClick(infoBean, v));
        holder.getView(R.id.rootView).setOnClickListener(v -> onItemClick(infoBean, v));

        // The verification-reject label and its edit action appear only when a reject reason is
        // present; tapping it loads the full detail and opens the edit screen.
        holder.getTextView(R.id.billAuthNoPass).setVisibility(StringUtils.isNotEmpty(infoBean.getVerifyRejectReason()) ? View.VISIBLE : View.GONE);
        if(StringUtils.isNotEmpty(infoBean.getVerifyRejectReason())) {
            holder.getView(R.id.billAuthNoPass).setOnClickListener(v -> onAuthRejectClick(infoBean, v));
        }
        // Receives the status value and description as they stand after getData, so deleted rows
        // relabelled there are styled as DROP.
        WaybillUtils.setStatus(holder.getTextView(R.id.statusTv), infoBean.getWaybillStatus().getValue(), infoBean.getWaybillStatus().getDesc());
    }

    private void onAcceptClick(WaybillEntity infoBean, View v) {
        acceptWaybill(infoBean);
    }

    private void onRejectClick(WaybillEntity infoBean, View v) {
        showRejectDialog(infoBean);
    }

    private void onUploadSendClick(WaybillEntity infoBean, View v) {
        openUploadSend(infoBean);
    }

    private void onUploadReceiveClick(WaybillEntity infoBean, View v) {
        openUploadReceive(infoBean);
    }

    private void onItemClick(WaybillEntity infoBean, View v) {
        openWaybillDetail(infoBean);
    }

    private void onAuthRejectClick(WaybillEntity infoBean, View view) {
        openBillEdit(infoBean);
    }


    @Override
    public void getData(final int page, boolean autoAddPage) {
        sendSilentRequest(waybillService.getWaybillList(new PageMapReq(page).addParams("type", type).addParams("settleStatus", settleStatus)),
                new ResponseListener<PaginationResp<WaybillEntity>>() {
                    @Override
                    public void onSuccess(PaginationResp<WaybillEntity> infoPagination) {
                        List<WaybillEntity> wbList = infoPagination.getData().getRecords();
                        for(WaybillEntity waybill : wbList) {
                            // Records with deleted == 1 are shown as DROP whatever status the
                            // server sent, e.g. a deleted TRAN waybill is listed as dropped and
                            // loses its action bar.
                            if(waybill.getDeleted() == 1) {
                                waybill.setWaybillStatus(new ValueDescEntity(WaybillStatus.DROP.getValue(), WaybillStatus.DROP.getDesc()));
                            }
                        }
                        // Passes the records and the hasMore flag to the base class for display
                        // and paging.
                        dealDataRecive(wbList, infoPagination.hasMore());

                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        // The base list is told about every failure; the toast is skipped only
                        // when AppUtils classes the code as one handled by the HTTP interceptor.
                        dealError(errorMessage);
                        if (AppUtils.isInterceptorHttpCode(errorCode)) {
                        } else {
                            ToastUtils.showError(errorMessage);
                        }
                    }
                }.setAutoToastError(false)
        );
    }


    @Override
    public void onResultData(int requestCode, int resultCode, Intent data) {
        super.onResultData(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == scanRequestCode) {
                // data is read without a null check, so a scanner returning RESULT_OK must also
                // return an intent.
                String result = data.getStringExtra(CameraScan.SCAN_RESULT);
                Log.i("qr", result);
                if(StringUtils.isNotEmpty(result)) {
                    // Only payloads containing "content" are parsed as QrImageEntity JSON, and
                    // only those whose tag equals Constants.QR_FLAG reach the server; anything
                    // else is dropped without a message.
                    if(result.contains("content") ) {
                        QrImageEntity imageEntity = GsonUtils.fromJson(result, QrImageEntity.class);
                        if(imageEntity.getTag().equals(Constants.QR_FLAG)) {
                            requestScanQr(imageEntity.getContent());
                        }
                    }
                }
            }
            else if(requestCode == contractRequestCode) {
                // Returning from a contract opened during a scan reuses the saved reply with
                // goToPlanList switched on, so handleScanToWaybill skips the contract step and
                // opens plan or car selection.
                if(scanToWaybill != null) {
                    scanToWaybill.setGoToPlanList(true);
                    handleScanToWaybill(scanToWaybill);
                }

            }
            else {
                refreshData();
            }
        }
        else if(resultCode == Constants.RESULT_SCAN_WAYBILL_OK) {
            // The parent switch is delayed by 150 ms and skipped when the refresh layout is no
            // longer bound.
            if(smartRefreshLayout != null) {
                smartRefreshLayout.postDelayed(this::onRunWaybillResult, 150);
            }
        }
        else if(resultCode == Constants.RESULT_EDIT_BILL_OK) {
            refreshData();
        }
    }

    /**
     * For any type other than 2 the home fragment is asked to show its running waybills; a type 2
     * list reloads itself instead.
     */
    private void onRunWaybillResult() {
        if(type != 2) {
            waybillHome.goRunWaybill();
        }
        else {
            refreshData();
        }
    }

    @Override
    public void notifyDataSetChanged(boolean noMoreData) {
        super.notifyDataSetChanged(noMoreData);
    }

    /**
     * The scanned content is URL-encoded before sending; the reply is stored in scanToWaybill
     * before routing so a later contract result can resume from it.
     */
    private void requestScanQr(String content) {
        sendRequest(waybillService.scanQr(EncodeUtils.urlEncode(content)), new ResponseOkListener<DataResp<ScanToWaybillEntity>>() {
            @Override
            public void onSuccess(DataResp<ScanToWaybillEntity> scanToWaybillEntityDataResp) {
                scanToWaybill = scanToWaybillEntityDataResp.getData();
                handleScanToWaybill(scanToWaybill);
            }
        });
    }

    /**
     * Two stages chosen by goToPlanList: first a contract check, then plan or car selection.
     * Example: goToPlanList false with contract id 0 only shows a toast saying the contract is
     * being generated; true with three plans opens the plan picker, and true with one plan or none
     * opens the car picker directly.
     */
    private void handleScanToWaybill(ScanToWaybillEntity scanToWaybill) {
        if(!scanToWaybill.getGoToPlanList()) {
            if(scanToWaybill.getContractDTO() != null && !NumberUtils.isZero(scanToWaybill.getContractDTO().getId())) {
                // Opened with contractRequestCode so a RESULT_OK return is routed back into this
                // method.
                openContractDetail(scanToWaybill.getContractDTO());
            }
            else {
                ToastUtils.showMessage("合同生成中，请稍候再试");
            }
        }
        else {
            // The whole reply travels to the next screen as an intent extra, so
            // ScanToWaybillEntity has to stay Serializable or Parcelable.
            if(CollectionsUtils.isNotEmpty(scanToWaybill.getPlanList()) && scanToWaybill.getPlanList().size() > 1) {
                Intent intent = new Intent(getActivity(), ScanWaybillSelectPlanActivity.class);
                intent.putExtra("scanToWaybill", scanToWaybill);
                resultLauncher.launch(intent);
            }
            else {
                Intent intent = new Intent(getActivity(), ScanWaybillSelectCarActivity.class);
                intent.putExtra("scanToWaybill", scanToWaybill);
                resultLauncher.launch(intent);
            }
        }
    }

    private void loadWaybillStatusForHome() {
        // A silent check whose only outcome is whether the first page of type 2 holds any record;
        // that boolean goes to the home fragment, and automatic error toasts are off.
        sendSilentRequest(waybillService.getWaybillList(new PageMapReq(1)
                        .addParams("type", 2)),
                new ResponseOkListener<PaginationResp<WaybillEntity>>() {
                    @Override
                    public void onSuccess(PaginationResp<WaybillEntity> infoPagination) {

                        List<WaybillEntity> wbList = infoPagination.getData().getRecords();
                        for(WaybillEntity waybill : wbList) {
                            if(waybill.getDeleted() == 1) {
                                waybill.setWaybillStatus(new ValueDescEntity(WaybillStatus.DROP.getValue(), WaybillStatus.DROP.getDesc()));
                            }
                        }
                        waybillHome.loginJudgeRunWaybill(CollectionsUtils.isNotEmpty(wbList));
                    }
                }.setAutoToastError(false));
    }

    /**
     * Returns this so creation can chain setType and setWaybillHome; the type should be set before
     * the view is created, because initView reads it.
     */
    public WaybillFragment setType(int type) {
        this.type = type;
        return this;
    }

    public WaybillFragment setWaybillHome(WaybillHomeFragment waybillHome) {
        this.waybillHome = waybillHome;
        return this;
    }

    /**
     * Unlike the other setters it does not chain; the new filter takes effect on the next getData
     * call.
     */
    public void setSettleStatus(Integer settleStatus) {
        this.settleStatus = settleStatus;
    }

    /**
     * Opens the contract screen with contractRequestCode, so a RESULT_OK on return resumes the
     * saved scan reply when one exists.
     */
    public void openContractDetail(ContractEntity contractDTO) {
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        intent.putExtra("id", contractDTO.getId());
        launchForResult(contractRequestCode, intent);
    }

    /**
     * The detail, edit and upload screens all receive the id, number and material unit under the
     * same extra keys.
     */
    public void openWaybillDetail(WaybillEntity waybill) {
        Intent intent = new Intent(getContext(), WaybillDetailActivity.class);
        intent.putExtra("waybillId", waybill.getId());
        intent.putExtra("waybillNo", waybill.getWaybillNo());
        intent.putExtra("materialUnit", waybill.getMaterialUnit());
        launchForResult(intent);
    }



    /**
     * Fetches the full detail before opening the edit screen; a reply with null data shows an
     * error toast and opens nothing. A RESULT_EDIT_BILL_OK from that screen reloads the list.
     */
    public void openBillEdit(WaybillEntity waybill) {
        sendRequest(waybillService.getWaybillInfo(waybill.getId())
                , new ResponseOkListener<DataResp<WaybillDetailEntity>>() {
                    @Override
                    public void onSuccess(DataResp<WaybillDetailEntity> waybillEntityDataResp) {
                        WaybillDetailEntity waybillDetail = waybillEntityDataResp.data;
                        if(waybillDetail == null) {
                            ToastUtils.showError("获取车辆详情失败");
                            return;
                        }
                        Intent intent = new Intent(getContext(), BillEditActivity.class);
                        intent.putExtra("waybillDetail", waybillDetail);
                        intent.putExtra("waybillId", waybill.getId());
                        intent.putExtra("waybillNo", waybill.getWaybillNo());
                        intent.putExtra("materialUnit", waybill.getMaterialUnit());
                        launchForResult(intent);
                    }
                }
        );
    }

    /**
     * The typed reason reaches rejectReason through the dialog's input callback, and the confirm
     * button sends it; the hint and the 50-character limit are applied only when a dialog is
     * returned.
     */
    private void showRejectDialog(WaybillEntity infoBean) {
        CustomDialog customDialog = DialogUtils.alertInput(getActivity(), null, "拒单后该运单不可再被执行\n是否确认拒绝接单？", "拒单原因", "确认", "取消",
                (dialogInterface, which) -> onRejectConfirmed(infoBean, dialogInterface, which),
                null, this::setRejectReason);
        if(customDialog != null) {
                   customDialog.getInputContentEditText().setHint("请输入拒单原因");
            customDialog.getInputContentEditText().setFilters(RegexFilters.getLengthFilter(50));
        }

    }

    /**
     * Holds whatever text the reject dialog's input callback last delivered; starts empty.
     */
    private String rejectReason = "";
    private void setRejectReason(String text) {
        this.rejectReason = text;
    }
    /**
     * Rejection uses the same acceptWaybill endpoint with 2L and the typed reason, and reloads the
     * list on success.
     */
    private void onRejectConfirmed(WaybillEntity infoBean, DialogInterface dialogInterface, int which) {
        sendRequest(waybillService.acceptWaybill(infoBean.getId(), 2L, rejectReason)
                , new ResponseOkListener<DataResp<ContractEntity>>() {
                    @Override
                    public void onSuccess(DataResp<ContractEntity> objectDataResp) {
                        refreshData();
                    }
                }
        );
    }

    /**
     * Acceptance sends 1L with no reason. The reply decides the outcome: no contract or an empty
     * contractNo means the accept went through, so the server message is toasted and the list
     * reloaded; a contract with a number means it must be signed first.
     */
    private void acceptWaybill(final WaybillEntity infoBean) {
        sendRequest(waybillService.acceptWaybill(infoBean.getId(), 1L, null)
                , new ResponseOkListener<DataResp<ContractEntity>>() {
                    @Override
                    public void onSuccess(DataResp<ContractEntity> objectDataResp) {
                        ContractEntity contractDTO = objectDataResp.getData();
                        if(contractDTO == null || !StringUtils.isNotEmpty(contractDTO.getContractNo())) {
                            ToastUtils.showSuccess(objectDataResp.message);
                            refreshData();
                        }
                        else {
                            showSignContractDialog(contractDTO);
                        }
                    }
                }
        );
    }

    /**
     * The confirm action opens the contract screen for the returned contract id.
     */
    private void showSignContractDialog(ContractEntity contractDTO) {
        DialogUtils.alert(getActivity(),false,null, "接单失败，请先签署运输合同！", "去签署", "取消",
                (dialogInterface, which) -> onSignContractClick(contractDTO, dialogInterface, which), null);
    }

    /**
     * Launched through the overload without contractRequestCode, unlike openContractDetail.
     */
    private void onSignContractClick(ContractEntity contractDTO, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        intent.putExtra("id", contractDTO.getId());
        launchForResult(intent);
    }

    /**
     * Upload screens get the same three extras as the detail screen, and their results come back
     * through onResultData.
     */
    private void openUploadReceive(WaybillEntity infoBean) {
        Intent intent = new Intent(getContext(), BillUploadReceiveActivity.class);
        intent.putExtra("waybillId", infoBean.getId());
        intent.putExtra("waybillNo", infoBean.getWaybillNo());
        intent.putExtra("materialUnit", infoBean.getMaterialUnit());
        launchForResult(intent);
    }

    private void openUploadSend(WaybillEntity infoBean) {
        Intent intent = new Intent(getContext(), BillUploadSendActivity.class);
        intent.putExtra("waybillId", infoBean.getId());
        intent.putExtra("waybillNo", infoBean.getWaybillNo());
        intent.putExtra("materialUnit", infoBean.getMaterialUnit());
        launchForResult(intent);
    }
}
