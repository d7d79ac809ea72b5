/*
 * Edits both the loading and the unloading voucher of one waybill and sends them in a single
 * request. onCreate reads the waybill id, number and unit from the intent. initView shows the
 * number and calls getWaybillDetail, which fills two UploadBillView sections from the serialized
 * detail or closes the screen if that detail is missing. Image picks from either section go
 * through the inherited pickImage, and onUploadSuccess routes each result back to its section.
 * Submit checks whichever sections the freight rule marks as required and posts a
 * ChangWaybillBillReq; on success it sets RESULT_EDIT_BILL_OK and finishes.
 */
package com.belvaro.driver.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.entity.FreightRule;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.req.ChangWaybillBillReq;
import com.belvaro.driver.entity.req.UpLoadBillReq;
import com.belvaro.driver.service.WaybillService;
import com.belvaro.driver.view.UploadBillView;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.ui.widget.KeyValueView;

import java.util.List;

/**
 * Edits the loading and unloading vouchers of one waybill in a single request. Loading images use
 * positions 0 to 3 and unloading images use 4 to 7.
 */
public class BillEditActivity extends FkhBaseUploadFileActivity implements View.OnClickListener {
    public WaybillService waybillService;

    public WaybillDetailEntity waybillDetail;

    public KeyValueView waybillNoView;
    public UploadBillView sendBillView;
    public UploadBillView receiveBillView;
    public View checkErrorView;
    public TextView errorReasonText;
    public Button submitButton;

    /**
     * Read from the intent in onCreate; it is -1 when the extra is absent.
     */
    public Long waybillId = null;
    public String waybillNo = null;
    public ValueDescEntity materialUnit;

    public BillEditActivity() {

        waybillService = RetrofitHelper.createService(WaybillService.class);
    }

    public void getWaybillDetail() {
        waybillDetail = (WaybillDetailEntity) getIntent().getSerializableExtra("waybillDetail");
        // Both the detail and its waybill are required. Without them a toast is shown and the
        // screen finishes before any section is filled.
        if (waybillDetail == null || waybillDetail.getWaybill() == null) {
            ToastUtils.showMessage("运单详情错误");
            finish();
            return;
        }
        // A rejection reason from verification is shown in its own panel, and the panel is hidden
        // when there is none.
        if (StringUtils.isNotEmpty(waybillDetail.getWaybill().getVerifyRejectReason())) {
            errorReasonText.setText(waybillDetail.getWaybill().getVerifyRejectReason());
            checkErrorView.setVisibility(View.VISIBLE);
        } else {
            checkErrorView.setVisibility(View.GONE);
        }

        sendBillView.setUnit(this.materialUnit);
        receiveBillView.setUnit(this.materialUnit);

        sendBillView.setWaybillData(waybillDetail, true);
        sendBillView.setUploadBillViewListener(new UploadBillView.UploadBillViewListener() {
            @Override
            public void pickImage(int pickImagePosition, String resultPath) {
                BillEditActivity.this.pickImage(pickImagePosition, resultPath);
            }
        });

        receiveBillView.setWaybillData(waybillDetail, false);
        // Unloading picks are shifted by 4 so onUploadSuccess can tell the sections apart; for
        // example, slot 1 here is picked as position 5.
        receiveBillView.setUploadBillViewListener(new UploadBillView.UploadBillViewListener() {
            @Override
            public void pickImage(int pickImagePosition, String resultPath) {
                BillEditActivity.this.pickImage(pickImagePosition + 4, resultPath);
            }
        });

        applyPerfectBillMode();
    }

    @Override
    public void initBinder() {
        // Views are looked up by hand, and submit is the only view this activity listens to
        // directly.
        waybillNoView = findViewById(R.id.waybillNo);
        sendBillView = findViewById(R.id.sendBillInfoView);
        receiveBillView = findViewById(R.id.receiveBillInfoView);
        checkErrorView = findViewById(R.id.checkErrorReason);
        errorReasonText = findViewById(R.id.errorReason);

        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // waybillNo was already read from the intent in onCreate.
        waybillNoView.setValue(waybillNo);
        getWaybillDetail();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // A section's request is checked only when that section is required: the image first,
            // then the net weight. The first missing item stops submission with a toast, and
            // loading is checked before unloading.
            UpLoadBillReq loadInfoReq = sendBillView.createUpLoadBillReq(waybillId);
            if (sendBillView.isRequired()) {
                if (TextUtils.isEmpty(loadInfoReq.getBillImg())) {
                    ToastUtils.showMessage("请上传装货凭证");
                    return;
                }
                if (StringUtils.isEmpty(loadInfoReq.getNetWeight())) {
                    ToastUtils.showMessage("请输入装货净重");
                    return;
                }
            }

            UpLoadBillReq unloadInfoReq = receiveBillView.createUpLoadBillReq(waybillId);
            if (receiveBillView.isRequired()) {
                if (TextUtils.isEmpty(unloadInfoReq.getBillImg())) {
                    ToastUtils.showMessage("请上传卸货凭证");
                    return;
                }
                if (StringUtils.isEmpty(unloadInfoReq.getNetWeight())) {
                    ToastUtils.showMessage("请输入卸货净重");
                    return;
                }
            }

            // Both requests go into the body even when a section is not required.
            ChangWaybillBillReq  req = new ChangWaybillBillReq();
            req.setLoadInfo(loadInfoReq);
            req.setUnloadInfo(unloadInfoReq);

            sendRequest(waybillService.changWaybillBill(req), new ResponseOkListener<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    // Shows the server's message, then returns RESULT_EDIT_BILL_OK to the caller.
                    ToastUtils.showMessage(response.getMessage());
                    setResult(Constants.RESULT_EDIT_BILL_OK);
                    finish();
                }
            });

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so they are set before any setup that the
        // base onCreate triggers.
        waybillId = getIntent().getLongExtra("waybillId", -1);
        materialUnit = (ValueDescEntity) getIntent().getSerializableExtra("materialUnit");
        waybillNo = getIntent().getStringExtra("waybillNo");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onUploadSuccess(int pickImagePosition, String url) {
        // Positions 0 to 3 belong to loading and 4 to 7 to unloading, shifted back by 4.
        if (pickImagePosition < 4) {
            sendBillView.showBillPic(pickImagePosition, url);
        } else {
            receiveBillView.showBillPic(pickImagePosition - 4, url);
        }
    }

    /**
     * In the mode list, 1 makes loading required and 2 makes unloading required; for example, [2]
     * leaves loading optional and unloading mandatory. With no rule or an empty list, setRequired
     * is not called and the sections keep their own defaults. waybillDetail is non-null here
     * because getWaybillDetail returns early without it.
     */
    public void applyPerfectBillMode() {
        FreightRule freightRule = waybillDetail.getWaybill().getFreightRule();
        if (freightRule != null && CollectionsUtils.isNotEmpty(freightRule.getPerfectBillMode())) {   //完善交单模式
            List<Integer> perfectBillMode = freightRule.getPerfectBillMode();
            sendBillView.setRequired(perfectBillMode.contains(1));
            receiveBillView.setRequired(perfectBillMode.contains(2));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bill_edit;
    }
}
